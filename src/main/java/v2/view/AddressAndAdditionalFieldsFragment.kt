/*
 * Fetches the customer's sections of fields from the server and builds a row for each field,
 * choosing its input by fieldType: a search dialog for dropdown, a grid loaded from the field's
 * URL, a date picker, or a typed text box. Typed values go through updateEditTextValues,
 * validateInput and addToCurrentFilledFieldData into currentFilledFieldData, keyed by section, and
 * storing a value can schedule a delayed scroll past its row. fieldRows maps each apiKey to its
 * row, both for scrolling and for reading dates. submit walks the sections in order, collects each
 * field's value and posts them together.
 */
package v2.view

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talmeria.autofin.framework.R
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit_config.RetroBase
import v2.model.dto.CheckListDTO
import v2.model.response.FieldDetails
import v2.model.response.Fields
import v2.model.response.SectionFields
import v2.model.response.master.Details
import v2.view.adapter.AdditionalFieldsAdapter
import v2.view.adapter.DataRecyclerViewAdapter
import v2.view.callBackInterface.AdditionalFieldsDetailsInterface
import v2.view.callBackInterface.DatePickerCallBack

/**
 * The lender's form for a customer: sections of fields that the server describes (typed text,
 * drop-downs with a search, a grid of choices, a date). Each field is checked as it is filled;
 * the form is sent once every required field holds a value.
 */
class AddressAndAdditionalFieldsFragment : BaseFragment() {

    lateinit var fragView: View
    lateinit var viewEmpty: View
    var last_text_edit: Long = 0
    val delay: Long = 500
    val handler = Handler(Looper.getMainLooper())
    val todayDate = Date()
    var cityMovedInYear = ""
    var list = ArrayList<CheckListDTO>()
    lateinit var additionalFieldAdapter: DataRecyclerViewAdapter
    /**
     * Holds the options last handed in by setCheckList; buildDTOList turns them into list.
     */
    private var checkList = ArrayList<Details>()
    private var customerID = 0
    /**
     * The sections as loaded, kept in server order for submit.
     */
    private val sections = ArrayList<SectionFields>()
    /**
     * The row of each field, by apiKey. A key repeated across sections keeps only the last row, so
     * scrolling and date reads reach that one.
     */
    private val fieldRows = HashMap<String, View>()

    /** The filled fields, by section. */
    private val currentFilledFieldData = LinkedHashMap<String, MutableList<FieldDetails?>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragView = inflater.inflate(R.layout.vtwo_fragment_address_and_additional_fields, container, false)
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = AddressAndAdditionalFieldsFragmentArgs.fromBundle(requireArguments())
        customerID = args.customerID
        viewEmpty = view.findViewById(R.id.viewEmpty)
        view.findViewById<TextView>(R.id.tvCustomerName).text =
            "${args.customerDetailsResponse.firstName} ${args.customerDetailsResponse.lastName} · ${args.customerDetailsResponse.status}"
        view.findViewById<View>(R.id.btnSubmit).setOnClickListener { submit() }
        // Each section is laid out as soon as this response arrives.
        RetroBase.retrofitInterface.getFromWeb("Customer/additional-fields/$customerID").enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val body = response.body() as? Map<*, *>
                // Leaves the screen untouched when status is not exactly true or the fragment's
                // view is already gone.
                if (body?.get("status") != true || getView() == null) return
                // data is turned back into JSON and parsed as an array of SectionFields, keeping
                // the server's order.
                sections.addAll(Gson().fromJson(Gson().toJson(body["data"]), Array<SectionFields>::class.java))
                // Only the final section is flagged as last: with three sections, index 2 gets
                // true.
                for ((s, section) in sections.withIndex()) {
                    addSection(section, s == sections.size - 1)
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (getView() == null) return
                showToast("Something went wrong! Please try again!")
                // With no fields loaded, the Submit button is disabled so submit cannot run.
                fragView.findViewById<View>(R.id.btnSubmit).isEnabled = false
            }
        })
    }

    /** Lays out a section's fields, each with the listeners of its kind. */
    private fun addSection(section: SectionFields, isLastSection: Boolean) {
        // Rows are appended below what earlier sections added, so sections appear in call order.
        val llSections = fragView.findViewById<LinearLayout>(R.id.llSections)
        val header = layoutInflater.inflate(R.layout.vtwo_item_section_header, llSections, false) as TextView
        header.text = section.sectionName
        llSections.addView(header)
        // getOrPut returns the section's existing list if there is one, so cFieldList is the very
        // list that addToCurrentFilledFieldData fills later.
        val cFieldList = currentFilledFieldData.getOrPut(section.sectionName) { ArrayList() }
        for ((f, field) in section.fields.withIndex()) {
            // Together with isLastSection, this singles out the last field of the whole form.
            val isLastItem = f == section.fields.size - 1
            val row = layoutInflater.inflate(R.layout.vtwo_item_additional_field, llSections, false)
            // A required field's label gets a trailing asterisk.
            row.findViewById<TextView>(R.id.tvFieldLabel).text = if (field.isMandatory) field.label + " *" else field.label
            val llFieldInput = row.findViewById<LinearLayout>(R.id.llFieldInput)
            val etFieldValue = row.findViewById<EditText>(R.id.etFieldValue)
            val tvFieldValue = row.findViewById<TextView>(R.id.tvFieldValue)
            etFieldValue.contentDescription = field.apiDetails.apiKey
            // Any fieldType other than dropdown, grid or date falls through to the typed text box.
            when (field.fieldType) {
                "dropdown" -> {
                    etFieldValue.visibility = View.GONE
                    tvFieldValue.visibility = View.VISIBLE
                    tvFieldValue.contentDescription = field.apiDetails.apiKey
                    // Tapping the input area opens the search. ApiFieldClickListener receives the
                    // field, its URL, the value view and the field's place in the form.
                    llFieldInput.setOnClickListener(ApiFieldClickListener(this, field, field.apiDetails.url, tvFieldValue, isLastSection, isLastItem, section.sectionName))
                    // DropDownClickListener is given llFieldInput, the view that holds the
                    // dropdown's own click listener.
                    tvFieldValue.setOnClickListener(DropDownClickListener(llFieldInput))
                }
                "grid" -> {
                    llFieldInput.visibility = View.GONE
                    val rvFieldOptions = row.findViewById<RecyclerView>(R.id.rvFieldOptions)
                    rvFieldOptions.visibility = View.VISIBLE
                    // A grid's options are fetched for each field as its row is built;
                    // FieldRecyclerCallback receives the RecyclerView to fill.
                    RetroBase.retrofitInterface.getFromWeb(field.apiDetails.url)
                        .enqueue(FieldRecyclerCallback(this, isLastSection, isLastItem, field, section.sectionName, rvFieldOptions))
                }
                "date" -> {
                    // The box is not focusable, so a tap opens the picker instead of a keyboard.
                    etFieldValue.isFocusable = false
                    etFieldValue.setOnClickListener(DatePickerClickListener(this, etFieldValue))
                }
                else -> {
                    // The text watcher and the editor-action listener get the same field, section
                    // name, position flags and the section's cFieldList.
                    etFieldValue.addTextChangedListener(FieldTextWatcher(this, field, etFieldValue, section.sectionName, isLastItem, llFieldInput, cFieldList, isLastSection))
                    etFieldValue.setOnEditorActionListener(FieldEditorActionListener(this, etFieldValue, field, section.sectionName, isLastItem, llFieldInput, cFieldList, isLastSection))
                }
            }
            fieldRows[field.apiDetails.apiKey] = row
            llSections.addView(row)
        }
    }

    /** Takes a typed value once the user has finished it: the last field of the form is kept as it is, the others are checked. */
    fun updateEditTextValues(
        fieldInputValue: EditText, fieldData: Fields, sectionName: String, isLastItem: Boolean,
        linearLayout: LinearLayout, cFieldList: MutableList<FieldDetails?>, isLastSection: Boolean
    ) {
        // The value is trimmed, so spaces alone count as empty.
        val value = fieldInputValue.text.toString().trim()
        if (fieldData.isMandatory && value.isEmpty()) {
            // A required field that is emptied again loses any value stored for it, so submit will
            // report it as missing.
            currentFilledFieldData[sectionName]?.removeAll { it?.apiKey == fieldData.apiDetails.apiKey }
            linearLayout.setBackgroundResource(R.drawable.vtwo_input_error_bg)
            showToast("Please enter ${fieldData.label}")
            return
        }
        linearLayout.setBackgroundResource(R.drawable.vtwo_input_bg)
        // The last field of the last section is stored without the scroll that other fields
        // trigger; its value serves as both value and label.
        if (isLastSection && isLastItem) {
            addToCurrentFilledFieldData(fieldData.apiDetails.apiKey, fieldData.isMandatory, FieldDetails(fieldData.apiDetails.apiKey, value, value), false, sectionName)
        } else {
            // An optional field left empty reaches validateInput and is stored with an empty
            // value, which submit then sends.
            validateInput(sectionName, fieldData.apiDetails.apiKey, value, fieldData.isMandatory, isLastItem, "", fieldData.apiDetails.apiKey, value)
        }
    }

    /** Keeps a value unless a required field is left empty; message is what the user is told then ("" for the usual one). */
    fun validateInput(
        sectionName: String, apiKey: String, value: String, isMandatory: Boolean, isLastItem: Boolean,
        message: String, fieldKey: String, displayLabel: String
    ) {
        if (isMandatory && value.isEmpty()) {
            showToast(if (message.isEmpty()) "Please enter Value" else message)
            return
        }
        // The stored FieldDetails is built from fieldKey, while the entry removed first is the one
        // whose apiKey equals apiKey. Callers here pass the same string for both.
        addToCurrentFilledFieldData(apiKey, isMandatory, FieldDetails(fieldKey, value, displayLabel), true, sectionName)
    }

    /** Stores a filled field in its section; with moveToNext the form scrolls on to the next field. */
    fun addToCurrentFilledFieldData(apiKey: String, isMandatory: Boolean, fieldDetails: FieldDetails, moveToNext: Boolean, sectionName: String) {
        val filled = currentFilledFieldData.getOrPut(sectionName) { ArrayList() }
        // Removing any earlier entry with the same apiKey keeps at most one entry per key in a
        // section, so entering a value again replaces it.
        filled.removeAll { it?.apiKey == apiKey }
        filled.add(fieldDetails)
        if (moveToNext) {
            // The row is looked up now and wrapped in a Ref for ScrollToBottomTask, which is
            // posted on the main looper after 300 ms. An apiKey with no row gives null.
            val row = Ref.ObjectRef<View?>()
            row.element = fieldRows[apiKey]
            handler.postDelayed(ScrollToBottomTask(this, row), 300)
        }
    }

    /** Scrolls the form so that what follows view shows. */
    fun scrollToBottom(view: View?) {
        val scrollView = fragView.findViewById<ScrollView>(R.id.svFields)
        // post defers the scroll until pending layout has run. bottom is measured in the parent's
        // coordinates, and a null view scrolls to the top (0).
        scrollView.post { scrollView.smoothScrollTo(0, view?.bottom ?: 0) }
    }

    /**
     * Opens a dialog that lists optionList with a search box. A picked option goes to
     * returnDetails through DropDownReviewCallback, which also receives the dialog.
     */
    fun showDropDownDialog(url: String, label: String, optionList: List<Details>, returnDetails: AdditionalFieldsDetailsInterface) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.vtwo_dialog_drop_down)
        dialog.findViewById<TextView>(R.id.tvDropDownTitle).text = label
        // The adapter sits in a Ref so that DropDownSearchWatcher receives the same holder as the
        // list uses.
        val reviewAdapter = Ref.ObjectRef<Any?>()
        reviewAdapter.element = AdditionalFieldsAdapter(optionList, DropDownReviewCallback(returnDetails, dialog))
        val rvDropDownOptions = dialog.findViewById<RecyclerView>(R.id.rvDropDownOptions)
        rvDropDownOptions.layoutManager = LinearLayoutManager(requireContext())
        rvDropDownOptions.adapter = reviewAdapter.element as AdditionalFieldsAdapter
        val etDropDownSearch = dialog.findViewById<EditText>(R.id.etDropDownSearch)
        etDropDownSearch.addTextChangedListener(DropDownSearchWatcher(this, reviewAdapter, optionList, url, etDropDownSearch))
        // The close listener gets a fresh BooleanRef and the dialog.
        dialog.findViewById<View>(R.id.tvDropDownClose).setOnClickListener(DropDownDialogCloseListener(Ref.BooleanRef(), dialog))
        dialog.show()
    }

    /** Lets the user pick a date up to maxDate; the callback gets it as shown (dd/MM/yyyy) and as sent (yyyy-MM-dd). */
    fun callDatePickerDialog(title: String, minDate: Date?, maxDate: Date, callBack: DatePickerCallBack) {
        // The picker opens on today's date; maxDate bounds it above and minDate, when given,
        // bounds it below.
        val today = Calendar.getInstance()
        // month is zero-based, so month 2 becomes 03 in both strings; day and month are padded to
        // two digits.
        val picker = DatePickerDialog(requireContext(), { _, year, month, day ->
            callBack.dateSelected(String.format("%02d/%02d/%d", day, month + 1, year), String.format("%d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        picker.datePicker.maxDate = maxDate.time
        if (minDate != null) picker.datePicker.minDate = minDate.time
        picker.setTitle(title)
        picker.show()
    }

    /** The options of a choice field, as they came from the server. */
    fun setCheckList(options: ArrayList<Details>) {
        // Stores the list itself, not a copy.
        checkList = options
    }

    /** Turns the options into the grid's items, none selected. */
    fun buildDTOList() {
        // Reads whatever setCheckList stored last, so setCheckList must be called first. Each
        // Details gives its displayLabel and value.
        list = ArrayList(checkList.map { CheckListDTO(it.displayLabel, it.value) })
    }

    /** Sends the form once each required field holds a value, then shows the success screen. */
    private fun submit() {
        val values = ArrayList<FieldDetails>()
        // Sections and fields are walked in server order, so the first missing required field in
        // that order is the one reported.
        for (section in sections) {
            for (field in section.fields) {
                val key = field.apiDetails.apiKey
                // A date field sends its own day: its picker shows it as dd/MM/yyyy, and it is sent as yyyy-MM-dd.
                val filled = if (field.fieldType == "date") fieldRows[key]?.findViewById<EditText>(R.id.etFieldValue)?.text?.toString()
                    ?.takeIf { it.isNotEmpty() }?.split("/")?.reversed()?.joinToString("-")?.let { FieldDetails(key, it, it) }
                else currentFilledFieldData[section.sectionName]?.firstOrNull { it?.apiKey == key }
                // A single missing required field stops the whole send and scrolls past that
                // field's row.
                if (filled == null && field.isMandatory) {
                    showToast("Please enter ${field.label}")
                    fieldRows[key]?.let { scrollToBottom(it) }
                    return
                }
                // An optional field with nothing stored is left out.
                filled?.let { values.add(it) }
            }
        }
        // All values go in one body under the key fields.
        RetroBase.retrofitInterface.postToWeb("Customer/additional-fields/$customerID", mapOf("fields" to values)).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val body = response.body() as? Map<*, *>
                // On any other status, the server's message is shown when present.
                if (body?.get("status") == true) startActivity(Intent(activity, FinalSuccessActivity::class.java))
                else showToast(body?.get("message")?.toString() ?: "Something went wrong! Please try again!")
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                showToast("Something went wrong! Please try again!")
            }
        })
    }
}
