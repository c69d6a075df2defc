/*
 * Binds the lead-details form and gives each input its own watcher, with the residence city box
 * taking its suggestions from MasterViewModel's cityNameList. When customerId is not 0, the stored
 * customer is fetched and copied into the two request objects. setDataForEditFlow later copies
 * those values into the inputs. The request objects are the shared state: the checkbox and the
 * load write into them, and the edit flow reads from them.
 */
package v2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.talmeria.autofin.framework.R
import java.util.Timer
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit_config.RetroBase
import v2.model.request.AddEmploymentDetailsRequest
import v2.model.request.AddResidentDetailsRequest
import v2.model.response.CustomerDetailsResponse
import v2.view_model.MasterViewModel

/**
 * The lead's details: residence city (looked up on the server as it is typed), EMIs, net annual
 * income and work experience. For a lead that exists (customerId not 0) the stored details are
 * loaded and shown for editing.
 */
class AddLeadDetailsFrag : BaseFragment() {

    lateinit var etAutoResidenceCity: AutoCompleteTextView
    lateinit var llResidenceType: View
    lateinit var tvResidenceTypeErrorMessage: View
    lateinit var etEMI: EditText
    lateinit var llEMI: View
    lateinit var tvEMIErrorMessage: View
    lateinit var tvEMIInWords: TextView
    lateinit var etNetIncome: EditText
    lateinit var llNetIncome: View
    lateinit var tvNetIncomeErrorMessage: View
    lateinit var tvNetIncomeInWords: TextView
    lateinit var etWorkExpriance: EditText
    lateinit var llAddWorkExpriance: View
    lateinit var tvWorkExprianceErrorMessage: View
    lateinit var cbMoreThanOneYearInCurrentOrganization: CheckBox
    /**
     * Both requests are built when the fragment is created and filled in place. Every access here
     * goes through !!, so their data and inner sections must already be non-null, or the access
     * throws.
     */
    val addResidentDetailsRequest = AddResidentDetailsRequest()
    val addEmploymentDetailsRequest = AddEmploymentDetailsRequest()
    lateinit var customAutoTextViewListAdapter: ArrayAdapter<String>
    lateinit var masterViewModel: MasterViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vtwo_fragment_add_lead_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        etAutoResidenceCity = view.findViewById(R.id.etAutoResidenceCity)
        llResidenceType = view.findViewById(R.id.llResidenceType)
        tvResidenceTypeErrorMessage = view.findViewById(R.id.tvResidenceTypeErrorMessage)
        etEMI = view.findViewById(R.id.etEMI)
        llEMI = view.findViewById(R.id.llEMI)
        tvEMIErrorMessage = view.findViewById(R.id.tvEMIErrorMessage)
        tvEMIInWords = view.findViewById(R.id.tvEMIInWords)
        etNetIncome = view.findViewById(R.id.etNetIncome)
        llNetIncome = view.findViewById(R.id.llNetIncome)
        tvNetIncomeErrorMessage = view.findViewById(R.id.tvNetIncomeErrorMessage)
        tvNetIncomeInWords = view.findViewById(R.id.tvNetIncomeInWords)
        etWorkExpriance = view.findViewById(R.id.etWorkExpriance)
        llAddWorkExpriance = view.findViewById(R.id.llAddWorkExpriance)
        tvWorkExprianceErrorMessage = view.findViewById(R.id.tvWorkExprianceErrorMessage)
        cbMoreThanOneYearInCurrentOrganization = view.findViewById(R.id.cbMoreThanOneYearInCurrentOrganization)

        // Starts with an empty list so the box has an adapter before any cities arrive.
        customAutoTextViewListAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        etAutoResidenceCity.setAdapter(customAutoTextViewListAdapter)
        masterViewModel = ViewModelProvider(this).get(MasterViewModel::class.java)
        // Each new city list replaces the adapter instead of updating it. The drop-down opens only
        // for a non-empty list, so a lookup with no match shows nothing.
        masterViewModel.cityNameList.observe(viewLifecycleOwner, Observer { cities ->
            customAutoTextViewListAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cities)
            etAutoResidenceCity.setAdapter(customAutoTextViewListAdapter)
            if (cities.isNotEmpty()) etAutoResidenceCity.showDropDown()
        })
        // Every watcher gets its own new Ref holders, so no two fields share them.
        etAutoResidenceCity.addTextChangedListener(ResidenceCityTextWatcher(this, Ref.ObjectRef(), Ref.BooleanRef()))
        etAutoResidenceCity.onItemClickListener = CityAutoTextItemClickListener(this)
        etEMI.addTextChangedListener(EmiTextWatcher(this, Ref.ObjectRef(), Ref.BooleanRef()))
        etNetIncome.addTextChangedListener(NetIncomeTextWatcher(this, Ref.ObjectRef(), Ref.BooleanRef()))
        etWorkExpriance.addTextChangedListener(WorkExperienceTextWatcher(this, Ref.ObjectRef()))
        // Writes straight into the employment request on each toggle.
        cbMoreThanOneYearInCurrentOrganization.setOnCheckedChangeListener { _, checked ->
            addEmploymentDetailsRequest.data!!.employmentDetails!!.currentCompanyExpMoreThanOne = checked
        }

        // 0 marks a new lead: the vehicle screen navigates here with 0, while the application list
        // passes the real id.
        val customerId = AddLeadDetailsFragArgs.fromBundle(requireArguments()).customerId
        if (customerId != 0) {
            // Retrofit's enqueue delivers the response on the main thread.
            RetroBase.retrofitInterface.getFromWeb("Customer/details/$customerId").enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    val body = response.body() as? Map<*, *>
                    // Only a Map body whose status is exactly true goes on. Anything else,
                    // including a body that is not a Map, is dropped without a message.
                    if (body?.get("status") != true) return
                    // The body comes back as generic maps, so data is written back to JSON and
                    // read again as CustomerDetailsResponse.
                    val customer = Gson().fromJson(Gson().toJson(body["data"]), CustomerDetailsResponse::class.java)
                    // These four assignments must come before the timer, because
                    // setDataForEditFlow reads the values from the requests, not from customer.
                    addResidentDetailsRequest.data!!.residentialDetails!!.customerCity = customer.city
                    addResidentDetailsRequest.data!!.personalDetails!!.totalEMI = customer.totalEMI
                    addEmploymentDetailsRequest.data!!.employmentDetails!!.netAnualIncome = customer.netAnualIncome
                    addEmploymentDetailsRequest.data!!.employmentDetails!!.totalWorkExperience = customer.totalWorkExperience
                    // SetDataForEditFlowTimerTask is given this fragment and runs 100 ms later on
                    // the Timer's own thread, not on the main thread.
                    Timer().schedule(SetDataForEditFlowTimerTask(this@AddLeadDetailsFrag), 100)
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        }
    }

    /** Shows the stored details of the lead in the form. */
    fun setDataForEditFlow() {
        val employment = addEmploymentDetailsRequest.data!!.employmentDetails!!
        // Passing false as the filter argument sets the city without filtering the suggestions, so
        // no drop-down opens for it.
        etAutoResidenceCity.setText(addResidentDetailsRequest.data!!.residentialDetails!!.customerCity, false)
        // totalEMI and netAnualIncome are turned into strings and passed through formatAmount
        // before they are shown.
        etEMI.setText(formatAmount(addResidentDetailsRequest.data!!.personalDetails!!.totalEMI.toString()))
        etNetIncome.setText(formatAmount(employment.netAnualIncome.toString()))
        // Work experience is shown as stored, with no formatting.
        etWorkExpriance.setText(employment.totalWorkExperience)
    }
}
