/*
 * Drives the stack section of the same multi-part form: five input rows, one of them a single
 * full-width input, and four cards for finance penetration, warranty penetration, pending RCs and
 * royalty status. Data comes from the server through a token request or, in view-details mode,
 * from JSON saved under STACK_RDM_INFO. Finance and warranty penetration divide typed counts by
 * the retail figure that SalesRDMFormFragment saves under SALES_RDM_INFO, and its "calculate"
 * broadcast triggers that recalculation again. Input changes refresh the Next button and fill
 * percentage, and the form JSON is saved on resume and whenever more than half is filled.
 */
package solrarex.rdrform.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import solrarex.rdrform.model.StackRDMFormInfoModel
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Same key strings as in the companion object, so newInstance and onCreate agree on the Bundle
 * keys whichever pair resolves.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [StackRDMFormFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StackRDMFormFragment : BaseRDMFormFragment() {
    private var param1: Boolean? = null
    private var param2: String? = null
    private lateinit var mView: View
    /**
     * Today's finance and warranty penetration as percentages of retail, set by
     * setValuesToCalculationVariables and shown truncated in the cards' number inputs.
     */
    private var financePenetrationCalculation: Double = 0.0
    private var warrantyPenetrationCalculation: Double = 0.0
    /**
     * Accumulated values captured from the loaded model in updateUI; the calculated values are
     * added to them when the inputs are filled and the form is editable.
     */
    private var oldFinancePenetrationActual: Int = 0
    private var oldWarrantyPenetrationActual: Int = 0
    private var oldPendingRCs: Int = 0
    /**
     * Model shared by loading, calculation and saving; replaced whole when server or saved JSON is
     * parsed, and serialized by getFilledData.
     */
    private var stackRDMFormResponse: StackRDMFormInfoModel = StackRDMFormInfoModel()

    companion object {
        val TAG: String = StackRDMFormFragment.javaClass.simpleName
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        // Same contract as SalesRDMFormFragment.newInstance: param1 is the view-details flag, and
        // the listener goes into BaseRDMFormFragment's shared static field, so the fragment
        // created last receives Next clicks and fill percentages from both.
        @JvmStatic
        fun newInstance(
            param1: Boolean,
            param2: String?,
            listener: RDMFormClicksListener
        ): StackRDMFormFragment {
            val fragment = StackRDMFormFragment()
            val args = Bundle()
            args.putBoolean(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            rdmFormClicksListener = listener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The Boolean argument selects view-details mode, which every isViewDetails branch
            // reads.
            isViewDetails = it.getBoolean(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Log.i(TAG, "onCreateView: ")
        mView = inflater.inflate(R.layout.fragment_stack_rdm_form, container, false)
        return mView
    }

    /**
     * initView must run before the load so labels and watchers exist when updateUI sets text. The
     * receiver is registered after the initial load and paired with the unregister in
     * onDestroyView, so it lives only as long as this view; broadcasts sent while it is not
     * registered reach nothing here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        try {
            if (!isViewDetails) {
                callGetToken()
            } else {
                // View-details mode reads what saveFormData last wrote; a blank string leaves the
                // form as initView set it.
                val savedData: String = preferenceManager.readString(
                    "STACK_RDM_INFO",
                    ""
                )
                if (savedData.trim().isNotEmpty()) {
                    stackRDMFormResponse = Gson().fromJson(savedData, StackRDMFormInfoModel::class.java)
                    updateUI()
                }
            }
        } catch (e: Exception) {
            Log.e(ProcurementRDMFormFragment.TAG, e.message.toString())
        }
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                myBroadcastReceiver,
                IntentFilter("calculate")
            )
        }
    }

    /**
     * Undoes the registration from onViewCreated; later "calculate" broadcasts no longer reach
     * this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                myBroadcastReceiver
            )
        }
    }

    /**
     * Runs when SalesRDMFormFragment changes Retail. It recomputes penetration from the saved
     * SALES_RDM_INFO and refreshes the cards, but does not refresh the Next button or save,
     * because updateFieldsOnDataChange only writes card inputs, and those have no fill watchers.
     */
    private val myBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setValuesToCalculationVariables()
            updateFieldsOnDataChange()
        }
    }

    /**
     * Configures five input rows and four cards whose child ids repeat in each included layout, so
     * every lookup starts from the row's own id. The Royalty Collected input is
     * editTextSecondField1, not editTextSecondField, and the Royalty Rs row hides its two-field
     * layout in favour of a single full-width input. On the cards only the Pending RCs total input
     * is passed as editable; the rest get false and a null label.
     */
    private fun initView() {
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Warranty Units"
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Warranty Value"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextFirstField), true,
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<TextView>(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextSecondField), true,
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<TextView>(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<TextView>(R.id.textViewFirstField).text = "Finance No"
        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Aggregator No"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextFirstField), true,
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<TextView>(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextSecondField), true,
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<TextView>(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<TextView>(R.id.textViewFirstField).text =
            "Finance cases need intervention"
        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Pending \nRCs"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextFirstField), true,
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<TextView>(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextSecondField), true,
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<TextView>(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewFirstField).text = "MIBL no"
        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewSecondField).text = "Royalty Collected"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextFirstField), true,
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<TextView>(R.id.textViewFirstField)
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField1), true,
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<TextView>(R.id.textViewSecondField)
        )

        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<LinearLayout>(R.id.linLayHeader).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<LinearLayout>(R.id.linLayDouble).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<LinearLayout>(R.id.linLayFull).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<TextView>(R.id.textViewFullLayout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<TextView>(R.id.textViewFullLayout).text = "Royalty Rs"
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutRoyaltyRs)
                .findViewById<EditText>(R.id.editTextFullLayout), true,
            requireView().findViewById<View>(R.id.layoutRoyaltyRs)
                .findViewById<TextView>(R.id.textViewFullLayout)
        )

        // Card layout: the first input holds the calculated value for this entry, the second the
        // accumulated value, with target and achieved texts filled by updateFieldsOnDataChange.
        requireView().findViewById<View>(R.id.layoutFinancePenetration)
            .findViewById<TextView>(R.id.textViewTitle).text = "Finance Penetration"
        requireView().findViewById<View>(R.id.layoutFinancePenetration)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutFinancePenetration)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutFinancePenetration)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutFinancePenetration)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE

        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<EditText>(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<EditText>(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
            .findViewById<TextView>(R.id.textViewTitle).text = "Warranty Penetration"
        requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
            .findViewById<TextView>(R.id.textViewFirstField).text =
            getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<EditText>(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<EditText>(R.id.editTextSecondField), false, null
        )

        requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<TextView>(R.id.textViewTitle).text = "Pending RCs"
        requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_number)
        requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_mtd)
        requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutPendingRCs)
                .findViewById<EditText>(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutPendingRCs)
                .findViewById<EditText>(R.id.editTextSecondField), true,
            requireView().findViewById<View>(R.id.layoutPendingRCs)
                .findViewById<TextView>(R.id.textViewSecondField)
        )

        // Both labels use title_status, and updateFieldsOnDataChange puts the same
        // royaltyCollected text in both inputs.
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewTitle).text = "Royalty Collected"
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewFirstField).text = getString(R.string.title_status)
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewSecondField).text = getString(R.string.title_status)
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
            .findViewById<TextView>(R.id.textViewSecondField).inputType = InputType.TYPE_CLASS_TEXT

        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextFirstField), false, null
        )
        setEditTextEditable(
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField), false, null
        )

        // Only hides the button; its click listener is still set below.
        if (isViewDetails) {
            requireView().findViewById<AppCompatButton>(R.id.buttonStackNext).visibility = View.GONE

        }
        requireView().findViewById<AppCompatButton>(R.id.buttonStackNext)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Sends getFilledData's JSON to the shared listener; building it also copies
                    // the inputs into stackRDMFormResponse.
                    rdmFormClicksListener.onNextButtonClick(getFilledData())
                }
            })
        // Royalty Collected is the only input whose own watcher refreshes the button and
        // percentage directly; it gets no fieldTextWatcher below. It recalculates first, so
        // royaltyCollected is copied into the model before the royalty card reads it.
        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<EditText>(R.id.editTextSecondField1).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                setValuesToCalculationVariables()
                updateFieldsOnDataChange()
                processButtonByTextLength()
            }
        })
        // Finance No and Warranty Value recompute on every change, blank included; Warranty Units
        // and the Pending RC input below recompute only when non-blank, so clearing one of those
        // leaves the cards showing earlier values until another watched input changes.
        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<EditText>(R.id.editTextFirstField).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                setValuesToCalculationVariables()
                updateFieldsOnDataChange()
            }
        })
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextSecondField).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                setValuesToCalculationVariables()
                updateFieldsOnDataChange()
            }
        })
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextFirstField).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isNotEmpty()) {
                    setValuesToCalculationVariables()
                    updateFieldsOnDataChange()
                }
            }
        })
        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<EditText>(R.id.editTextSecondField).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isNotEmpty()) {
                    setValuesToCalculationVariables()
                    updateFieldsOnDataChange()
                }
            }
        })
        // Every other input gets both listeners: onKeyListener for hardware key releases and
        // fieldTextWatcher for other text changes, so the Next button and fill percentage follow
        // them either way.
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextFirstField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextSecondField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<EditText>(R.id.editTextFirstField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<EditText>(R.id.editTextSecondField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<EditText>(R.id.editTextFirstField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<EditText>(R.id.editTextSecondField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<EditText>(R.id.editTextFirstField).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
        // Gets only the key listener, because its own watcher above already calls
        // processButtonByTextLength on each change.
        requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<EditText>(R.id.editTextSecondField1).setOnKeyListener(onKeyListener)
        requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<EditText>(R.id.editTextFullLayout).apply { setOnKeyListener(onKeyListener); addTextChangedListener(fieldTextWatcher) }
    }

    /**
     * Runs after onViewCreated on each resume, so in view-details mode the saved JSON has already
     * been read before this overwrites it. On the first resume in edit mode the server reply can
     * still be pending, and this saves the inputs as they are at that moment.
     */
    override fun onResume() {
        super.onResume()
        saveFormData()
    }

    /**
     * Initialized at construction, before initView attaches it. Returns false so the EditText
     * still handles the key; soft keyboards generally send no key events, which fieldTextWatcher
     * covers.
     */
    private val onKeyListener = object : View.OnKeyListener {
        override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                processButtonByTextLength()
            }
            return false
        }
    }

    /**
     * Text input that arrives without key events also refreshes the button state and progress.
     * The refresh is posted so a run of programmatic setText calls completes first.
     */
    private val fieldTextWatcher = object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            // view is read again inside the runnable, so a refresh queued before the view was
            // destroyed is dropped instead of letting requireView throw. Each change queues its
            // own refresh, so the watched inputs that updateUI sets each queue one, and all of
            // them run after updateUI returns.
            view?.post { if (view != null) processButtonByTextLength() }
        }
    }

    /**
     * Checks ten inputs, trimmed so spaces alone count as empty. The Pending RCs total input on
     * the card is among them, and updateFieldsOnDataChange sets it from pendingRcActual rather
     * than from the user. All ten filled enables Next; then the percentage goes to the listener as
     * "Stack" and the form is saved only above half.
     */
    private fun processButtonByTextLength() {
        val warrantyUnitsEmpty = requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val warrantyValueEmpty = requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val financeNoEmpty = requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val aggregatorNoEmpty = requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val financeInterventionEmpty =
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val pendingRC90DaysEmpty = requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val miblNoEmpty = requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().length == 0
        val royaltyCollectedEmpty = requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
            .findViewById<EditText>(R.id.editTextSecondField1).text.toString().trim().length == 0
        val royaltyMoneyEmpty = requireView().findViewById<View>(R.id.layoutRoyaltyRs)
            .findViewById<EditText>(R.id.editTextFullLayout).text.toString().trim().length == 0
        val pendingRcsEmpty = requireView().findViewById<View>(R.id.layoutPendingRCs)
            .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().length == 0
        val save: Boolean = !(warrantyUnitsEmpty || warrantyValueEmpty
                || financeNoEmpty || aggregatorNoEmpty || royaltyMoneyEmpty
                || pendingRcsEmpty || financeInterventionEmpty
                || pendingRC90DaysEmpty || miblNoEmpty || royaltyCollectedEmpty)
        if (save) {
            requireView().findViewById<AppCompatButton>(R.id.buttonStackNext).isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.buttonStackNext).background =
                resources.getDrawable(R.drawable.rounded_button_background_blue_enabled)
        } else {
            requireView().findViewById<AppCompatButton>(R.id.buttonStackNext).isEnabled = false
            requireView().findViewById<AppCompatButton>(R.id.buttonStackNext).background =
                resources.getDrawable(R.drawable.rounded_button_background_dark_grey_disabled)
        }

        // Share of the ten fields that are filled in, as a percentage
        var percent = 0
        if (!warrantyUnitsEmpty) {
            percent++
        }
        if (!warrantyValueEmpty) {
            percent++
        }
        if (!financeNoEmpty) {
            percent++
        }
        if (!aggregatorNoEmpty) {
            percent++
        }
        if (!financeInterventionEmpty) {
            percent++
        }
        if (!royaltyMoneyEmpty) {
            percent++
        }
        if (!pendingRC90DaysEmpty) {
            percent++
        }
        if (!miblNoEmpty) {
            percent++
        }
        if (!royaltyCollectedEmpty) {
            percent++
        }
        if (!pendingRcsEmpty) {
            percent++
        }
        // Example: 7 filled gives 70 and is saved; 5 filled give exactly 50, which is not above
        // 50, so nothing is written.
        percent = (percent * 100) / 10
        rdmFormClicksListener.onFormFillListener("Stack", percent.toString())
        if (percent > 50) {
            saveFormData()
        }
    }

    /**
     * Writes the current form JSON under STACK_RDM_INFO, which view-details mode reads back in
     * onViewCreated; getFilledData copies the inputs into the model first.
     */
    private fun saveFormData() {
        preferenceManager.writeString(
            "STACK_RDM_INFO",
            getFilledData()
        )
    }

    /**
     * Puts the loaded model into the inputs, then in edit mode recalculates once more with every
     * input set and refreshes the button, percentage and save. There is no fill flag here: each
     * setText on a watched input recalculates at once and queues a refresh. An exception stops the
     * fill where it occurs and is only logged.
     */
    private fun updateUI() {
        try {
            // The three baselines must be captured before any setText below, because each setText
            // fires a TextWatcher that runs setValuesToCalculationVariables, which adds the typed
            // value to these baselines. Empty text counts as 0 and "35.0" as 35, as the MTD
            // fields display it.
            oldFinancePenetrationActual = stackRDMFormResponse.financePenetrationActual.toDoubleOrNull()?.toInt() ?: 0
            oldWarrantyPenetrationActual = stackRDMFormResponse.warrantyPenetrationActual.toDoubleOrNull()?.toInt() ?: 0
            oldPendingRCs = stackRDMFormResponse.pendingRcActual.toDoubleOrNull()?.toInt() ?: 0
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextSecondField).setText(stackRDMFormResponse.pendingRc90Days)
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField1).setText(stackRDMFormResponse.royaltyCollected)
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(stackRDMFormResponse.financeIntervention)
            requireView().findViewById<View>(R.id.layoutRoyaltyRs)
                .findViewById<EditText>(R.id.editTextFullLayout)
                .setText(stackRDMFormResponse.royaltyMoneyActual)
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(stackRDMFormResponse.royaltyCollected)
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextFirstField).setText(stackRDMFormResponse.miblNo)
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(stackRDMFormResponse.warrantyUnits)
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(stackRDMFormResponse.warrantyValue)
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextFirstField).setText(stackRDMFormResponse.financeNo)
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextSecondField).setText(stackRDMFormResponse.aggregatorNo)
            // Comes after every watched setText above, because those watchers run
            // updateFieldsOnDataChange, which writes the calculated value into these same inputs;
            // the saved values must be set last to stay visible.
            if (isViewDetails) {
                requireView().findViewById<View>(R.id.layoutFinancePenetration)
                    .findViewById<EditText>(R.id.editTextFirstField)
                    .setText(stackRDMFormResponse.financePenetrationToday)
                requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                    .findViewById<EditText>(R.id.editTextFirstField)
                    .setText(stackRDMFormResponse.warrantyPenetrationToday)
            }
            // View-only mode skips this and keeps what the watchers computed during the fill.
            if (!isViewDetails) {
                setValuesToCalculationVariables()
                updateFieldsOnDataChange()
            }
            // Refreshes once directly, since fieldTextWatcher refreshes are only queued; this call
            // also saves when more than half is filled.
            processButtonByTextLength()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun updateFieldsOnDataChange() {
        try {
            if (stackRDMFormResponse.financePenetrationTarget.isNotEmpty()
                && stackRDMFormResponse.financePenetrationTarget != "0") {
                // Example: financePenetrationActual "65" against target "80" gives 81.25, handed
                // to setAchievedPercentageColor.
                val achievedPercentage: Double = ((stackRDMFormResponse.financePenetrationActual.toDouble()
                        * 100) / stackRDMFormResponse.financePenetrationTarget.toDouble())
                setAchievedPercentageColor(
                    requireView().findViewById<View>(R.id.layoutFinancePenetration)
                        .findViewById<TextView>(R.id.textViewAchieved), achievedPercentage
                )
            }
            // Today's share, truncated: 33.33 shows as 33.
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText("${financePenetrationCalculation.toInt()}")
            // Parsed as Double first, so a value such as "35.0" displays as 35.
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText("${stackRDMFormResponse.financePenetrationActual.toDouble().toInt()}")
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<TextView>(R.id.textViewTargetNo)
                .text =
                "Target : ${stackRDMFormResponse.financePenetrationTarget.toDouble().toInt()}"

            if (stackRDMFormResponse.warrantyPenetrationTarget.isNotEmpty()
                && stackRDMFormResponse.warrantyPenetrationTarget != "0") {
                val achievedPercentage: Double = ((stackRDMFormResponse.warrantyPenetrationActual.toDouble()
                        * 100) / stackRDMFormResponse.warrantyPenetrationTarget.toDouble())
                setAchievedPercentageColor(
                    requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                        .findViewById<TextView>(R.id.textViewAchieved), achievedPercentage
                )
            }
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText("${warrantyPenetrationCalculation.toInt()}")
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(
                    "${
                        stackRDMFormResponse.warrantyPenetrationActual.toDouble()
                            .toInt()
                    }"
                )
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<TextView>(R.id.textViewTargetNo)
                .text =
                "Target : ${stackRDMFormResponse.warrantyPenetrationTarget.toDouble().toInt()}"

            // Only a non-blank target is required here; the text comes from
            // setAchievedPercentageColorForPendingRCs, which decides on pendingRcActual alone.
            if (stackRDMFormResponse.pendingRcTarget.isNotEmpty()) {
                val achievedPercentage: Double = (stackRDMFormResponse.pendingRcActual.toDouble()
                        * 100) / stackRDMFormResponse.pendingRcTarget.toDouble()
                setAchievedPercentageColorForPendingRCs(
                    requireView().findViewById<View>(R.id.layoutPendingRCs)
                        .findViewById<TextView>(R.id.textViewAchieved), achievedPercentage,
                    stackRDMFormResponse.pendingRcActual
                )
            }
            // The target is shown as stored, without the number conversion used on the other
            // cards.
            requireView().findViewById<View>(R.id.layoutPendingRCs)
                .findViewById<TextView>(R.id.textViewTargetNo)
                .text =
                "Target : ${stackRDMFormResponse.pendingRcTarget}"

            // The royalty status text follows royaltyCollected, both card inputs repeat that same
            // text, and the target line shows royaltyMoneyTarget.
            setAchievedPercentageColorForRoyalty(
                requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                    .findViewById<TextView>(R.id.textViewAchieved),
                stackRDMFormResponse.royaltyCollected
            )
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextFirstField)
                .setText(stackRDMFormResponse.royaltyCollected)
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(stackRDMFormResponse.royaltyCollected)
            requireView().findViewById<View>(R.id.layoutRoyaltyCollected)
                .findViewById<TextView>(R.id.textViewTargetNo)
                .text =
                "Target : ${stackRDMFormResponse.royaltyMoneyTarget}"

            // The card's number input mirrors the Pending RC input of the row above, parsed to
            // drop spaces and leading zeros, or 0 when blank.
            if (requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                    .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().isNotEmpty()) {
                requireView().findViewById<View>(R.id.layoutPendingRCs)
                    .findViewById<EditText>(R.id.editTextFirstField)
                    .setText(
                        "${
                            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                                .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim()
                                .toInt()
                        }"
                    )
            } else {
                requireView().findViewById<View>(R.id.layoutPendingRCs)
                    .findViewById<EditText>(R.id.editTextFirstField)
                    .setText(
                        "0"
                    )
            }
            // The total input holds pendingRcActual, and processButtonByTextLength counts it as
            // one of the ten inputs.
            requireView().findViewById<View>(R.id.layoutPendingRCs)
                .findViewById<EditText>(R.id.editTextSecondField)
                .setText(stackRDMFormResponse.pendingRcActual)

        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun setValuesToCalculationVariables() {
        try {
            // pendingRc90Days takes the raw text, blank included.
            stackRDMFormResponse.pendingRc90Days = requireView().findViewById<View>(
                R.id.layoutFinanceCasesAndPendingRCs
            ).findViewById<EditText>(R.id.editTextSecondField).text.toString()
            // Royalty Collected is copied only when non-empty, so clearing it keeps the previous
            // status in the model until getFilledData copies the blank text.
            if (requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                    .findViewById<EditText>(R.id.editTextSecondField1).text.toString() != "") {
                stackRDMFormResponse.royaltyCollected = requireView().findViewById<View>(
                    R.id.layoutMIBLAndRoyaltyCollected
                ).findViewById<EditText>(R.id.editTextSecondField1).text.toString()
            }

            if (requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                    .findViewById<EditText>(R.id.editTextSecondField).text.toString().trim().isNotEmpty()
                && !isViewDetails) {
                // Example: 2 typed with oldPendingRCs 5 gives "7"; a blank input or view-only mode
                // gives "5".
                stackRDMFormResponse.pendingRcActual = (requireView().findViewById<View>(
                    R.id.layoutFinanceCasesAndPendingRCs
                ).findViewById<EditText>(R.id.editTextSecondField).text.toString()
                    .trim().toInt() + oldPendingRCs).toString()
            } else {
                stackRDMFormResponse.pendingRcActual = oldPendingRCs.toString()
            }
            // SALES_RDM_INFO is blank until SalesRDMFormFragment first saves; Gson returns null
            // for blank input, and the elvis return then leaves both penetrations unchanged.
            val model: SalesRDMFormInfoModel = Gson().fromJson(
                preferenceManager.readString("SALES_RDM_INFO", ""),
                SalesRDMFormInfoModel::class.java
            ) ?: return
            // Retail strings "0" and "00" go to the baseline branch; other zero or negative values
            // such as "0.0" fail the > 0 test below and change nothing.
            if (requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                    .findViewById<EditText>(R.id.editTextFirstField).text.toString()
                    .trim().isNotEmpty()
                && model.retailSales != "0" && model.retailSales != "00" && !isViewDetails) {
                val amount = requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                    .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().toDouble()
                if (model.retailSales.toDouble() > 0) {
                    // Example: Finance No 3 over retail 12 gives 25.0; with
                    // oldFinancePenetrationActual 40 the model gets "65" and the card's number
                    // input shows 25.
                    financePenetrationCalculation =
                        (amount / model.retailSales.toDouble()) * 100
                    stackRDMFormResponse.financePenetrationActual =
                        (financePenetrationCalculation + oldFinancePenetrationActual).toInt().toString()
                }
            } else {
                // Reached when Finance No is blank, retail is "0" or "00", or the form is
                // view-only: the card shows 0 and the model falls back to the baseline.
                financePenetrationCalculation = 0.0
                stackRDMFormResponse.financePenetrationActual = oldFinancePenetrationActual.toString()
            }

            if (requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                    .findViewById<EditText>(R.id.editTextFirstField).text.toString()
                    .trim().isNotEmpty()
                && model.retailSales != "0" && model.retailSales != "00" && !isViewDetails) {
                val amount = requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                    .findViewById<EditText>(R.id.editTextFirstField).text.toString().trim().toDouble()
                if (model.retailSales.toDouble() > 0) {
                    // Same shape with Warranty Units: 5 over retail 8 gives 62.5, and a baseline
                    // of 10 stores (62.5 + 10).toInt() = "72"; the sum is truncated, not each
                    // part.
                    warrantyPenetrationCalculation =
                        (amount / model.retailSales.toDouble()) * 100
                    stackRDMFormResponse.warrantyPenetrationActual =
                        (warrantyPenetrationCalculation + oldWarrantyPenetrationActual).toInt().toString()
                }
            } else {
                // Same fallback as finance: blank Warranty Units, retail "0" or "00", or view-only
                // mode.
                warrantyPenetrationCalculation = 0.0
                stackRDMFormResponse.warrantyPenetrationActual = oldWarrantyPenetrationActual.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copies every user input and both penetration number inputs into stackRDMFormResponse, then
     * serializes it with Gson. Computed values such as pendingRcActual and the penetration actuals
     * stay as setValuesToCalculationVariables left them, and Royalty Collected is copied here even
     * when blank.
     */
    private fun getFilledData(): String {
        stackRDMFormResponse.warrantyUnits =
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        stackRDMFormResponse.warrantyValue =
            requireView().findViewById<View>(R.id.layoutWarrantyUnitsAndValue)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        stackRDMFormResponse.financeNo =
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        stackRDMFormResponse.aggregatorNo =
            requireView().findViewById<View>(R.id.layoutFinanceAndAggregatorNo)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        stackRDMFormResponse.financeIntervention =
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        stackRDMFormResponse.miblNo =
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        stackRDMFormResponse.royaltyCollected =
            requireView().findViewById<View>(R.id.layoutMIBLAndRoyaltyCollected)
                .findViewById<EditText>(R.id.editTextSecondField1).text.toString()
        stackRDMFormResponse.royaltyMoneyActual =
            requireView().findViewById<View>(R.id.layoutRoyaltyRs)
                .findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        stackRDMFormResponse.pendingRc90Days =
            requireView().findViewById<View>(R.id.layoutFinanceCasesAndPendingRCs)
                .findViewById<EditText>(R.id.editTextSecondField).text.toString()
        stackRDMFormResponse.financePenetrationToday =
            requireView().findViewById<View>(R.id.layoutFinancePenetration)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        stackRDMFormResponse.warrantyPenetrationToday =
            requireView().findViewById<View>(R.id.layoutWarrantyPenetration)
                .findViewById<EditText>(R.id.editTextFirstField).text.toString()
        val data = Gson().toJson(stackRDMFormResponse)
        return data
    }

    /**
     * Sets the status from pendingRcActual alone: "0" gives "100% Achieved" in green, any positive
     * count "0% Achieved" in red, and a negative count leaves the text as it was. Non-integer text
     * makes toInt throw, caught by updateFieldsOnDataChange.
     */
    private fun setAchievedPercentageColorForPendingRCs(
        textView: TextView,
        value: Double,
        pendingRcActual: String,
    ) {
        if (pendingRcActual.toInt() == 0) {
            textView.text = "100% Achieved"
            textView.setTextColor(resources.getColor(R.color.text_view_green))
        } else if (pendingRcActual.toInt() > 0) {
            textView.text = "0% Achieved"
            textView.setTextColor(resources.getColor(R.color.text_view_red))
        }
    }

    /**
     * Case-insensitive substring test with "yes" checked first: "Yes" gives 100% in green, "No" or
     * "not yet" gives 0% in red, and text with neither, blank included, leaves the view unchanged.
     */
    private fun setAchievedPercentageColorForRoyalty(
        textView: TextView,
        royaltyCollected: String
    ) {
        if (royaltyCollected.contains("yes", true)) {
            textView.text = "100% Achieved"
            textView.setTextColor(resources.getColor(R.color.text_view_green))
        } else if (royaltyCollected.contains("no", true)) {
            textView.text = "0% Achieved"
            textView.setTextColor(resources.getColor(R.color.text_view_red))
        }
    }

    /**
     * Fetches the dealer's stack item with the bearer token, round-trips the Any body through Gson
     * into StackRDMFormInfoModel and fills the form.
     */
    private fun getStackInfo(accessToken: String) {
        val endPoint = "RDRForm/GetRDRStackItem?dealerCode=${
            preferenceManager.readString(
                "SELECTED_DEALER_CODE", ""
            )
        }"
        RetroBase.retroInterface
            .getFromWeb(endPoint, "Bearer $accessToken")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        // requireActivity throws when the fragment is detached; the catch then
                        // finds activity null and skips hiding the spinner.
                        SpinnerManager.hideSpinner(requireActivity())
                        // A null body from an unsuccessful status becomes "null", parses to null
                        // and fails the non-null assignment, so the catch runs and the form stays
                        // unfilled.
                        val result = Gson().toJson(response.body())
                        stackRDMFormResponse = Gson().fromJson(
                            result, StackRDMFormInfoModel::class.java
                        )
                        Log.d(TAG, "onResponse: $stackRDMFormResponse")
                        updateUI()
                    } catch (e: Exception) {
                        activity?.let { SpinnerManager.hideSpinner(it) }
                        Log.e(TAG, e.message.toString())
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                }
            })
    }

    /**
     * Shows the spinner and requests a token; only a parsed response continues to getStackInfo,
     * whose callbacks hide the spinner.
     */
    private fun callGetToken() {
        SpinnerManager.showSpinner(requireActivity())
        RetroBase.retroInterface
            .getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        // A null body parses to null and reading its token throws, which the catch
                        // turns into a hidden spinner and a log line.
                        val result = Gson().toJson(response.body())
                        val tokenResponse = Gson().fromJson(
                            result, RDRTokenResponse::class.java
                        )
                        Log.i(TAG, "onResponse: token received")
                        getStackInfo(tokenResponse.token)
                    } catch (e: Exception) {
                        activity?.let { SpinnerManager.hideSpinner(it) }
                        Log.e(TAG, e.message.toString())
                    }
                }

                // A network failure hides the spinner and leaves the inputs as initView left them.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                }
            })
    }
}
