package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RDMSalesAndLeadsFragment(var code:String, var token:String, var clickedItem:String) : Fragment() {
    lateinit var vi: View
    var TAG = javaClass.simpleName
    var webLeadsStartDate = "2020-12-10"
    var webLeadsEndDate = "2020-12-10"

    var webLeadsPendingStartDate = ""
    var webLeadsPendingEndDate = ""
    var webLeadsPendingTodayStartDate = ""
    var webLeadsPendingTodayEndDate = ""

    var walkinLeadsStartDate = "2020-12-10"
    var walkinLeadsEndDate = "2020-12-10"

    var walkinLeadsPendingStartDate = ""
    var walkinLeadsPendingEndDate = ""
    var walkinLeadsPendingTodayStartDate = ""
    var walkinLeadsPendingTodayEndDate = ""

    var salesLeads1StartDate = "2020-12-10"
    var salesLeads1EndDate = "2020-12-10"
    var salesLeads2StartDate = ""
    var salesLeads2EndDate = ""
    var salesLeads3StartDate = ""
    var salesLeads3EndDate = ""

    var leadTypeTag1="MTD"
    var leadTypeTag2="MTD"
    var leadTypeTag3="MTD"
    var leadTypeTag4="MTD"

    /**
     * Returns the 1st of the current month at the current clock time. Only the yyyy-MM-dd part is
     * used, so the 17th of a month gives the 1st of that month.
     */
    private fun getFirstDateOfCurrentMonth(): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.DATE] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        return cal.time
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        vi = inflater.inflate(R.layout.rdm_sales_leads_fragment, container, false)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        CommonMethods.setvalueAgainstKey(activity, "dealer_code", code)

        // Each range runs from the 1st of this month to today, e.g. the 1st to the 17th when
        // opened on the 17th.
        webLeadsStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        webLeadsEndDate = dateFormat.format(Date())

        webLeadsPendingStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        webLeadsPendingEndDate = dateFormat.format(Date())


        // The pending-today ranges start and end on the same day.
        webLeadsPendingTodayStartDate = CommonMethods.getTodayDate()
        webLeadsPendingTodayEndDate = CommonMethods.getTodayDate()

       walkinLeadsStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        walkinLeadsEndDate = dateFormat.format(Date())

        walkinLeadsPendingStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        walkinLeadsPendingEndDate =  dateFormat.format(Date())
        walkinLeadsPendingTodayStartDate = CommonMethods.getTodayDate()
        walkinLeadsPendingTodayEndDate = CommonMethods.getTodayDate()

        salesLeads1StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads1EndDate = dateFormat.format(Date())

        salesLeads2StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads2EndDate = dateFormat.format(Date())

        salesLeads3StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads3EndDate = dateFormat.format(Date())

        // All ranges are set before initViews and the tab click below, so anything those set up or
        // trigger sees the current month's dates, not the field defaults.
        initViews()

        // Open the tab that matches the item clicked on the previous screen
        if(clickedItem.equals("sales")) {
            vi.findViewById<Button>(R.id.btnSalesLeads).performClick()
        }
        else if(clickedItem.equals("walkin")) {
            vi.findViewById<Button>(R.id.btnWalkinLeads).performClick()
        }
        else {
            // Any value other than exactly "sales" or "walkin" opens web leads. The match is
            // case-sensitive.
            vi.findViewById<Button>(R.id.btnWebLeads).performClick()
        }

        return vi
    }

}
