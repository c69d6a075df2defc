/*
 * Lists CustomerDetailsResponse entries from the server's Customer/search query, one text row
 * each, filtered by search text, status and PAGE_NUMBER. Typing goes to
 * AutoResidenceCityTextWatcher, which holds this fragment. callSearchAPI searches every status,
 * callApplicationStatusWiseFilterAPI only this screen's, and both go through loadApplications.
 * Each response replaces the list, and a tapped row opens the screen that matches the
 * application's status.
 */
package v2.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.talmeria.autofin.framework.R
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit_config.RetroBase
import v2.model.dto.AddLeadRequest
import v2.model.enum_class.ApplicationStatusEnum
import v2.model.response.CustomerDetailsResponse

/**
 * The dealer's loan applications (of one status, or all for the search screen), searched by name,
 * mobile or city as the user types. A tapped application resumes at its step.
 */
class ApplicationListFragment : BaseFragment() {

    lateinit var etSearch: EditText
    /**
     * Sent as page in every query; startSearchApiCall resets it to 0.
     */
    var PAGE_NUMBER = 0
    lateinit var screenType: String
    /**
     * A null status is sent as "", the same as callSearchAPI's search over every status.
     */
    private var screenStatus: String? = null
    private lateinit var tvNoApplications: TextView
    /**
     * Kept in the same order as the adapter's rows, so a row's position indexes straight into it.
     */
    private val applications = ArrayList<CustomerDetailsResponse>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vtwo_fragment_application_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = ApplicationListFragmentArgs.fromBundle(requireArguments())
        screenType = args.screenType
        screenStatus = args.screenStatus
        etSearch = view.findViewById(R.id.etSearch)
        tvNoApplications = view.findViewById(R.id.tvNoApplications)
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        val lvApplications = view.findViewById<ListView>(R.id.lvApplications)
        lvApplications.adapter = adapter
        lvApplications.setOnItemClickListener { _, _, position, _ -> resume(applications[position]) }
        // The watcher gets this fragment and its own fresh Ref holders.
        etSearch.addTextChangedListener(AutoResidenceCityTextWatcher(this, Ref.ObjectRef(), Ref.BooleanRef()))
        // The first load shows this screen's applications with no search text.
        callApplicationStatusWiseFilterAPI("")
    }

    /** Searches every application of the dealer. */
    fun callSearchAPI() {
        loadApplications(etSearch.text.toString(), "")
    }

    /** Searches the applications of this screen's status. */
    fun callApplicationStatusWiseFilterAPI(text: String) {
        loadApplications(text, screenStatus ?: "")
    }

    /** Once the search box is cleared, the screen lists its applications again. */
    fun startSearchApiCall() {
        // Nothing happens while the box still holds text.
        if (etSearch.text.isEmpty()) {
            PAGE_NUMBER = 0
            callApplicationStatusWiseFilterAPI("")
        }
    }

    private fun loadApplications(text: String, status: String) {
        // Uri.encode escapes the text and the status (a space becomes %20, for example) so they
        // cannot break the query string.
        RetroBase.retrofitInterface.getFromWeb("Customer/search?search=" + Uri.encode(text) + "&status=" + Uri.encode(status) + "&page=" + PAGE_NUMBER)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    val body = response.body() as? Map<*, *>
                    // If status is not exactly true, or the view is gone, the current list stays
                    // as it is.
                    if (body?.get("status") != true || view == null) return
                    // Each response replaces both the data and the rows instead of appending to
                    // them.
                    applications.clear()
                    applications.addAll(Gson().fromJson(Gson().toJson(body["data"]), Array<CustomerDetailsResponse>::class.java))
                    adapter.clear()
                    adapter.addAll(applications.map { "${it.firstName} ${it.lastName} · ${it.mobile} · ${it.city} · ${it.status}" })
                    tvNoApplications.visibility = if (applications.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    t.printStackTrace()
                    if (view == null) return
                    Toast.makeText(requireContext(), "Could not load applications. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** A registered lead goes back to its details; a later application to its additional fields. */
    private fun resume(application: CustomerDetailsResponse) {
        // A Registered application passes an empty AddLeadRequest with its customerId and mobile;
        // because that id is not 0, AddLeadDetailsFrag loads the stored details. Any other status
        // goes to the additional fields, carrying the whole application.
        NavHostFragment.findNavController(this).navigate(
            if (application.status == ApplicationStatusEnum.Registered.value)
                ApplicationListFragmentDirections.actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(AddLeadRequest(), application.customerId, application.mobile)
            else
                ApplicationListFragmentDirections.actionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(application.customerId, application)
        )
    }
}
