/*
 * Opens a date-range SalesCalendarFilterDialog on each click. When a range is picked, the callback
 * stores it in the fragment's salesLeads2StartDate and salesLeads2EndDate and only then calls
 * callSalesLeadsWarrantyType, so the reload sees both new dates. The dialog cannot be dismissed by
 * cancelling.
 */
package solrarex.rdrform.ui

import android.view.View
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected

internal class CalendarSalesLeads2Listener(private val fragment: RDMSalesAndLeadsFragment) :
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
                            // A null start date throws here before anything is stored; a null end
                            // date throws on the next line, after the start date has already been
                            // set.
                            salesLeads2StartDate = startDateString!!
                            salesLeads2EndDate = endDateString!!
                            callSalesLeadsWarrantyType()
                        }

                    }
                }

            )
            rdmfilterdialog.setCancelable(false)
            rdmfilterdialog.show()



    }
}
