/*
 * Shows a full-height bottom sheet where the user picks a posted-date range, a follow-up-date
 * range and any number of lead statuses, and stores those choices in PreferenceManager. Control
 * runs from onCreate, which builds the preference store, to onViewCreated, which sizes and expands
 * the sheet and calls initView. initView wires the buttons and then calls updateUIIfDataAvailable
 * to restore saved choices into the widgets. The three section buttons switch which section is
 * visible. Apply copies the widget state back into preferences under the companion keys. Clear
 * only resets widgets, so nothing is stored until Apply.
 */
package solrarex.ui.filter

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected

import albevan.PreferenceManager

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The preference keys in the companion object are the only link between this sheet and whatever
 * reads the filter, so renaming a key orphans values already saved on the device.
 */
class FilterWebLeadsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Tag for the Log calls made when a custom posted date is chosen.
         */
        val TAG = FilterWebLeadsBottomSheetFragment::class.java.simpleName

        /**
         * Preference keys for the date filters: the *_VALUE keys hold one of the range strings
         * below, or an empty string, and the *_CUSTOM_VALUE keys hold the trimmed text of the
         * matching custom-date field.
         */
        const val POST_DATED_VALUE = "POST_DATED_VALUE"
        const val POST_DATED_CUSTOM_VALUE = "POST_DATED_CUSTOM_VALUE"
        const val FOLLOW_UP_DATE_VALUE = "FOLLOW_UP_DATE_VALUE"
        const val FOLLOW_UP_DATE_CUSTOM_VALUE = "FOLLOW_UP_DATE_CUSTOM_VALUE"

        /**
         * Range values written under POST_DATED_VALUE and FOLLOW_UP_DATE_VALUE. Restoring compares
         * them ignoring case, so a stored "today" still checks the Today option.
         */
        const val LAST15DAYS = "LAST15DAYS"
        const val LAST7DAYS = "LAST7DAYS"
        const val YESTERDAY = "YESTERDAY"
        const val TODAY = "TODAY"
        const val TOMORROW = "TOMORROW"

        /**
         * Preference keys for the lead-status checkboxes, each stored as a boolean that defaults
         * to false when absent.
         */
        const val LEAD_STATUS_SELECTED_OPEN = "LEAD_STATUS_SELECTED_OPEN"
        const val LEAD_STATUS_SELECTED_HOT = "LEAD_STATUS_SELECTED_HOT"
        const val LEAD_STATUS_SELECTED_WARM = "LEAD_STATUS_SELECTED_WARM"
        const val LEAD_STATUS_SELECTED_COLD = "LEAD_STATUS_SELECTED_COLD"
        const val LEAD_STATUS_SELECTED_LOST = "LEAD_STATUS_SELECTED_LOST"
        const val LEAD_STATUS_SELECTED_CLOSED = "LEAD_STATUS_SELECTED_CLOSED"
        const val LEAD_STATUS_SELECTED_NO_RESPONSE = "LEAD_STATUS_SELECTED_NO_RESPONSE"
        const val LEAD_STATUS_SELECTED_NOT_INTERESTED = "LEAD_STATUS_SELECTED_NOT_INTERESTED"
        const val LEAD_STATUS_SELECTED_OUTSTATION_LEAD = "LEAD_STATUS_SELECTED_OUTSTATION_LEAD"
        const val LEAD_STATUS_SELECTED_WALK_INS = "LEAD_STATUS_SELECTED_WALK_INS"
        const val LEAD_STATUS_SELECTED_TEST_DRIVEN_TAKEN = "LEAD_STATUS_SELECTED_TEST_DRIVEN_TAKEN"

        /**
         * Builds the fragment with two strings in its arguments under the literal keys "param1"
         * and "param2", which onCreate reads back under the same keys.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FilterWebLeadsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Filled from the arguments in onCreate; they stay null when the fragment has no arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Root view kept from onCreateView so that onViewCreated can resize the main container inside
     * it.
     */
    private var fragmentView: View? = null
    /**
     * Initialised in onCreate, which runs before onViewCreated, so the reads in
     * updateUIIfDataAvailable and the writes on Apply find it set.
     */
    lateinit var preferenceManager: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // requireActivity() is valid here because onCreate runs only once the fragment is
        // attached.
        preferenceManager = PreferenceManager(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_bottom_sheet_filter_web_leads, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the main container's height to the display height (see getScreenHeight), so the
        // sheet fills the screen once it is expanded.
        val relativeLayMainContainerBottomSheet = fragmentView?.findViewById<RelativeLayout>(R.id.relLayMainContainerBottomSheet)
        val params = relativeLayMainContainerBottomSheet?.layoutParams
        params?.height = getScreenHeight()
        relativeLayMainContainerBottomSheet?.layoutParams = params

        // The dialog of a BottomSheetDialogFragment is a BottomSheetDialog, and the cast gives
        // access to the sheet container that holds the behaviour.
        val bottomSheetDialog = dialog as BottomSheetDialog

        val bottomSheet = bottomSheetDialog.findViewById<View>(me.ibrahimsn.lib.R.id.design_bottom_sheet) as FrameLayout
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)

        // Opens the sheet fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Keep the sheet expanded whenever the user starts dragging it
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                // Each time a drag starts, the state is forced back to expanded, so the user
                // cannot drag the sheet down. It closes only through dismiss() calls such as the
                // close, cancel and apply handlers.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheetView: View, slideOffset: Float) {
            }
        })
        // Runs after the behaviour setup, once the view exists, because initView and the handlers
        // it wires all call requireView().
        initView()
    }

    private fun initView(){

        // The handler reads the widgets before dismiss(), while the view is still attached.
        requireView().findViewById<AppCompatButton>(R.id.buttonApply).setOnClickListener{
            handleApplyButtonClick()
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.imageViewClose).setOnClickListener{
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.textViewCancel).setOnClickListener{
            dismiss()
        }

        // Clear does not dismiss the sheet and writes nothing, so closing or cancelling afterwards
        // keeps the filter that was saved last.
        requireView().findViewById<TextView>(R.id.textViewClear).setOnClickListener{
            handleClearButtonClick()
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonPostedDate).setOnClickListener{
            handlePostedDateClick()
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonFollowUpDate).setOnClickListener{
            handleFollowUpDateClick()
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonLeadStatus).setOnClickListener{
            handleLeadStatusClick()
        }

        // Restores saved state last, after every listener is attached.
        updateUIIfDataAvailable()
    }

    /**
     * Copies stored preferences into the widgets. For each date section it fills the custom-date
     * text, then checks at most one range option. It then sets every lead-status checkbox from its
     * boolean key.
     */
    private fun updateUIIfDataAvailable(){

        // Posted Date

        val postedDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate)

        // The posted and follow-up sections reuse the same child ids, such as editTextCustomDate
        // and checkBoxToday, so each lookup is scoped to its section layout. A lookup from
        // requireView() would return the first match only.
        val editTextCustomDate = postedDateLayout.findViewById<EditText>(R.id.editTextCustomDate)

        // When nothing is stored the default "" leaves the field blank.
        editTextCustomDate.setText(preferenceManager.readString(POST_DATED_CUSTOM_VALUE, ""))

        // Follow Up Date

        val followUpDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate)

        val editTextCustomDateFollowUp = followUpDateLayout.findViewById<EditText>(R.id.editTextCustomDate)

        editTextCustomDateFollowUp.setText(preferenceManager.readString(FOLLOW_UP_DATE_CUSTOM_VALUE, ""))

        // Exactly one branch can match. An empty or unknown stored value matches none, so every
        // range option is left as the layout defines it.
        if (preferenceManager.readString(POST_DATED_VALUE, "").equals(TODAY, ignoreCase = true)){
            postedDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked = true
        } else if (preferenceManager.readString(POST_DATED_VALUE, "").equals(TOMORROW, ignoreCase = true)){
            postedDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked = true
        } else if (preferenceManager.readString(POST_DATED_VALUE, "").equals(YESTERDAY, ignoreCase = true)){
            postedDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked = true
        } else if (preferenceManager.readString(POST_DATED_VALUE, "").equals(LAST7DAYS, ignoreCase = true)){
            postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked = true
        } else if (preferenceManager.readString(POST_DATED_VALUE, "").equals(LAST15DAYS, ignoreCase = true)){
            postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked = true
        }

        // Same mapping for the follow-up section. For example, a stored "LAST7DAYS" checks only
        // checkBoxLastSevenDays inside layoutWebLeadsFilterFollowUpDate.
        if (preferenceManager.readString(FOLLOW_UP_DATE_VALUE, "").equals(TODAY, ignoreCase = true)){
            followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked = true
        } else if (preferenceManager.readString(FOLLOW_UP_DATE_VALUE, "").equals(TOMORROW, ignoreCase = true)){
            followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked = true
        } else if (preferenceManager.readString(FOLLOW_UP_DATE_VALUE, "").equals(YESTERDAY, ignoreCase = true)){
            followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked = true
        } else if (preferenceManager.readString(FOLLOW_UP_DATE_VALUE, "").equals(LAST7DAYS, ignoreCase = true)){
            followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked = true
        } else if (preferenceManager.readString(FOLLOW_UP_DATE_VALUE, "").equals(LAST15DAYS, ignoreCase = true)){
            followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked = true
        }

        // Eleven checkboxes, each mapped one-to-one to a LEAD_STATUS_SELECTED_* key, with an
        // unchecked default when the key is absent.
        val layoutWebLeadsStatus = requireView().findViewById<View>(R.id.layoutWebLeadsStatus)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxHot).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_HOT, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOpen).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_OPEN, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWarm).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_WARM, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxCold).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_COLD, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxLost).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_LOST, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxClosed).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_CLOSED, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNoResponse).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_NO_RESPONSE, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNotInterested).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_NOT_INTERESTED, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOutstationLeads).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_OUTSTATION_LEAD, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWalkIns).isChecked = preferenceManager.readBoolean(LEAD_STATUS_SELECTED_WALK_INS, false)
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxTestDriveTaken).isChecked = preferenceManager.readBoolean(
            LEAD_STATUS_SELECTED_TEST_DRIVEN_TAKEN, false)

    }

    /**
     * Shows the posted-date section and hides the other two, so only one section is visible at a
     * time.
     */
    private fun handlePostedDateClick(){

        val postedDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate)

        postedDateLayout.visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutWebLeadsStatus).visibility = View.GONE

        val editTextCustomDate = postedDateLayout.findViewById<EditText>(R.id.editTextCustomDate)

        // The calendar dialog is attached to the custom-date field only here, so the field does
        // not open it until this section has been chosen once. Choosing the section again replaces
        // the listener instead of adding a second one.
        editTextCustomDate.setOnClickListener {
            // Requires the fragment to be attached, because activity is cast to a non-null
            // Activity.
            val dateDialog = SalesCalendarFilterDialog(activity as Activity, "CustomPostDate",
                object : SalesFilterSelected {
                    override fun onSalesFilterSelection(
                        startDate: String?,
                        endDate: String?,
                        DateType: String?
                    ) {
                        Log.e(TAG, "startDateString ::" + startDate)
                        Log.e(TAG, "endDateString ::" + endDate)
                        Log.e(TAG, "dateType ::" + DateType)

                        val layoutWebLeadsFilterPostedDate = requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate)
                        // The posted-date field receives the endDate that the calendar dialog
                        // passes back.
                        layoutWebLeadsFilterPostedDate.findViewById<EditText>(R.id.editTextCustomDate).setText(endDate)
                    }
                })

            // A non-cancelable dialog can only be closed through its own controls, so a selection
            // or an explicit close ends it.
            dateDialog.isCancelable = false
            dateDialog.show()
        }

    }

    /**
     * Shows the follow-up section and hides the posted-date and status sections.
     */
    private fun handleFollowUpDateClick(){

        requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate).visibility = View.GONE

        val followUpDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate)
        followUpDateLayout.visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.layoutWebLeadsStatus).visibility = View.GONE

        val linLayFollowUPDates = followUpDateLayout.findViewById<LinearLayout>(R.id.linLayDates)
        val checkBoxTomorrow = linLayFollowUPDates.findViewById<RadioButton>(R.id.checkBoxTomorrow)
        // In the follow-up section the Tomorrow option is made visible each time the section is
        // shown.
        checkBoxTomorrow.visibility = View.VISIBLE

        val editTextCustomDate = followUpDateLayout.findViewById<EditText>(R.id.editTextCustomDate)

        editTextCustomDate.setOnClickListener {

            val dateDialog = SalesCalendarFilterDialog(activity as Activity, "CustomFollowDate",
                object : SalesFilterSelected {
                    override fun onSalesFilterSelection(
                        startDate: String?,
                        endDate: String?,
                        DateType: String?
                    ) {

                        val layoutWebLeadsFilterFollowUpDate = requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate)
                        // The follow-up field receives the startDate that the calendar dialog
                        // passes back.
                        layoutWebLeadsFilterFollowUpDate.findViewById<EditText>(R.id.editTextCustomDate).setText(startDate)

                    }
                })

            dateDialog.isCancelable = false
            dateDialog.show()
        }

    }

    /**
     * Shows the status section. That section contains its own linLayDates block, which is hidden
     * here so that only the lead-status checkboxes appear.
     */
    private fun handleLeadStatusClick(){
        requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate).visibility = View.GONE

        val layoutWebLeadsStatus = requireView().findViewById<View>(R.id.layoutWebLeadsStatus)
        layoutWebLeadsStatus.visibility = View.VISIBLE

        val linLayDates = layoutWebLeadsStatus.findViewById<LinearLayout>(R.id.linLayDates)
        linLayDates.visibility = View.GONE

        val linLayLeadStatus = layoutWebLeadsStatus.findViewById<LinearLayout>(R.id.linLayLeadStatus)

        linLayLeadStatus.visibility = View.VISIBLE

    }

    /**
     * Turns the widget state into preferences: one range string and one trimmed custom-date string
     * per date section, then one boolean per lead status. Everything is overwritten on every
     * Apply, including sections the user never opened.
     */
    private fun handleApplyButtonClick(){

        var postedDate = ""
        var followUpDate = ""

        // Posted Date
        val postedDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate)

        // The first checked option wins, in the order Today, Tomorrow, Yesterday, Last 7, Last 15.
        // If none is checked, postedDate stays "". For example, with only Yesterday checked,
        // "YESTERDAY" is stored.
        if (postedDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked){
            postedDate = TODAY
        } else if (postedDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked){
            postedDate = TOMORROW
        } else if (postedDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked){
            postedDate = YESTERDAY
        } else if (postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked){
            postedDate = LAST7DAYS
        } else if (postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked){
            postedDate = LAST15DAYS
        }

        // Writing "" when no range is chosen clears any earlier range, because the restore chain
        // then matches nothing.
        preferenceManager.writeString(POST_DATED_VALUE, postedDate)
        // trim() stores "" for a field holding only whitespace, so a blank entry reads back as no
        // custom date.
        preferenceManager.writeString(POST_DATED_CUSTOM_VALUE, postedDateLayout.findViewById<EditText>(R.id.editTextCustomDate).text.toString().trim())

        // Follow Up Date
        val followUpDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate)

        if (followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked){
            followUpDate = TODAY
        } else if (followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked){
            followUpDate = TOMORROW
        } else if (followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked){
            followUpDate = YESTERDAY
        } else if (followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked){
            followUpDate = LAST7DAYS
        } else if (followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked){
            followUpDate = LAST15DAYS
        }

        // The follow-up range and custom text follow the same rules as the posted-date ones, under
        // their own keys.
        preferenceManager.writeString(FOLLOW_UP_DATE_VALUE, followUpDate)
        preferenceManager.writeString(FOLLOW_UP_DATE_CUSTOM_VALUE, followUpDateLayout.findViewById<EditText>(R.id.editTextCustomDate).text.toString().trim())

        // Lead Status

        val layoutWebLeadsStatus = requireView().findViewById<View>(R.id.layoutWebLeadsStatus)
        // Each checkbox's current state is written whether or not it changed, so a cleared box
        // stores false rather than keeping an old true.
        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_HOT, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxHot).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_OPEN, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOpen).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_WARM, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWarm).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_COLD, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxCold).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_LOST, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxLost).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_CLOSED, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxClosed).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_NO_RESPONSE, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNoResponse).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_NOT_INTERESTED, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNotInterested).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_OUTSTATION_LEAD, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOutstationLeads).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_WALK_INS, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWalkIns).isChecked)

        preferenceManager.writeBoolean(LEAD_STATUS_SELECTED_TEST_DRIVEN_TAKEN, layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxTestDriveTaken).isChecked)

    }

    /**
     * Resets every widget in all three sections to empty or unchecked without touching
     * preferences. The reset takes effect only if Apply follows.
     */
    private fun handleClearButtonClick(){

        // Posted Date Layout

        val postedDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterPostedDate)
        // Clearing the custom text means a later Apply stores "" under the custom-date key.
        postedDateLayout.findViewById<EditText>(R.id.editTextCustomDate).setText("")
        postedDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked = false
        postedDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked = false
        postedDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked = false
        postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked = false
        postedDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked = false

        // Follow Up Date Layout

        val followUpDateLayout = requireView().findViewById<View>(R.id.layoutWebLeadsFilterFollowUpDate)
        followUpDateLayout.findViewById<EditText>(R.id.editTextCustomDate).setText("")
        followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxTomorrow).isChecked = false
        followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxToday).isChecked = false
        followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxYesterday).isChecked = false
        followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastFifteenDays).isChecked = false
        followUpDateLayout.findViewById<RadioButton>(R.id.checkBoxLastSevenDays).isChecked = false

        // Lead Status Layout
        val layoutWebLeadsStatus = requireView().findViewById<View>(R.id.layoutWebLeadsStatus)
        // All eleven status boxes are unchecked, matching the set read in updateUIIfDataAvailable
        // and written in handleApplyButtonClick.
        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxHot).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOpen).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWarm).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxCold).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxLost).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxClosed).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNoResponse).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxNotInterested).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxOutstationLeads).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxWalkIns).isChecked = false

        layoutWebLeadsStatus.findViewById<CheckBox>(R.id.checkBoxTestDriveTaken).isChecked = false

    }

    /**
     * Reads the height in pixels from the system Resources display metrics, not from this
     * fragment's own context.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

}
