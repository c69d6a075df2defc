/*
 * Opens a non-cancelable SalesCalendarFilterDialog for the web leads section on each click. The
 * selection callback writes the picked range into webLeadsStartDate and webLeadsEndDate, sets
 * leadTypeTag1 to "FILTER", records the custom range under two keys through
 * CommonMethods.setvalueAgainstKey, and only then calls callWebLeads1, so the reload runs with the
 * new range in place.
 */
package solrarex.rdrform.ui

import android.view.View
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected
import com.telvotia.mfc_dealer.Utility.CommonMethods

internal class CalendarWebLeadsListener(private val fragment: RDMSalesAndLeadsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

            val rdmfilterdialog = SalesCalendarFilterDialog(fragment.activity,
                "CustomPostDate",
                object : SalesFilterSelected {
                    override fun onSalesFilterSelection(
                        startDateString: String?,
                        endDateString: String?,
                        goalQuarter: String?
                    ) {
                        fragment.apply {
                            webLeadsStartDate = startDateString!!
                            webLeadsEndDate = endDateString!!
                            leadTypeTag1 = "FILTER"
                            // Stores "lead_filter_custom_date" under field_category_value, then
                            // uses that same string as the key for the range, saved as start +
                            // "To" + end with no spaces, e.g. "A" and "B" give "AToB".
                            CommonMethods.setvalueAgainstKey(fragment.activity,
                                "field_category_value",
                                "lead_filter_custom_date"
                            )
                            CommonMethods.setvalueAgainstKey(
                                fragment.activity,
                                "lead_filter_custom_date",
                                "${startDateString}To$endDateString"
                            )
                            callWebLeads1()
                        }

                    }
                }

            )
            rdmfilterdialog.setCancelable(false)
            rdmfilterdialog.show()



    }
}
