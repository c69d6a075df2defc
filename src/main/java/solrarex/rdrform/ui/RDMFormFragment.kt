/*
 * Runs a three-page dealer report form (procurement, sales, stack) inside a ViewPager2. Three
 * buttons act as tabs, and the page fragments call back through RDMFormClicksListener. Each page's
 * serialized data is kept in preferenceManager under fixed keys, and the completion percentages
 * decide whether the final submit may go out. In view-details mode it first fetches a token and
 * the saved form, fills the preferences, and only then builds the pager. Stored initiatives from
 * the server seed the action items. When the fragment is destroyed in edit mode without a
 * successful submit, the entered data is sent as a draft.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.model.ActionItemInfoModel
import solrarex.rdrform.model.ActionItemsList
import solrarex.rdrform.model.ProcurementRDMFormInfoModel
import solrarex.rdrform.model.RDRFormRequest
import solrarex.rdrform.model.RDRFormResponse
import solrarex.rdrform.model.RemarksInfoModel
import solrarex.rdrform.model.ReportFor
import solrarex.rdrform.model.SalesRDMFormInfoModel
import solrarex.rdrform.model.StackRDMFormInfoModel
import solrarex.rdrform.model.StoredInitiative
import solrarex.rdrform.model.ViewRDRFormRequest
import solrarex.rdrform.model.ViewRDRFormResponse
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDMFormFragment : BaseRDMFormFragment(), RDMFormClicksListener {


    /**
     * Collects the stored initiatives from getRDRActionItems. Each response appends with addAll
     * and never replaces what is already there.
     */
    private var storedInitiativesTemp: ArrayList<StoredInitiative> = ArrayList()
    /**
     * Set only inside the action-item response. Reading it before that response arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var remarksInfoModel: RemarksInfoModel
    /**
     * These three flags become true once a page reports more than 99 percent. No shown code sets
     * them back to false. onNextButtonClick on the last page needs all three to be true.
     */
    private var bIsSalesComplete: Boolean = false
    private var bIsStackComplete: Boolean = false
    private var bIsProcurementComplete: Boolean = false
    /**
     * Set to true when the final submit starts and reset by onSubmitFailed. onDestroy skips the
     * draft upload while it is true, so a successful submit is not also stored as a draft.
     */
    private var IsRDRSubmited: Boolean = false


     companion object {
        val TAG = RDMFormFragment.javaClass.simpleName

        /*** Creates a new instance with the given arguments. */
        @JvmStatic
        fun newInstance(param1: String, param2:String, isViewDetails: Boolean) =
            RDMFormFragment().apply {
                // onCreate reads these keys back, so the key names and types here and there must
                // match.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putBoolean("param3", isViewDetails)
                }
            }
    }

    /*** Lifecycle methods.*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dealer code is copied into preferences so that later requests can read it back under
        // SELECTED_DEALER_CODE instead of using the field.
        arguments?.let {
            dealerCode = it.getString("param1")
            token = it.getString("param2")
            isViewDetails = it.getBoolean("param3")
            preferenceManager.writeString("SELECTED_DEALER_CODE", dealerCode)
            // The stored page data is cleared only on a fresh creation. A recreated fragment keeps
            // what the user already entered.
            if (savedInstanceState == null) {
            preferenceManager.writeString(
                "PROCUREMENT_RDM_INFO",
                ""
            )
            preferenceManager.writeString(
                "SALES_RDM_INFO",
                ""
            )
            preferenceManager.writeString(
                "STACK_RDM_INFO",
                ""
            )
            preferenceManager.writeString(
                "ACTION_ITEMS_INFO",
                ""
            )
            preferenceManager.writeString(
                "ACTION_ITEMS_UPDATED",
                ""
            )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Log.i(TAG, "onCreateView: ")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_r_d_m_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView may start the token and form requests, and the action-item request then runs
        // alongside them. Both are asynchronous, so the order in which their responses arrive is
        // not fixed.
        initView()
        token?.let { getRDRActionItems(it) }
    }

    /*** Supportive methods.*/
    fun initView() {
        // In view-details mode the pager is built later, inside getRDRForm after the saved data is
        // written, so the pages read filled preferences. If the token or form call fails, no pager
        // is built. In edit mode the pager is built at once on cleared preferences.
        if(isViewDetails){
            callGetToken(false)
        }else {
            setViewPagerAdapter()
        }

        val partsButtonProc: AppCompatButton = requireView().findViewById(R.id.buttonProc)
        // Marks the procurement tab as selected to match the pager's starting page 0.
        partsButtonProc.isSelected = true
        handleButtonSelection()

        val floatingButton: FloatingActionButton = requireView().findViewById(R.id.floatingButton)
        floatingButton.setOnClickListener {
            // If dealerCode is null, toString passes the text "null" to the bottom sheet.
            val bottomSheetFragment = RemarksRDMFormBottomSheetFragment.newInstance(dealerCode.toString(),isViewDetails)
            bottomSheetFragment.show(requireActivity().supportFragmentManager, bottomSheetFragment.tag)
        }
    }

    private fun setViewPagerAdapter() {
        val viewPager: ViewPager2 = requireView().findViewById(R.id.viewPager)
        viewPager.adapter = createViewPagerAdapter()
        // Swiping is off, so pages change only through the three buttons or onNextButtonClick.
        // Turning saving off keeps the pager from restoring its own page state.
        viewPager.isUserInputEnabled=false
        viewPager.isSaveEnabled=false
    }

    private fun handleButtonSelection() {
        val buttonProc = requireView().findViewById<AppCompatButton>(R.id.buttonProc)
        // Each tab handler selects its own button, deselects the other two and sets the matching
        // page index 0, 1 or 2. Procurement scrolls the tab strip fully left, while sales and
        // stack scroll it right.
        buttonProc.setOnClickListener {
            buttonProc.isSelected = true
            (requireView().findViewById(R.id.buttonSales) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.buttonStack) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.viewPager) as ViewPager2).currentItem = 0
            (requireView().findViewById(R.id.horizontalScrollView) as HorizontalScrollView).fullScroll(View.FOCUS_LEFT)
        }

        val buttonSales = requireView().findViewById<AppCompatButton>(R.id.buttonSales)
        buttonSales.setOnClickListener {
            buttonSales.isSelected = true
            (requireView().findViewById(R.id.buttonProc) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.buttonStack) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.viewPager) as ViewPager2).currentItem = 1
            autoSmoothScrollToRight()
            // Sets the static label on RDMHomeActivity to visible. The procurement handler does
            // not hide it again.
            RDMHomeActivity.tvSavedLbl.visibility=View.VISIBLE
        }

        val buttonStack = requireView().findViewById<AppCompatButton>(R.id.buttonStack)
        buttonStack.setOnClickListener {
            buttonStack.isSelected = true
            (requireView().findViewById(R.id.buttonProc) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.buttonSales) as AppCompatButton).isSelected = false
            (requireView().findViewById(R.id.viewPager) as ViewPager2).currentItem = 2
            RDMHomeActivity.tvSavedLbl.visibility=View.VISIBLE
            autoSmoothScrollToRight()
        }

    }

    private fun autoSmoothScrollToRight() {
        val horizontalScrollView = requireView().findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
        // The 50 ms delay makes the scroll run after the click handling has finished, rather than
        // inside it.
        horizontalScrollView.postDelayed(object : Runnable {
            override fun run() {
                // Moves the strip 700 px right over its current position. A HorizontalScrollView
                // scrolls only along x and stops at the end of its content.
                horizontalScrollView.smoothScrollBy(700, 500)
            }
        }, 50)
    }


    private fun createViewPagerAdapter(): RDMFormViewPagerAdapter {

        // Stores this fragment in the base-class listener field as well as passing it to the
        // adapter, so the pages can reach it either way.
        rdmFormClicksListener = this
        return RDMFormViewPagerAdapter(requireActivity(), this, isViewDetails)
    }

    /** Override methods. */
    override fun onNextButtonClick(data: String) {
        // Branches on the page the user is on. On pages 0 and 1, callOnClick runs the next tab's
        // handler at once, and the data is then saved under the current page's key. On page 2, the
        // stack data is saved before the completion check, so it is kept even when the submit is
        // refused.
        when ((requireView().findViewById(R.id.viewPager) as ViewPager2).currentItem) {
            0 -> {
                (requireView().findViewById(R.id.buttonSales) as AppCompatButton).callOnClick()
                preferenceManager.writeString(
                    "PROCUREMENT_RDM_INFO",
                    data
                )
            }

            1 -> {
                (requireView().findViewById(R.id.buttonStack) as AppCompatButton).callOnClick()
                preferenceManager.writeString("SALES_RDM_INFO", data)
            }
            2 -> {
                preferenceManager.writeString("STACK_RDM_INFO", data)

                // Example: procurement 100, sales 100 and stack 80 leave bIsStackComplete false,
                // so only the toast appears and nothing is sent.
                if (bIsProcurementComplete && bIsSalesComplete && bIsStackComplete) {
                    IsRDRSubmited = true
                    // A fresh token is requested first. The actual submit then runs in
                    // callGetToken's response with that token.
                    callGetToken(true)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "One of the form(s) is incomplete. kindly fill all forms data and click on submit",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Category names match case-insensitively, and any other category is ignored. The percentage
     * arrives as text, so Integer.parseInt throws on input such as "99.5". With the threshold
     * above 99, only 100 or more marks a page complete. A later lower value does not clear the
     * flag.
     */
    override fun onFormFillListener(category: String, percentage: String) {
        if (category.equals("Procurement", ignoreCase = true)) {
            (requireView().findViewById(R.id.buttonProc) as AppCompatButton)
                .text = "Procurement ($percentage%)"

            if (Integer.parseInt(percentage) > 99)
                bIsProcurementComplete = true
        }

        if (category.equals("Sales", ignoreCase = true)) {
            (requireView().findViewById(R.id.buttonSales) as AppCompatButton)
                .text = "Sales ($percentage%)"

            if (Integer.parseInt(percentage) > 99)
                bIsSalesComplete = true
        }

        if (category.equals("Stack", ignoreCase = true)) {
            (requireView().findViewById(R.id.buttonStack) as AppCompatButton)
                .text = "Stack ($percentage%)"

            if (Integer.parseInt(percentage) > 99)
                bIsStackComplete = true
        }
    }

    /*** Api calls.*/
    private fun getRDRForm() {


        // The saved form is looked up by the dealer code in preferences and today's date from
        // getTodayDate.
        val viewRDRFormRequest = ViewRDRFormRequest()
        viewRDRFormRequest.dealerCode = preferenceManager.readString("SELECTED_DEALER_CODE", "")
        viewRDRFormRequest.createdOn = getTodayDate()

        SpinnerManager.showSpinner(requireActivity())
        // The three-argument getFromWeb takes a body, a relative path and an Authorization header
        // value.
        RetroBase.retroInterface.getFromWeb(
            viewRDRFormRequest,
            "RDRForm/GetRDRForm",
            "Bearer " + token
        ).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                try {
                    // requireActivity throws if the fragment is already detached. The catch then
                    // uses the nullable activity instead.
                    SpinnerManager.hideSpinner(requireActivity())
                    // The untyped body is written back to JSON and parsed again, to turn the
                    // generic result into ViewRDRFormResponse.
                    val json = Gson().toJson(response.body())
                    val resModel = Gson().fromJson(
                        json, ViewRDRFormResponse::class.java
                    )
                    Log.d(TAG, "URL_GET_RDR_FORM - onResponse: $resModel")

                    // Overwrites all four stored sections with the loaded data, including action
                    // items. getRDRActionItems also writes ACTION_ITEMS_INFO, so whichever
                    // response arrives last decides its content.
                    preferenceManager.writeString(
                        "PROCUREMENT_RDM_INFO",
                        Gson().toJson(resModel.procurementRDMFormInfoModel)
                    )
                    preferenceManager.writeString(
                        "SALES_RDM_INFO",
                        Gson().toJson(resModel.salesRDMFormInfoModel)
                    )
                    preferenceManager.writeString(
                        "STACK_RDM_INFO",
                        Gson().toJson(resModel.stackRDMFormInfoModel)
                    )
                    preferenceManager.writeString(
                        "ACTION_ITEMS_INFO",
                        Gson().toJson(resModel.actionItemsList)
                    )
                    // The adapter is created only after the preferences are filled, so each page
                    // starts from the loaded values.
                    setViewPagerAdapter()
                } catch (e: Exception) {
                    SpinnerManager.hideSpinner(activity)
                    Log.e(TAG, e.message.toString())
                }


            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                context?.let {
                    Toast.makeText(it, "Unable to load the form. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Fetches a new token with no spinner. The token is stored in the field, so a later draft
     * upload in onDestroy uses the newest one. isSubmitClick chooses between loading the saved
     * form and submitting.
     */
    private fun callGetToken(isSubmitClick: Boolean) {
        RetroBase.retroInterface.getFromWeb(
            RDRTokenRequest(),
            "Auth"
        ).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    val json = Gson().toJson(response.body())
                    val resModel = Gson().fromJson(json, RDRTokenResponse::class.java)
                    token = resModel.token
                    Log.i(
                        TAG,
                        "URL_END_GET_TOKEN - onResponse: token received"
                    )

                    if(isSubmitClick) {
                        // submitRDRFormData runs inside this try block. Anything it throws before
                        // enqueueing, such as a non-numeric user_id in toInt, is caught below and
                        // reported through onSubmitFailed.
                        submitRDRFormData(resModel.token)
                    }else{
                        getRDRForm()
                    }

                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    // Failures are reported to the user only on the submit path. On the view path
                    // they are logged, and the pager stays unbuilt.
                    if (isSubmitClick) onSubmitFailed()
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                if (isSubmitClick) onSubmitFailed()
            }
        })
    }

    /**
     * Builds the full request from the stored page JSON and posts it to SetRDRForm. Procurement,
     * sales and stack are parsed without the empty checks that the draft path applies.
     */
    private fun submitRDRFormData(token: String) {
        /**INSERT RDR FORM */
        val reportFor = ReportFor()
        reportFor.dealerCode = preferenceManager.readString("SELECTED_DEALER_CODE", "")
        reportFor.isOperational = "YES"
        reportFor.videoUrl = "2"
        // user_id is read as a string and must parse as an integer.
        reportFor.visitedById =
            CommonMethods.getstringvaluefromkey(requireActivity(), "user_id")
                .toInt()   // logged in user id


        val rdrFormRequest = RDRFormRequest()
        rdrFormRequest.reportFor = reportFor
        rdrFormRequest.procurementRDMFormInfoModel = Gson().fromJson(
            preferenceManager.readString(
                "PROCUREMENT_RDM_INFO",
                ""
            ), ProcurementRDMFormInfoModel::class.java
        )

        rdrFormRequest.salesRDMFormInfoModel = Gson().fromJson(
            preferenceManager.readString(
                "SALES_RDM_INFO",
                ""
            ), SalesRDMFormInfoModel::class.java
        )
        rdrFormRequest.stackRDMFormInfoModel = Gson().fromJson(
            preferenceManager.readString(
                "STACK_RDM_INFO",
                ""
            ), StackRDMFormInfoModel::class.java
        )
        val actionItemsListModel  = Gson().fromJson(
            preferenceManager.readString(
                "ACTION_ITEMS_INFO",
                ""
            ), ActionItemsList::class.java
        )

        if (actionItemsListModel != null) {
           // distinctBy keeps the first item for each category and action item pair, in list
           // order. For example, two entries with the same pair but different remarks send only
           // the first entry's remarks.
           val items = actionItemsListModel.actionItemInfoModels.distinctBy { Pair(it.category, it.actionItem) }
            rdrFormRequest.actionItemsList= items as ArrayList<ActionItemInfoModel>
        }

        RetroBase.retroInterface.getFromWeb(
            rdrFormRequest,
            "RDRForm/SetRDRForm",
            "Bearer " + token
        ).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    SpinnerManager.hideSpinner(requireActivity())
                    val json = Gson().toJson(response.body())
                    val resModel: RDRFormResponse =
                        Gson().fromJson(json, RDRFormResponse::class.java)
                    Log.d(TAG, "URL_END_INSERT_RDR_FORM - onResponse: " + resModel)

                    // Any body that parses is treated as done. updateUIOnSubmitResponse closes the
                    // activity, and IsRDRSubmited is still true, so onDestroy sends no draft.
                    updateUIOnSubmitResponse(resModel)
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    onSubmitFailed()
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                onSubmitFailed()
            }
        })
    }

    /**
     * Shows the server message and finishes the host activity. If the message cannot be shown, the
     * exception is only logged and the activity stays open.
     */
    private fun updateUIOnSubmitResponse(resModel: RDRFormResponse) {
        try {
            Toast.makeText(requireContext(), resModel.message, Toast.LENGTH_SHORT).show()
            Log.i(TAG, resModel.message)
            requireActivity().finish()
        }catch (e:Exception) {
            Log.e(TAG,e.message.toString())
        }

    }

    /**
     * Clearing the flag lets onDestroy store the entered data as a draft if the user leaves after
     * the failure.
     */
    private fun onSubmitFailed() {
        IsRDRSubmited = false
        context?.let {
            Toast.makeText(it, "Unable to submit the form. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    fun getTodayDate(): String {
        val c: Calendar = Calendar.getInstance()
        // Uses the device's default time zone and ASCII digits, giving a zero-padded
        // year-month-day string.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Formats the current moment from the Calendar instance, using the pattern and locale set
        // above.
        return df.format(c.time)
    }


    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause Called ()")
    }

    override fun onStop() {
        super.onStop()
        Log.e(TAG, "onStop Called ()")
    }

    /**
     * The draft is uploaded only in edit mode, when no submit succeeded and procurement data is
     * not empty. In edit mode, that data is filled only after Next on the first page. The check
     * does not look at configuration changes, so recreation also triggers it.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy Called ()")

        var procurementRDMInfo = preferenceManager.readString("PROCUREMENT_RDM_INFO", "")
        if (!isViewDetails && !IsRDRSubmited && !procurementRDMInfo.equals("")) {
            token?.let { submitRDRDraftFormData(it) }
        }
    }

    /**
     * Builds the same kind of request as the final submit, but skips empty sections, and posts it
     * to StoreRDRForm. Any exception while building, including a non-numeric user_id, is caught
     * and printed so that onDestroy always completes.
     */
    private fun submitRDRDraftFormData(token: String) {
        try {
            val reportFor = ReportFor()
            reportFor.dealerCode = preferenceManager.readString("SELECTED_DEALER_CODE", "")
            reportFor.isOperational = "YES"
            reportFor.videoUrl = "2"
            reportFor.visitedById = CommonMethods.getstringvaluefromkey(
                requireActivity(), "user_id"
            ).toInt()


            val rdrFormRequest = RDRFormRequest()
            rdrFormRequest.reportFor = reportFor

            var procurementRDMInfo = preferenceManager.readString("PROCUREMENT_RDM_INFO", "")
            var salesRDMInfo = preferenceManager.readString("SALES_RDM_INFO", "")
            var stackRDMInfo = preferenceManager.readString("STACK_RDM_INFO", "")

            // An empty string means the page was never saved. Such sections are left unset on the
            // request.
            if (!procurementRDMInfo.equals(""))
                rdrFormRequest.procurementRDMFormInfoModel = Gson().fromJson(
                    procurementRDMInfo,
                    ProcurementRDMFormInfoModel::class.java
                )

            if (!salesRDMInfo.equals(""))
                rdrFormRequest.salesRDMFormInfoModel = Gson().fromJson(
                    salesRDMInfo,
                    SalesRDMFormInfoModel::class.java
                )

            if (!stackRDMInfo.equals(""))
                rdrFormRequest.stackRDMFormInfoModel = Gson().fromJson(
                    stackRDMInfo,
                    StackRDMFormInfoModel::class.java
                )

            val actionItemsListModel = Gson().fromJson(
                    preferenceManager.readString(
                        "ACTION_ITEMS_INFO",
                        ""
                    ), ActionItemsList::class.java
            )

            if (actionItemsListModel != null) {
                // Same de-duplication as the final submit. The pair is built in the other order,
                // but it groups the same items.
                val items = actionItemsListModel.actionItemInfoModels.distinctBy { Pair(it.actionItem, it.category) }
                rdrFormRequest.actionItemsList= items as ArrayList<ActionItemInfoModel>
            }

            // The response is only logged and failures are only printed. Nothing on the screen is
            // updated, since the fragment is being destroyed.
            RetroBase.retroInterface.getFromWeb(
                rdrFormRequest,
                "RDRForm/StoreRDRForm",
                "Bearer " + token
            ).enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    try {
                        val json = Gson().toJson(response.body())
                        val resModel: RDRFormResponse =
                            Gson().fromJson(json, RDRFormResponse::class.java)
                        Log.d(
                            TAG,
                            "URL_END_INSERT_RDR_FORM - onResponse: " + resModel
                        )

                    } catch (e: Exception) {
                        Log.e(TAG, e.message.toString())
                    }
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun getRDRActionItems(token: String) {

        // The dealer code is appended to the query without encoding. A null code becomes the text
        // "null".
        val url :String="RDRForm/GetRDRActionItem?dealerCode="+dealerCode

        // This overload takes only a path and an Authorization header value, with no request body.
        RetroBase.retroInterface.getFromWeb(
            url,
            "Bearer " + token
        ).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                try {
                    val json = Gson().toJson(response.body())
                    remarksInfoModel = Gson().fromJson(json, RemarksInfoModel::class.java)
                    Log.d(RemarksRDMFormBottomSheetFragment.TAG, "URL_END_GET_RDR_ACTON_ITEM - onResponse: " + remarksInfoModel)
                    Log.d(RemarksRDMFormBottomSheetFragment.TAG, "stored items:"+remarksInfoModel.storedInitiatives.size )
                    storedInitiativesTemp.addAll(remarksInfoModel.storedInitiatives)


                    // Seed the action items with the stored initiatives
                    if (remarksInfoModel.storedInitiatives.size > 0) {
                        var actionItemsListInitialData  : ActionItemsList
                        actionItemsListInitialData = ActionItemsList()

                        for (item in storedInitiativesTemp) {
                            var actionItemInfoModelInitialData  : ActionItemInfoModel
                            actionItemInfoModelInitialData = ActionItemInfoModel()

                            actionItemInfoModelInitialData.actionItem=item.actionitem
                            actionItemInfoModelInitialData.category=item.category
                            actionItemInfoModelInitialData.remarks=item.remarks

                            // Add the new item to the list
                            actionItemsListInitialData.actionItemInfoModels.add(actionItemInfoModelInitialData)
                        }

                        preferenceManager.writeString(
                            "ACTION_ITEMS_INFO",
                            Gson().toJson(actionItemsListInitialData)
                        )

                    }

                } catch (e: Exception) {
                    Log.e(RemarksRDMFormBottomSheetFragment.TAG, e.message.toString())
                }


            }

            // A failed request leaves the action items unchanged, and nothing is shown or logged.
            override fun onFailure(call: Call<Any?>, t: Throwable) {

            }
        })
    }
}
