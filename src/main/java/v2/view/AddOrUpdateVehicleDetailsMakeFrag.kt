/*
 * Reads the AddLeadRequest handed in through navigation, makes sure it has vehicle details, and
 * watches the price input. The Next button only checks that the price is not empty, then passes
 * the same request on to AddLeadDetailsFrag.
 */
package v2.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.talmeria.autofin.framework.R
import kotlin.jvm.internal.Ref
import v2.model.dto.AddLeadRequest
import v2.model.request.add_lead.AddLeadData
import v2.model.request.add_lead.AddLeadVehicleDetails

/** The vehicle of a new loan lead: its selling price, shown in words, then on to the lead's details. */
class AddOrUpdateVehicleDetailsMakeFrag : BaseFragment() {

    lateinit var llPrice: View
    lateinit var etPrice: EditText
    lateinit var tvVehiclePriceErrorMessage: View
    lateinit var tvVehiclePriceInWords: TextView
    /**
     * This is the same object that is passed on to the next screen.
     */
    lateinit var addLeadRequest: AddLeadRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vtwo_fragment_add_or_update_vehicle_details_make, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        llPrice = view.findViewById(R.id.llPrice)
        etPrice = view.findViewById(R.id.etPrice)
        tvVehiclePriceErrorMessage = view.findViewById(R.id.tvVehiclePriceErrorMessage)
        tvVehiclePriceInWords = view.findViewById(R.id.tvVehiclePriceInWords)
        addLeadRequest = AddOrUpdateVehicleDetailsMakeFragArgs.fromBundle(requireArguments()).addLeadRequestDetails
        // A request without vehicle details gets a new AddLeadData that keeps the existing basic
        // details (which may be null) and a fresh AddLeadVehicleDetails.
        if (addLeadRequest.data?.addLeadVehicleDetails == null) {
            addLeadRequest.data = AddLeadData(addLeadRequest.data?.basicDetails, AddLeadVehicleDetails())
        }
        etPrice.addTextChangedListener(PriceTextWatcher(this, Ref.ObjectRef(), Ref.BooleanRef()))
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            // TextUtils.isEmpty is true only for null or zero length, so a price made of spaces
            // passes the check.
            if (TextUtils.isEmpty(etPrice.text)) {
                tvVehiclePriceErrorMessage.visibility = View.VISIBLE
                llPrice.setBackgroundResource(R.drawable.vtwo_input_error_bg)
            } else {
                // customerId 0 tells AddLeadDetailsFrag this is a new lead, so it skips loading
                // stored details; the third argument is null.
                NavHostFragment.findNavController(this).navigate(AddOrUpdateVehicleDetailsMakeFragDirections
                    .actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequest, 0, null))
            }
        }
    }
}
