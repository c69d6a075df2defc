/*
 * Hosts a dealer-level screen with a header, a fragment container and a bottom chip bar whose tabs
 * swap in dashboard, meetings, procurement, sales-and-leads and form fragments for the current
 * dealer code. On creation it reads the dealer and redirect extras from the intent, wires the tab
 * and header listeners, and then starts a network chain: fetch an auth token, fetch the dealer's
 * RDR status with it, set the header text, form fragment and menu from that status, and finally
 * apply any requested redirect. Tab switches go through setCurrentFragment, which records tags in
 * fragmentStack and currentFragment. The back handling later walks that list. Tapping the status
 * label swaps in a dealer picker that reloads the current tab for the chosen dealer.
 */
package solrarex.rdrform.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.ismaeldivita.chipnavigation.ChipNavigationBar
import com.telvotia.mfc_dealer.ASMFragments.ASMDealerFragment
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoBold
import com.telvotia.mfc_dealer.Utility.RobotoRegular
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import solrarex.dashboard.model.RDRStatusResponse
import solrarex.dashboard.ui.SolraRexDashboard
import solrarex.interfaces.DealerInterface
import solrarex.model.DealerItem
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase
import solrarex.util.NavigationUtility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import albevan.PreferenceManager

/**
 * Owns dealer code, token and RDR status as mutable state that every tab fragment is built from,
 * so changing dealer means rebuilding the visible tab with the new values.
 */
class RDMHomeActivity : AppCompatActivity() {
    /**
     * Assigned only by the "events" redirect; the meetings tab listener builds its own local
     * instance instead.
     */
    private lateinit var eventListFragment: EventListFragment
    var TAG: String? = javaClass.simpleName
     /**
      * Holds the "redirect_key" extra and is applied once the status call finishes; a missing
      * extra becomes the text "null", which matches no redirect branch.
      */
     var redirectionString: String=""
    /**
     * Empty until callGetToken succeeds, so fragments created before then receive an empty token.
     */
    var token: String = ""
     var code: String = ""
    /**
     * Set to "sales" only by the sales-and-leads redirect and cleared right after the next sales
     * tab selection uses it.
     */
    var leadsClickedItem: String = ""
    /**
     * Assigned in getDealersList, by the dealer picker and by the form redirects; the form tab and
     * back handling read it, so one of these must run first.
     */
    private lateinit var rdmFormFragment: RDMFormFragment
    var name: String=""
    var meetingType: String=""

    /**
     * currentFragment lives here, so its value is shared by every instance of this activity and
     * survives it being recreated in the same process.
     */
    companion object {
         lateinit var tvSavedLbl: TextView
        /**
         * Tag of the tab last shown through setCurrentFragment or loadFromBackStack; the dealer
         * picker reads it to decide which tab to rebuild.
         */
        var currentFragment: String = ""
        val DASHBOARD = "dashboard"
        val SALESANDLEADS = "salesandleads"
        val PROCANDSALES = "procSales"
        val EVENTS = "events"
        val RDRFORM = "rdrform"
        val MEETING = "Meeting"
        var openStatus = false
    }

    /**
     * Starts from the RDR_STATUS extra and is then overwritten by the server status and by any
     * dealer chosen in the picker; only a case-insensitive "Completed" is treated specially.
     */
    private lateinit var RDRStatus: String
    private lateinit var bottomNavigationView: ChipNavigationBar
    lateinit var preferenceManager: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rdm_home)
        // On API 23 and later the status bar turns white and its icons are drawn dark so they stay
        // visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            getWindow().setStatusBarColor(Color.WHITE)
        }
        tvSavedLbl = findViewById(R.id.tvSavedLbl)
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        // Looks up the same view as tvSavedLbl; the saved label starts hidden, and every tab
        // branch below hides it again.
        var tv_SavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
        tv_SavedLbl.visibility = View.GONE
        Log.i(TAG, "onCreate: ")
        // Extras are read inside one try block, so an exception stops the remaining assignments
        // and leaves later fields at their defaults.
        try {
            redirectionString = getIntent().getStringExtra("redirect_key").toString()
            val tvRdrHeaderTitle = findViewById<RobotoBold>(R.id.tvRdrHeaderTitle)
            tvRdrHeaderTitle.setText(getIntent().getStringExtra(AppConstants.DEALER_NAME))
            Log.i(TAG, "onCreate: " + getIntent().getStringExtra(AppConstants.DEALER_NAME))
            code = getIntent().getStringExtra(AppConstants.DEALER_CODE).toString()
            Log.i(TAG, "onCreate: " + code)
            name = getIntent().getStringExtra(AppConstants.DEALER_NAME).toString()
            RDRStatus = getIntent().getStringExtra(AppConstants.RDR_STATUS).toString()
            meetingType = getIntent().getStringExtra(AppConstants.MEETING_TYPE).toString()
        }catch (e:Exception){
            Log.e(TAG, "onCreate: "+e.message)
        }

        // The dealer code and name are stored through CommonMethods under the keys "dealer_code"
        // and "dealerName" so other screens can look them up.
        CommonMethods.setvalueAgainstKey(
            this@RDMHomeActivity, "dealer_code",
            getIntent().getStringExtra(AppConstants.DEALER_CODE).toString()
        )
        CommonMethods.setvalueAgainstKey(this@RDMHomeActivity, "dealerName", name)

        // Each branch builds the tab's fragment from the current code, token and status and shows
        // it with setCurrentFragment, which also updates the tag history.
        bottomNavigationView
            .setOnItemSelectedListener { id: Int ->
                when (id) {
                    R.id.nav_dealer -> {
                        var tvSavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
                        tvSavedLbl.visibility = View.GONE
                        // A new dashboard is built on every selection, so it always gets the
                        // latest code and token.
                        setCurrentFragment(SolraRexDashboard(code, token), DASHBOARD)
                    }
                    R.id.nav_meetings -> {
                        var tvSavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
                        tvSavedLbl.visibility = View.GONE
                        val eventListFragment = EventListFragment()
                        eventListFragment.code = code
                        eventListFragment.name=name
                        eventListFragment.meetingType=meetingType
                        setCurrentFragment(eventListFragment, EVENTS)
                    }
                    R.id.nav_proc_and_stock -> {
                        var tvSavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
                        tvSavedLbl.visibility = View.GONE
                        val procAndSales = ProcAndSalesFragment()
                        procAndSales.code = code
                        setCurrentFragment(procAndSales, PROCANDSALES)
                    }
                    R.id.nav_rdm_form -> {
                        var tvSavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
                        tvSavedLbl.visibility = View.GONE
                        // A fresh form fragment is created only for a completed status; otherwise
                        // the instance prepared earlier by getDealersList, the picker or a
                        // redirect is shown again.
                        if (RDRStatus.equals("Completed", true)) {
                            rdmFormFragment = RDMFormFragment.newInstance(code, token, true)
                        }
                        setCurrentFragment(rdmFormFragment, RDRFORM)
                    }
                    R.id.nav_sales_and_leads -> {
                        var tvSavedLbl = findViewById<RobotoRegular>(R.id.tvSavedLbl)
                        tvSavedLbl.visibility = View.GONE
                        val rdmSalesAndLeadsFragment =
                            RDMSalesAndLeadsFragment(code, token, leadsClickedItem)
                        setCurrentFragment(rdmSalesAndLeadsFragment, SALESANDLEADS)
                        // Clearing the value here means only the first sales tab selection after a
                        // redirect gets "sales"; later selections pass an empty string.
                        leadsClickedItem = ""
                    }
                    else -> {
                    }
                }
            }

        findViewById<ImageView>(R.id.backtodahsboard).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clearing the tag history before finishing leaves nothing for the back logic
                    // to walk.
                    fragmentStack.clear()
                    finish()
                }
            }
        )

        findViewById<ImageView>(R.id.backarrow).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {

                    onBackPressed()
                }
            }
        )
        // Whether the dealer picker is currently shown in place of the tab content
        var openStatus = false
        findViewById<ImageView>(R.id.arrow).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The arrow just forwards to the status label's click handler, so both toggle
                    // the dealer picker the same way.
                    findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).performClick()
                }
            }
        )
        findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).setOnClickListener(
            object : View.OnClickListener {

                override fun onClick(v: View?) {
                    // The first tap opens the dealer picker and flips the arrow up; a second tap
                    // before a dealer is chosen closes it and rebuilds the tab named by
                    // currentFragment.
                    if (!openStatus) {
                        openStatus = true
                        try {
                            findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus)
                                .setCompoundDrawables(
                                    null, null, getDrawable(R.drawable.ic_baseline_keyboard_arrow_up_24),
                                    null
                                )
                            findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                            // The picker is shown without a tag, so fragmentStack and
                            // currentFragment still describe the tab underneath, which is what the
                            // rebuild after a selection relies on.
                            setCurrentFragmentWithoutTag(ASMDealerFragment(code, token, object : DealerInterface {
                                override fun onUpdate(dealer: DealerItem) {
                                    findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus)
                                        .setCompoundDrawables(
                                            null, null, getDrawable(R.drawable.ic_rdm_app_bar_dd), null
                                        )
                                    findViewById<RobotoBold>(R.id.tvRdrHeaderTitle).setText(dealer.name)
                                    findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus)
                                        .setText("RDR 75% completed")
                                    findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_rdm_app_bar_dd)

                                    // The new dealer's code replaces the old one before any
                                    // fragment is rebuilt, so every tab created after this point
                                    // belongs to the chosen dealer.
                                    code = dealer.code
                                    // Resetting the toggle means the next label tap opens the
                                    // picker again instead of closing it.
                                    openStatus = false
                                    RDRStatus = dealer.rdrstatus
                                    if (dealer.rdrstatus.equals("Completed", true)) {
                                        findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).setText("RDR 100% completed")
                                    }else{
                                        findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).setText("RDR 75% completed")
                                    }
                                    // The green menu is used only for a completed status; setting
                                    // the menu resource swaps in that menu's tab items.
                                    if (RDRStatus.equals("Completed", true)) {
                                        bottomNavigationView
                                            .setMenuResource(R.menu.asm_bottom_navigation_green)
                                    }else{
                                        bottomNavigationView
                                            .setMenuResource(R.menu.asm_bottom_navigation);
                                    }
                                    // Rebuilds the form fragment for the new dealer, passing true
                                    // as the last argument only when its status equals
                                    // "Completed", ignoring case.
                                    if (RDRStatus.equals("Completed", true)) {
                                        rdmFormFragment =
                                            RDMFormFragment.newInstance(code, token, true)
                                    }else{
                                        rdmFormFragment =
                                            RDMFormFragment.newInstance(code, token, false)
                                    }
                                    // After NavigationUtility.removeAllFragments is called, the
                                    // tab matching currentFragment is clicked so its listener
                                    // branch rebuilds it with the new code and form fragment.
                                    NavigationUtility.removeAllFragments(this@RDMHomeActivity)
                                    if (currentFragment.equals(DASHBOARD)) {
                                        bottomNavigationView.findViewById<View>(R.id.nav_dealer)
                                                .performClick()
                                    }else if (currentFragment.equals(PROCANDSALES)){
                                        bottomNavigationView.findViewById<View>(R.id.nav_proc_and_stock)
                                                .performClick()
                                    }else if (currentFragment.equals(SALESANDLEADS)) {
                                        bottomNavigationView.findViewById<View>(R.id.nav_sales_and_leads)
                                                .performClick()
                                    }else if (currentFragment.equals(EVENTS)) {
                                        bottomNavigationView.findViewById<View>(R.id.nav_meetings)
                                                .performClick()
                                    }else if (currentFragment.equals(RDRFORM)) {
                                        bottomNavigationView.findViewById<View>(R.id.nav_rdm_form)
                                                .performClick()
                                    }

                                }
                            }))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Closing the picker without a choice creates a fresh fragment for the
                        // same tag using the unchanged code and token.
                        openStatus = false
                        findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_rdm_app_bar_dd)
                        if (currentFragment.equals(DASHBOARD)) {
                            setCurrentFragment(SolraRexDashboard(code, token), currentFragment)
                        } else if (currentFragment.equals(PROCANDSALES)){
                            val procAndSales = ProcAndSalesFragment()
                            procAndSales.code = code
                            setCurrentFragment(procAndSales,currentFragment)
                        }else if (currentFragment.equals(SALESANDLEADS)) {
                            val rdmSalesAndLeadsFragment =
                                RDMSalesAndLeadsFragment(code, token, "")
                            setCurrentFragment(rdmSalesAndLeadsFragment, currentFragment)
                        } else if (currentFragment.equals(EVENTS)) {
                            val eventListFragment = EventListFragment()
                            eventListFragment.code = code
                            eventListFragment.name=name
                            eventListFragment.meetingType=meetingType
                            setCurrentFragment(eventListFragment, currentFragment)
                        } else if (currentFragment.equals(RDRFORM)) {
                            setCurrentFragment(rdmFormFragment, currentFragment)
                        }else{
                            // Reached when currentFragment is none of the five tags, for example
                            // while it is still empty because no tab has been shown yet.
                            Toast.makeText(this@RDMHomeActivity, "Else case ", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }

            }
        )
        // Starts the token and status chain only after all listeners exist, because the redirect
        // applied at the end of that chain clicks tabs.
        callGetToken()
    }


    /**
     * Shows a spinner, posts an empty RDRTokenRequest to the "Auth" endpoint, stores the returned
     * token, and only then calls getDealersList, so the status request always carries a token that
     * came back from this call.
     */
    private fun callGetToken() {
        SpinnerManager.showSpinner(this@RDMHomeActivity)
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(this@RDMHomeActivity)
                    try {

                        // The untyped body is serialised with Gson and parsed again as
                        // RDRTokenResponse; a body that does not fit that shape throws into the
                        // catch block, which shows a toast and stops the chain.
                        val str = (Gson().toJson(response.body()))
                        var response: RDRTokenResponse = Gson().fromJson(str, RDRTokenResponse ::class.java)
                        token = response.token
                        Log.i(TAG, "onResponse: token received")
                        getDealersList(response.token)
                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)
                        Toast.makeText(this@RDMHomeActivity, "Unable to load dealer details", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                // On a network failure the spinner is hidden and a toast is shown; the status
                // request and any redirect are not made.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    SpinnerManager.hideSpinner(this@RDMHomeActivity)
                    Toast.makeText(this@RDMHomeActivity, "Unable to load dealer details", Toast.LENGTH_LONG)
                        .show()
                }
            })


    }

    /**
     * Maps the redirect key to a tab; the form keys build a form fragment whose last argument is
     * true for "rdrviewforms" and false for "rdrforms". Branches that call setCurrentFragment and
     * then click the tab still leave one entry for that tag, because setCurrentFragment drops any
     * earlier entry with the same tag.
     */
    private fun redirectIfRequired(redirectionString: String?) {
        when (redirectionString) {
            "viewdetails" -> {
                setCurrentFragment(SolraRexDashboard(code, token), DASHBOARD)

                bottomNavigationView.findViewById<View>(R.id.nav_dealer).performClick()
            }

            "rdrviewforms" -> {
                rdmFormFragment = RDMFormFragment.newInstance(code, token, true)
                setCurrentFragment(rdmFormFragment, RDRFORM)
                bottomNavigationView.findViewById<View>(R.id.nav_rdm_form).performClick()
            }
            "rdrforms" -> {
                rdmFormFragment = RDMFormFragment.newInstance(code, token, false)
                setCurrentFragment(rdmFormFragment, RDRFORM)
                bottomNavigationView.findViewById<View>(R.id.nav_rdm_form).performClick()
            }
            "events" -> {
                Log.i(TAG, "redirectIfRequired: "+code)
                eventListFragment = EventListFragment.newInstance(code,name,meetingType)
                setCurrentFragment(eventListFragment, EVENTS)
                bottomNavigationView.findViewById<View>(R.id.nav_meetings).performClick()
            }
            "salesandleads" -> {

                Log.i(TAG, "redirectIfRequired:REDIRECT_SALES_AND_LEADS RDMSalesAndLeadsFragment")

                 // Set before the click so the sales tab branch passes "sales" to the new
                 // RDMSalesAndLeadsFragment.
                 leadsClickedItem = "sales"
                bottomNavigationView.findViewById<View>(R.id.nav_sales_and_leads).performClick()
            }
            "Dashboard" -> {
                setCurrentFragment(SolraRexDashboard(code, token), DASHBOARD)
                bottomNavigationView.findViewById<View>(R.id.nav_dealer).performClick()
            }
            "procurement" -> {
                // Only the tab click happens here, so any work for this case comes from the
                // procurement branch of the selection listener.
                bottomNavigationView.findViewById<View>(R.id.nav_proc_and_stock)
                    .performClick()
            }
        }
    }

    //Code to handle Back
    override fun onBackPressed() {
        // When NavigationUtility.isLastFragment reports true, back goes through loadFragment and
        // fragmentStack; otherwise the default back handling runs.
        if (NavigationUtility.isLastFragment(this)) {
            loadFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Replaces the container without touching fragmentStack or currentFragment, so the shown
     * fragment does not appear in the tag history.
     */
    fun setCurrentFragmentWithoutTag(fragment: Fragment): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flFragment, fragment)
        transaction.commit()
        return transaction
    }

    /**
     * Replaces the container content, then moves the tag to the end of fragmentStack. Example:
     * with [dashboard, events], showing dashboard removes its entry and appends it, giving
     * [events, dashboard] with currentFragment "dashboard".
     */
    fun setCurrentFragment(fragment: Fragment, tag: String): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flFragment, fragment)
        transaction.commit()
        findAndRemoveFragmentFromBackStack(tag)
        fragmentStack.add(tag)
        currentFragment = tag
        return transaction
    }

    /**
     * Ordered tag history with the most recent tag last; because setCurrentFragment removes an
     * earlier copy before appending, each tag appears there at most once.
     */
    val fragmentStack: MutableList<String> = ArrayList()

    /**
     * Puts the last fragment listed by the fragment manager back into the container and sets
     * currentFragment to the given tag.
     */
    private fun loadFromBackStack(fragment: Fragment, tag: String): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.flFragment,
            supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
        )
        transaction.commit()
        currentFragment = tag
        return transaction
    }

    /**
     * Goes back one tab using fragmentStack: one tag or none finishes the activity, otherwise the
     * second-to-last tag decides which tab is clicked, and that entry is then removed.
     */
    private fun loadFragment() {
        val size = fragmentStack.size
        if (size <= 1) {
            finish()
            return
        }
        // Example: with [dashboard, events, rdrform], tag is "events". If the click runs the
        // selection listener, setCurrentFragment makes the list [dashboard, rdrform, events], and
        // removeAt(1) with the size read before the click drops "rdrform", leaving [dashboard,
        // events].
        val tag = fragmentStack[size - 2]
        if (tag == DASHBOARD) {
            loadFromBackStack(SolraRexDashboard(code, token), currentFragment)
            bottomNavigationView.findViewById<View>(R.id.nav_dealer)
                .performClick()
            fragmentStack.removeAt(size - 2)
        } else if (tag == PROCANDSALES){
            val procAndSales = ProcAndSalesFragment()
            procAndSales.code = code
            loadFromBackStack(procAndSales, currentFragment)
            bottomNavigationView.findViewById<View>(R.id.nav_proc_and_stock)
                .performClick()
            fragmentStack.removeAt(size - 2)
        } else if (tag == SALESANDLEADS) {
            Log.i(TAG, "loadFragment:SALESANDLEADS RDMSalesAndLeadsFragment")
            loadFromBackStack(RDMSalesAndLeadsFragment(code, token, ""), currentFragment)
            bottomNavigationView.findViewById<View>(R.id.nav_sales_and_leads)
                .performClick()
            fragmentStack.removeAt(size - 2)
        } else if (tag == EVENTS) {
            val rdmEventListFragment = EventListFragment()
            rdmEventListFragment.code = code
            rdmEventListFragment.name=name
            rdmEventListFragment.meetingType=meetingType
            loadFromBackStack(rdmEventListFragment, currentFragment)
            bottomNavigationView.findViewById<View>(R.id.nav_meetings).performClick()
            fragmentStack.removeAt(size - 2)
        } else if (tag == RDRFORM) {
            loadFromBackStack(rdmFormFragment, currentFragment)
            bottomNavigationView.findViewById<View>(R.id.nav_rdm_form).performClick()
            fragmentStack.removeAt(size - 2)
        }
    }

    /**
     * Removes the first entry equal to the tag; an empty list returns at once, and a tag that
     * isn't present leaves the list unchanged.
     */
    private fun findAndRemoveFragmentFromBackStack(tag: String) {
        var index: Int? = null
        if (fragmentStack.size == 0) {
            return
        }

        for (i in 0 until fragmentStack.size) {
            if (fragmentStack[i] == tag) {
                index = i
                break
            }
        }
        index?.let { fragmentStack.removeAt(it) }
    }


    private fun getDummyList(): ArrayList<DealerItem> {
        var dr = DealerItem()
        dr.city = "Banglore"
        dr.name = "Automax"

        var dr1 = DealerItem()
        dr1.city = "Hosur"
        dr1.name = "Auto"
        var dummylist = ArrayList<DealerItem>()
        dummylist.add(dr)
        dummylist.add(dr1)
        return dummylist
    }

    /**
     * Sends a GET for the dealer's RDR status, with the asmId read from the stored "user_id" value
     * and the current dealer code, and the token as a Bearer header. The response sets the header
     * text, the form fragment and the menu, and then applies the redirect, so redirects always see
     * the server status.
     */
    fun getDealersList(token: String) {

        SpinnerManager.showSpinner(this@RDMHomeActivity)
        RetroBase.retroInterface.getFromWeb(
            "Dashboard/GetRDRStatus?asmId=" + CommonMethods.getstringvaluefromkey(
                this@RDMHomeActivity,
                "user_id"
            ) + "&dealerCode=" + code, "Bearer " + token
        )
            .enqueue(object : Callback                 <Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(this@RDMHomeActivity)

                    // The untyped body is converted to JSON and back to get a typed object. Only
                    // the first data entry is read; a missing body or empty list ends handling here.
                    val str = (Gson().toJson(response.body()))
                    val res: RDRStatusResponse? = Gson().fromJson(str, RDRStatusResponse ::class.java)
                    val response: RDRStatusResponse.Data = res?.data?.firstOrNull() ?: return
                    // res is not null here, because a null res already returned on the line above.
                    Log.i(TAG, "onResponse: " + res!!.data.size)
                    RDRStatus = response.status
                    // Any status other than a case-insensitive "Completed" shows the 75% text.
                    if (RDRStatus.equals("Completed", true)) {
                        findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).setText("RDR 100% completed")
                    }else{
                        findViewById<RobotoRegular>(R.id.tvRdrHeaderCompletedStatus).setText("RDR 75% completed")
                    }

                    // The form fragment gets true as its last argument only for a completed
                    // status; this is the instance the form tab shows when the status is not
                    // completed.
                    if (RDRStatus.equals("Completed", true)) {
                        rdmFormFragment = RDMFormFragment.newInstance(code, token, true)
                    }else{
                        rdmFormFragment = RDMFormFragment.newInstance(code, token, false)
                    }
                    if (RDRStatus.equals("Completed", true)) {
                        bottomNavigationView
                            .setMenuResource(R.menu.asm_bottom_navigation_green)
                    }else{
                        bottomNavigationView
                            .setMenuResource(R.menu.asm_bottom_navigation);
                    }
                    // The redirect runs last because its branches click tabs that use the code,
                    // token and form fragment set above.
                    redirectIfRequired(redirectionString)
                }

                // On failure the spinner is hidden and the error is printed; no redirect happens,
                // and the header and menu stay as they were.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    SpinnerManager.hideSpinner(this@RDMHomeActivity)
                    t.printStackTrace()
                }
            })


    }


}
