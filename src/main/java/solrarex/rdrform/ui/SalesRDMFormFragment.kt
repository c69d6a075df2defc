/*
 * Drives the sales section of a multi-part form. It builds read-only and editable two-field rows,
 * then loads data either from the server (a token request, then the dealer's sales item) or, in
 * view-details mode, from the JSON saved under SALES_RDM_INFO. Typed values go through
 * setValuesToCalculationVariables, which adds them to baselines captured in updateUI, and
 * updateFieldsOnDataChange then shows the totals on four summary cards. Each fill check reports a
 * percentage to the shared rdmFormClicksListener and saves the form JSON, which
 * StackRDMFormFragment reads after the "calculate" broadcast sent when Retail changes.
 */
package solrarex.rdrform.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.model.SalesRDMFormInfoModel
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The same two key strings are also declared in the companion object; since the values match, the
 * Bundle written by newInstance and read by onCreate uses the same keys whichever declaration
 * resolves.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SalesRDMFormFragment : BaseRDMFormFragment() {
    private var param1: Boolean? = null
    private var param2: String? = null

    /**
     * A single model serves loading, calculation and saving: updateUI fills the inputs from it,
     * setValuesToCalculationVariables writes computed totals into it, and getFilledData copies
     * input text into it before serializing it with Gson. It is replaced whole whenever server or
     * saved JSON is parsed.
     */
    private var salesRDMFormResponse = SalesRDMFormInfoModel()
    /**
     * Working numbers for the summary cards, written by setValuesToCalculationVariables and read
     * by updateFieldsOnDataChange; they hold the values typed for this entry, not accumulated
     * totals.
     */
    private var certifiedStocks: Double = 0.0
    private var conversionThruOMS: Double = 0.0
    private var retailSales: Double = 0.0


    /**
     * Accumulated values from the loaded model, taken in updateUI before any input is set. Sales,
     * certified stock and OMS contribution add the typed value to their baseline; actual stock
     * falls back to its baseline only when its input is blank or the form is view-only.
     */
    private var oldTotalStocksActual: Int = 0
    private var oldTotalSalesActual: Int = 0
    private var oldCertifiedStockActual: Int = 0
    private var oldOmsContributionActual: Int = 0

    /**
     * True while updateUI fills the fields, so the fill watcher does not save a half-filled form.
     */
    private var isFillingForm = false

    /**
     * When arguments are missing, isViewDetails keeps whatever value the base class gives it and
     * param2 stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isViewDetails = it.getBoolean(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Inflates without attaching; every input is looked up later through requireView, which works
     * from onViewCreated onward.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        return inflater.inflate(R.layout.fragment_sales_rdm_form, container, false)
    }

    /**
     * initView runs first so labels and watchers exist before updateUI fills any input. Any
     * exception, such as malformed saved JSON, is logged and the form stays as initView left it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        try {
            if (!isViewDetails) {
                callGetToken()
            } else {
                // View-details mode reads what processButtonByTextLength last saved, so it shows
                // the form as of the last refresh, not a fresh server copy; a blank saved string
                // leaves the form empty.
                val salesRDMInfo =
                    preferenceManager.readString("SALES_RDM_INFO", "")
                if (salesRDMInfo.trim().isNotEmpty()) {
                    salesRDMFormResponse =
                        Gson().fromJson(salesRDMInfo, SalesRDMFormInfoModel::class.java)
                    updateUI()
                }
            }
        } catch (e: Exception) {
            Log.e(ProcurementRDMFormFragment.TAG, e.message.toString())
        }
    }

    /**
     * Configures eleven included layouts that share the same child ids, so each lookup goes
     * through its parent layout id first. Seven two-field rows hide their header and set their
     * labels; four summary cards set a title and the title_number and title_mtd labels and show
     * the achieved text and target row. Eleven inputs are passed to setEditTextEditable as
     * editable with their label, the same eleven processButtonByTextLength checks; Stocks on OMS,
     * Certified Stocks, OMS Leads and every card input get false and a null label.
     */
    private fun initView() {

        requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Stocks on OMS"
        requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Certified Stocks"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
                .findViewById(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Walk-ins"
        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Sales"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById(R.id.editTextFirstField),
            true,
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Retail"
        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Bookings"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById(R.id.editTextFirstField),
            true,
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
            .findViewById<TextView>(R.id.textViewFirstField).text = "OMS Leads"
        requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Repeat Leads"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Conversion through \nOMS"
        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Booking through \nOMS"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById(R.id.editTextFirstField),
            true,
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Qualified Leads \nfrom CRE"
        requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Conversion out of \nCRE leads"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById(R.id.editTextFirstField),
            true,
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Actual Stock"
        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Park & Sell Stock"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById(R.id.editTextFirstField),
            true,
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById(R.id.editTextSecondField),
            true,
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById(R.id.textViewSecondField)
        )


        // Summary cards: the first input shows the value from the current entry and the second the
        // accumulated total, both written only by updateFieldsOnDataChange or updateUI.
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<TextView>(R.id.textViewTitle).text = "Stocks"
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutTotalStock)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutTotalStock)
                .findViewById(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutTotalSale)
            .findViewById<TextView>(R.id.textViewTitle).text = "Sales"
        requireView().findViewById<View>(R.id.layoutTotalSale)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutTotalSale)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutTotalSale)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutTotalSale)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<TextView>(R.id.textViewTitle).text =
            "Certified Stocks % total Stock"
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
                .findViewById(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<TextView>(R.id.textViewTitle).text = "OMS Contribution"
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById(R.id.editTextSecondField), false, null
        )


        // Only hides the button; the click listener below is still attached.
        if (isViewDetails) {
            requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext).visibility =
                View.GONE
        }
        requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Hands the JSON from getFilledData to the listener stored by newInstance;
                    // building it also copies the input text into salesRDMFormResponse.
                    rdmFormClicksListener.onNextButtonClick(getFilledData())
                }
            })

        // These five watchers recompute the cards when an input that feeds a total changes: Actual
        // Stock, Sales, Conversion through OMS, Certified Stocks and Retail. Unlike
        // formFillWatcher they are not paused by isFillingForm, so each setText in updateUI also
        // recalculates, which is why updateUI captures the baselines before filling anything.
        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextFirstField)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    recalculateSummary()
                }
            })

        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextSecondField)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    recalculateSummary()
                }
            })

        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextFirstField)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    recalculateSummary()
                }
            })

        requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
            .findViewById<EditText>(R.id.editTextSecondField)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    recalculateSummary()
                }
            })

        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<EditText>(R.id.editTextFirstField)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Blank text is skipped, so clearing Retail neither recalculates nor broadcasts,
                // and the model's retailSales keeps its last non-blank value until getFilledData
                // copies the field.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0.toString().isNotEmpty()) {
                        recalculateSummary()
                        salesRDMFormResponse.retailSales = p0.toString()
                        if (salesRDMFormResponse.retailSales != "" && salesRDMFormResponse.retailSales != null) {
                            // LocalBroadcastManager.sendBroadcast only queues delivery, so
                            // StackRDMFormFragment's "calculate" receiver runs after this change
                            // finishes. By then formFillWatcher, added later to this same input
                            // and so called after this watcher, or the final
                            // processButtonByTextLength of updateUI, has saved SALES_RDM_INFO,
                            // which that receiver reads for the retail figure.
                            val intent = Intent("calculate")
                            context?.let {
                                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                            }
                        }
                    }
                }
            })

        // Attached to all 11 editable inputs, so the Next button state and fill percentage follow
        // each key-up and each text change.
        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextFirstField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<EditText>(R.id.editTextFirstField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextFirstField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<EditText>(R.id.editTextFirstField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextFirstField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextSecondField)
            .also { it.addTextChangedListener(formFillWatcher) }
            .setOnKeyListener(onKeyListener)
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener and
     * formFillWatcher exist before initView attaches them even though they are declared below it.
     * On each key release it refreshes the Next button, fill percentage and saved JSON; returning
     * false leaves the key for the EditText to handle. Soft keyboards generally send no key
     * events, which formFillWatcher covers.
     */
    private val onKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_UP) {
            processButtonByTextLength()
        }
        return@OnKeyListener false
    }

    /**
     * Follows text changes from any input method, skipped while updateUI fills the fields.
     */
    private val formFillWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            // While updateUI fills the eleven inputs, each setText lands here with isFillingForm
            // true, so their refreshes are replaced by the single processButtonByTextLength call
            // at the end of updateUI. With a hardware key both this and onKeyListener fire, so the
            // refresh runs twice with the same result.
            if (!isFillingForm) {
                processButtonByTextLength()
            }
        }
    }

    /**
     * Reads the eleven editable inputs trimmed, so text of only spaces counts as empty. All eleven
     * filled enables Next with the enabled background; any empty one disables it. It then reports
     * the fill percentage for "Sales" and saves getFilledData under SALES_RDM_INFO on every call,
     * view-details mode included.
     */
    private fun processButtonByTextLength() {
        val walkInsEmpty = requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val salesEmpty = requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val retailEmpty = requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val bookingsEmpty = requireView().findViewById<View>(R.id.layoutRetailAndBooking)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val repeatLeadsEmpty = requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0

        val conversionOmsEmpty = requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val bookingOmsEmpty = requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val qualifiedLeadsEmpty = requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val conversionCreEmpty = requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val actualStockEmpty = requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val parkSellStockEmpty = requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0

        if (!walkInsEmpty && !salesEmpty && !retailEmpty && !bookingsEmpty && !repeatLeadsEmpty &&
            !conversionOmsEmpty && !bookingOmsEmpty && !qualifiedLeadsEmpty && !conversionCreEmpty &&
            !actualStockEmpty && !parkSellStockEmpty
        ) {
            requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext).isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext)
                .background = resources.getDrawable(R.drawable.rounded_button_background_blue_enabled)
        } else {
            requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext).isEnabled = false
            requireView().findViewById<AppCompatButton>(R.id.buttonSalesNext)
                .background =
                resources.getDrawable(R.drawable.rounded_button_background_dark_grey_disabled)
        }
        // Percentage of the 11 input fields that are filled
        var sum = 0
        if (!walkInsEmpty) {
            sum += 1
        }
        if (!salesEmpty) {
            sum += 1
        }
        if (!repeatLeadsEmpty) {
            sum += 1
        }
        if (!retailEmpty) {
            sum += 1
        }
        if (!bookingsEmpty) {
            sum += 1
        }
        if (!bookingOmsEmpty) {
            sum += 1
        }
        if (!conversionOmsEmpty) {
            sum += 1
        }
        if (!qualifiedLeadsEmpty) {
            sum += 1
        }
        if (!conversionCreEmpty) {
            sum += 1
        }
        if (!actualStockEmpty) {
            sum += 1
        }
        if (!parkSellStockEmpty) {
            sum += 1
        }
        // Integer division truncates: 5 filled gives 500 / 11 = 45, 10 filled give 90, and only
        // all 11 give 100.
        val result = ((sum * 100) / 11).toInt()
        rdmFormClicksListener.onFormFillListener("Sales", result.toString())
        // Saved on every call, so the stored JSON matches the last refresh; view-details mode and
        // StackRDMFormFragment's penetration calculation both read this key.
        preferenceManager.writeString("SALES_RDM_INFO", getFilledData())
    }

    /**
     * Fills every input from salesRDMFormResponse with isFillingForm raised, recomputes the cards
     * in edit mode, and finally refreshes the button and saved JSON once. The finally block lowers
     * the flag even when a parse fails, so later typing is tracked again.
     */
    private fun updateUI() {
        try {
            isFillingForm = true
            // The baselines are read before any setText, because the recalculation watchers run on
            // each setText and add typed values to them. String.toInt throws NumberFormatException
            // on empty or decimal text such as "12.5"; the catch below then logs it and no input
            // is filled.
            oldTotalStocksActual = salesRDMFormResponse.actualStock.toInt()
            oldTotalSalesActual = salesRDMFormResponse.totalSalesActual.toInt()
            oldCertifiedStockActual = salesRDMFormResponse.certifiedStockActual.toInt()
            oldOmsContributionActual = salesRDMFormResponse.omsContributionActual.toInt()

            /*Stocks and Certified OMS*/
            requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.omsStocks)
            requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.certifiedStocks)

            /*Walk-ins and Sales */
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.walkins)
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.totalSales)

            /*Retail and Bookings*/
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.retailSales)
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.bookingsInHand)

            /*OMS Leads and Repeat Leads*/
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.omsLeads)
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.repeatLeads)

            /*Conversion and Booking through OMS*/
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.convOms)
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.bookingThruOms)

            /*Actual Stocks and Park & Sell Stock */
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.actualStock)
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.parkSellStock)

            /*Conversion thro CRE and Qualified Leads from CRE */
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(salesRDMFormResponse.qualLeadsFromCre)
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.convLeadsFromCre)

            // Placed after every watched setText above, whose recalculation writes computed values
            // into these same card inputs, so in view-details mode the saved values that
            // getFilledData took from the card are the ones left showing.
            if (isViewDetails) {

                requireView().findViewById<View>(R.id.layoutOMSContribution)
                    .findViewById<EditText>(R.id.editTextFirstField)
                    .setText(salesRDMFormResponse.omsContributionActual)
                requireView().findViewById<View>(R.id.layoutOMSContribution)
                    .findViewById<EditText>(R.id.editTextSecondField)
                    .setText(salesRDMFormResponse.omsContributionToday)
            }

            // The watchers already ran during the fill, but this runs once more with every input
            // set, so the cards reflect the complete form; a parse error here goes to the catch of
            // updateUI.
            if (!isViewDetails) {
                setValuesToCalculationVariables()
                updateFieldsOnDataChange()
            }
            processButtonByTextLength()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        } finally {
            isFillingForm = false
        }
    }

    private fun updateFieldsOnDataChange() {

        if (salesRDMFormResponse.totalStockTarget.isNotEmpty() && salesRDMFormResponse.totalStockTarget != "0") {
            // Example: actualStock "30" against totalStockTarget "40" gives 30 * 100 / 40 = 75.0,
            // passed to setAchievedPercentageColor.
            val stockPercentage =
                (salesRDMFormResponse.actualStock.toDouble() * 100) / salesRDMFormResponse.totalStockTarget.toDouble()
            setAchievedPercentageColor(
                requireView().findViewById<View>(R.id.layoutTotalStock)
                    .findViewById(R.id.textViewAchieved), stockPercentage
            )
        }
        var actualStocks =
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        // Compares trimmed text, so spaces alone count as blank and show 0.
        if (actualStocks.trim().isNotEmpty()) {
            // Re-parsing the typed text drops spaces and leading zeros: " 007" shows as "7".
            requireView().findViewById<View>(R.id.layoutTotalStock)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(
                    requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                        .findViewById<EditText>(R.id.editTextFirstField)
                        .text.toString().trim().toInt().toString()
                )
        } else {
            requireView().findViewById<View>(R.id.layoutTotalStock)
                .findViewById<EditText>(R.id.editTextFirstField).setText("0")
        }
        // model.actualStock was just set by setValuesToCalculationVariables, so it matches the
        // first input unless Actual Stock is blank or the form is view-only, in which case the
        // baseline is shown.
        requireView().findViewById<View>(R.id.layoutTotalStock)
            .findViewById<EditText>(R.id.editTextSecondField)
            .setText(salesRDMFormResponse.actualStock.toInt().toString())

        // A target of "0" skips the percentage above but still shows "Target : 0"; a blank target
        // leaves the previous target text.
        if (salesRDMFormResponse.totalStockTarget != "") {
            requireView().findViewById<View>(R.id.layoutTotalStock)
                .findViewById<TextView>(R.id.textViewTargetNo).text =
                "Target : " + salesRDMFormResponse.totalStockTarget.toInt()
        }

        if (salesRDMFormResponse.totalSalesTarget.isNotEmpty() && salesRDMFormResponse.totalSalesTarget != "0") {
            // Example: totalSalesActual "23" against target "20" gives 115.0; values above 100 are
            // passed on unchanged.
            val salesPercentage =
                (salesRDMFormResponse.totalSalesActual.toDouble() * 100) / salesRDMFormResponse.totalSalesTarget.toDouble()
            setAchievedPercentageColor(
                requireView().findViewById<View>(R.id.layoutTotalSale)
                    .findViewById(R.id.textViewAchieved), salesPercentage
            )
        }

        // The Sales input from this entry, not the accumulated total, fills the first Sales card
        // input.
        val walkInSale = requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        // A blank Sales input shows 0 here, while the card's total input still shows the baseline.
        if (walkInSale.trim().isNotEmpty()) {
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(
                    requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                        .findViewById<EditText>(R.id.editTextSecondField)
                        .text.toString().trim().toInt().toString()
                )
        } else {
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById<EditText>(R.id.editTextFirstField).setText("0")
        }

        if (salesRDMFormResponse.totalSalesActual != null) {
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(salesRDMFormResponse.totalSalesActual.toInt().toString())
        }

        if (salesRDMFormResponse.totalSalesTarget != null) {
            requireView().findViewById<View>(R.id.layoutTotalSale)
                .findViewById<TextView>(R.id.textViewTargetNo).text =
                "Target : " + salesRDMFormResponse.totalSalesTarget.toInt()
        }

        if (salesRDMFormResponse.certifiedStockTarget.isNotEmpty() && salesRDMFormResponse.certifiedStockTarget != "0") {
            // The divisor is the target parsed as Int, so a target such as "4.5" throws, while an
            // actual of "3" against "4" gives 75.0.
            val certifiedOMSPercentage =
                (salesRDMFormResponse.certifiedStockActual.toDouble() * 100) / salesRDMFormResponse.certifiedStockTarget.toInt()
            setAchievedPercentageColor(
                requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
                    .findViewById(R.id.textViewAchieved), certifiedOMSPercentage
            )
        }

        // certifiedStocks is the typed Certified Stocks value, or 0.0 when that input is blank,
        // shown truncated: 4.7 becomes 4.
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<EditText>(R.id.editTextFirstField)
            .setText(certifiedStocks.toInt().toString())
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<EditText>(R.id.editTextSecondField)
            .setText(salesRDMFormResponse.certifiedStockActual.toInt().toString())
        requireView().findViewById<View>(R.id.layoutCertifiedStockPercentage)
            .findViewById<TextView>(R.id.textViewTargetNo).text =
            "Target : " + salesRDMFormResponse.certifiedStockTarget.toInt()

        // Example: omsContributionActual "3" against target "4" gives 75.0.
        if (salesRDMFormResponse.omsContributionTarget.isNotEmpty() && salesRDMFormResponse.omsContributionTarget != "0") {
            val omsContributionPercentage =
                (salesRDMFormResponse.omsContributionActual.toDouble() * 100) / salesRDMFormResponse.omsContributionTarget.toDouble()

            setAchievedPercentageColor(
                requireView().findViewById<View>(R.id.layoutOMSContribution)
                    .findViewById<TextView>(R.id.textViewAchieved), omsContributionPercentage
            )
        }

        // retailSales keeps its last parsed value, but setValuesToCalculationVariables resets
        // conversionThruOMS to 0.0 whenever either input is blank, so the card then shows 0.
        // Example: 9 conversions over 2 retail gives 4.5, shown as 4.
        if (retailSales != 0.0) {
            val temp = ((conversionThruOMS) / (retailSales)).toInt()
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText("" + temp)
        } else {
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById<EditText>(R.id.editTextFirstField).setText("0")
        }
        // Shows the accumulated value, which getFilledData later reads back from this input into
        // omsContributionActual.
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<EditText>(R.id.editTextSecondField)
            .setText((salesRDMFormResponse.omsContributionActual.toInt()).toString())
        requireView().findViewById<View>(R.id.layoutOMSContribution)
            .findViewById<TextView>(R.id.textViewTargetNo).text =
            "Target : " + salesRDMFormResponse.omsContributionTarget.toInt()
    }

    /**
     * Copies the user-editable inputs and both OMS contribution card inputs into
     * salesRDMFormResponse and returns the whole model as JSON. Raw text is copied, so blank or
     * spaced input replaces computed values such as actualStock until the next recalculation; the
     * Stocks on OMS, Certified Stocks and OMS Leads inputs are not copied back. The JSON is what
     * Next sends and what processButtonByTextLength saves.
     */
    private fun getFilledData(): String {
        salesRDMFormResponse.walkins =
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.totalSales =
            requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        salesRDMFormResponse.retailSales =
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.bookingsInHand =
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        salesRDMFormResponse.retailSales =
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.bookingsInHand =
            requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        salesRDMFormResponse.repeatLeads =
            requireView().findViewById<View>(R.id.layoutOMSLeadAndRepeatLeads)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()

        salesRDMFormResponse.convOms =
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.bookingThruOms =
            requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        salesRDMFormResponse.qualLeadsFromCre =
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.convLeadsFromCre =
            requireView().findViewById<View>(R.id.layoutQualifiedAndConversionThroughCRE)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()

        salesRDMFormResponse.actualStock =
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        salesRDMFormResponse.parkSellStock =
            requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        // stockNumber mirrors the Actual Stock text just copied, blank included.
        salesRDMFormResponse.stockNumber = salesRDMFormResponse.actualStock
        // The OMS card inputs are read back, so the saved JSON holds what the card last displayed:
        // the total input goes to omsContributionActual and the number input to
        // omsContributionToday.
        salesRDMFormResponse.omsContributionActual =
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        salesRDMFormResponse.omsContributionToday =
            requireView().findViewById<View>(R.id.layoutOMSContribution)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        return Gson().toJson(salesRDMFormResponse)
    }

    /**
     * Called by the recalculation watchers. Only NumberFormatException is caught, from text that
     * is not a whole number where toInt is used; any other exception reaches the TextWatcher's
     * caller.
     */
    private fun recalculateSummary() {
        try {
            setValuesToCalculationVariables()
            updateFieldsOnDataChange()
        } catch (e: NumberFormatException) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Turns the current inputs into working numbers and accumulated totals in
     * salesRDMFormResponse. Each metric uses the typed value only when its input is non-blank and
     * the form is editable; otherwise the model gets the baseline from updateUI. Example: Sales
     * "3" with oldTotalSalesActual 20 gives totalSalesActual "23", and a blank Sales input gives
     * "20".
     */
    private fun setValuesToCalculationVariables() {
        var actualStockInput = requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        if (actualStockInput.trim().isNotEmpty() && !isViewDetails) {
            actualStockInput = requireView().findViewById<View>(R.id.layoutActualAndParkAndSellStock)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
            // Actual stock is not added to its baseline: " 12" becomes "12" and replaces the
            // loaded value.
            salesRDMFormResponse.actualStock = (actualStockInput.trim().toInt()).toString()
        } else {
            salesRDMFormResponse.actualStock =
                ((oldTotalStocksActual)).toString()
        }

        val salesInput = requireView().findViewById<View>(R.id.layoutWalkInAndSales)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        if (salesInput.trim().isNotEmpty() && !isViewDetails) {
            salesRDMFormResponse.totalSalesActual =
                (requireView().findViewById<View>(R.id.layoutWalkInAndSales)
                    .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().toInt() + oldTotalSalesActual).toString()
        } else {
            salesRDMFormResponse.totalSalesActual =
                ((oldTotalSalesActual)).toString()
        }

        val certifiedStocksInput = requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        if (certifiedStocksInput.trim().isNotEmpty() && !isViewDetails) {
            // Parsed as Double and truncated only when added: "4.7" with a baseline of 10 gives
            // certifiedStockActual "14", while certifiedStocks keeps 4.7 for the card.
            certifiedStocks =
                requireView().findViewById<View>(R.id.layoutStocksAndCertifiedOMS)
                    .findViewById<EditText>(R.id.editTextSecondField).text.toString().toDouble()
            salesRDMFormResponse.certifiedStockActual =
                ((certifiedStocks.toInt()) + oldCertifiedStockActual).toString()
        } else {
            certifiedStocks = 0.0
            salesRDMFormResponse.certifiedStockActual =
                ((oldCertifiedStockActual)).toString()
        }

        val conversionThruOmsInput = requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        // OMS contribution needs both Conversion through OMS and Retail filled. The ratio is
        // truncated to Int before the baseline is added: 6 / 4 = 1.5 becomes 1, and with a
        // baseline of 2 that gives "3". A retail of 0 gives the baseline alone.
        if (conversionThruOmsInput.trim().isNotEmpty()) {
            val retailIp = requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
            // In view-details mode the inputs hold saved text, but this branch is skipped, so the
            // totals stay at their baselines.
            if (retailIp.trim().isNotEmpty() && !isViewDetails) {
                conversionThruOMS =
                    requireView().findViewById<View>(R.id.layoutConversionAndBookingThroughOMS)
                        .findViewById<EditText>(R.id.editTextFirstField).text.toString().toDouble()
                retailSales =
                    requireView().findViewById<View>(R.id.layoutRetailAndBooking)
                        .findViewById<EditText>(R.id.editTextFirstField).text.toString().toDouble()
                if (retailSales != 0.0) {
                    salesRDMFormResponse.omsContributionActual =
                        ((conversionThruOMS / retailSales).toInt() + oldOmsContributionActual).toString()
                } else {
                    salesRDMFormResponse.omsContributionActual = oldOmsContributionActual.toString()
                }
                // Returning here keeps the parsed conversionThruOMS for the card; the reset below
                // runs on every other path.
                return
            }
        }
        // Reached when either input is blank or the form is view-only. omsContributionActual is
        // left as it was on this path, so the card's total input keeps its last value while the
        // number input drops to 0.
        conversionThruOMS = 0.0
    }

    /**
     * Requests the dealer's sales item with the token from callGetToken, using the dealer code
     * saved under SELECTED_DEALER_CODE, blank if none. The spinner shown by callGetToken is hidden
     * on success, on failure and on exceptions, whenever the fragment still has an activity.
     */
    private fun getSalesInfo(token: String) {
        val dealerCode = preferenceManager.readString("SELECTED_DEALER_CODE", "")

        val url = "RDRForm/GetRDRSalesItem?dealerCode=$dealerCode"

        // The call is asynchronous; both callbacks run after this method has returned.
        val call = RetroBase.retroInterface.getFromWeb(url, "Bearer $token")

        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                    val gson = Gson()
                    // The body is typed only as Any?, so it is turned back into JSON and parsed as
                    // SalesRDMFormInfoModel. For an unsuccessful status Retrofit's body() is null,
                    // which Gson writes as "null" and reads back as null; assigning that to the
                    // non-null property throws, so the catch runs and the form stays unfilled.
                    val jsonString = gson.toJson(response.body())
                    salesRDMFormResponse =
                        Gson().fromJson(jsonString, SalesRDMFormInfoModel::class.java)
                    Log.d(TAG, "onResponse: $salesRDMFormResponse")
                    updateUI()
                } catch (e: Exception) {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                    Log.e(TAG, e.message.toString())
                }
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                // A network failure only hides the spinner; the inputs stay blank and nothing is
                // logged.
                activity?.let { SpinnerManager.hideSpinner(it) }
            }
        })
    }

    /**
     * Starts the two-step load: shows the spinner, requests a token with a default-constructed
     * RDRTokenRequest, and passes the token to getSalesInfo. A response that fails to parse is
     * caught and hides the spinner without loading data.
     */
    private fun callGetToken() {
        SpinnerManager.showSpinner(requireActivity())

        val obj = RDRTokenRequest()

        val call = RetroBase.retroInterface
            .getFromWeb(obj, "Auth")

        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    val gson = Gson()
                    val jsonString = gson.toJson(response.body())
                    val responseModel = Gson().fromJson(jsonString, RDRTokenResponse::class.java)
                    Log.i(TAG, "onResponse: " + responseModel.token)
                    // Only a parsed token continues the chain; the spinner stays up until
                    // getSalesInfo's callback hides it.
                    getSalesInfo(responseModel.token)
                } catch (e: Exception) {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                    Log.e(TAG, e.message.toString())
                }
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                activity?.let { SpinnerManager.hideSpinner(it) }
            }
        })
    }

    companion object {
        val TAG: String = SalesRDMFormFragment::class.java.simpleName

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * param1 becomes the view-details flag read in onCreate. The listener goes into a static
         * field of BaseRDMFormFragment, which StackRDMFormFragment.newInstance also writes, so
         * whichever fragment was created last decides where both fragments' Next clicks and fill
         * percentages go.
         */
        @JvmStatic
        fun newInstance(param1: Boolean, param2: String?, listener: RDMFormClicksListener): SalesRDMFormFragment {
            val fragment = SalesRDMFormFragment()
            val args = Bundle()
            args.putBoolean(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            BaseRDMFormFragment.rdmFormClicksListener = listener
            return fragment
        }
    }
}
