/*
 * Drives the procurement page of a three-page form: it loads a dealer's procurement figures, takes
 * today's counts, keeps the derived totals current and passes the result on as JSON. In normal
 * mode onViewCreated fetches a token and then the figures for the dealer saved under
 * SELECTED_DEALER_CODE, and updateUI fills the fields. In view-details mode it reads the last JSON
 * stored under PROCUREMENT_RDM_INFO instead. Watchers on the counted fields recompute the totals,
 * and watchers and key listeners on the eight input fields call processButtonByTextLength. That
 * method enables Next, reports the fill percentage and stores the JSON. A single
 * procurementRDMFormResponse model serves both as the loaded data and as the payload getFilledData
 * serializes.
 */
package solrarex.rdrform.ui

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

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import kotlin.math.ceil

import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.model.ProcurementRDMFormInfoModel
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * RDR form page for procurement data.
 * API: RDRForm/GetRDRProcItem?dealerCode={dealerCode}
 */
class ProcurementRDMFormFragment : BaseRDMFormFragment() {
    /**
     * Each load replaces this model whole. getFilledData and setValuesToCalculationVariables write
     * back into it, so it also carries entries from one call to the next.
     */
    private var procurementRDMFormResponse : ProcurementRDMFormInfoModel=
        ProcurementRDMFormInfoModel()
    private var param2: String? = null
    /**
     * The MTD figures as loaded, before today's entries are added; only the start of updateUI sets
     * them.
     */
    private var oldIepCptCountActual: Int = 0
    private var oldTotalProcurementActual: Int = 0
    /**
     * True only while updateUI runs, so the completion watcher skips the in-between states that
     * its setText calls produce.
     */
    private var isUpdatingUI: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // param1 selects view-details mode: true shows the stored JSON and hides Next, and
            // false loads from the server.
            isViewDetails = it.getBoolean("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        val view = inflater.inflate(R.layout.fragment_procurement_rdm_form, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        try {
            // Normal mode starts the token-then-data chain. The spinner shown there stays up until
            // a getProcurementInfo callback hides it.
            if (!isViewDetails) {
                callGetToken()
            } else {
                val procurementRDMFormRequestStr:String=preferenceManager.readString("PROCUREMENT_RDM_INFO","")
                // A blank or missing stored value means updateUI is not called, so every field
                // stays empty.
                if(procurementRDMFormRequestStr.trim().isNotEmpty()) {
                    val procurementRDMFormRequest = Gson().fromJson(procurementRDMFormRequestStr,
                        ProcurementRDMFormInfoModel::class.java)
                    procurementRDMFormResponse =procurementRDMFormRequest
                    updateUI()
                }
            }

        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }

    }

    private fun initView() {
        // Each block is an included layout that reuses the same child ids (textViewTitle,
        // editTextFirstField and so on), so each lookup goes through its container to reach the
        // right copy. Computed and auction rows pass false with a null label to
        // setEditTextEditable, and the five user-entered rows pass true with their label.
        requireView().findViewById<View>(R.id.layoutNoOfAuction).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_no_of_auctions)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById(R.id.editTextFirstField),false,null)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById(R.id.editTextSecondField),false,null)
        }

        requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_vehicle_not_as_per_requirement)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),true,findViewById(R.id.textViewFirstField))
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),true,findViewById(R.id.textViewSecondField))
        }

        requireView().findViewById<View>(R.id.layoutNoOfBids).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_no_of_bids)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),false,null)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),false,null)
        }

        requireView().findViewById<View>(R.id.layoutNoOfHighestBids).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_no_of_highest_bids)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),false,null)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),false,null)
        }

        requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_no_of_vehicle_under_negotiation)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),true,findViewById(R.id.textViewFirstField))
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),true,findViewById(R.id.textViewSecondField))
        }

        requireView().findViewById<View>(R.id.layoutProcurement).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.title_procurement)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),true,findViewById(R.id.textViewFirstField))
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),true,findViewById(R.id.textViewSecondField))
        }

        requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_procurement_through_am_support)
            // Single-value rows hide the two-column part and show the full-width field instead.
            this.findViewById<LinearLayout>(R.id.linLayDouble).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.linLayFull).visibility = View.VISIBLE
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFullLayout),true,findViewById(R.id.textViewFullLayout))
        }

        requireView().findViewById<View>(R.id.layoutSelfProcurement).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_self_procurement)
            this.findViewById<LinearLayout>(R.id.linLayDouble).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.linLayFull).visibility = View.VISIBLE
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFullLayout),true,findViewById(R.id.textViewFullLayout))
        }

        requireView().findViewById<View>(R.id.layoutTotalProcurement).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_total_procurement)
            this.findViewById<LinearLayout>(R.id.linLayDouble).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.linLayFull).visibility = View.VISIBLE
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFullLayout),false,null)
        }
        // Both MTD rows relabel their two columns and show the achieved text and the target row,
        // which updateFieldsOnDataChange fills.
        requireView().findViewById<View>(R.id.layoutTotalProcurementMTD).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text =
                getString(R.string.title_total_procurement)
            this.findViewById<TextView>(R.id.textViewFirstField).text =
                getString(R.string.title_number)
            this.findViewById<TextView>(R.id.textViewSecondField).text =
                getString(R.string.title_mtd)
            this.findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),false,null)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),false,null)
        }

        requireView().findViewById<View>(R.id.layoutIEPCPTCounts).apply {
            this.findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.title_iep_cpt_count)
            this.findViewById<TextView>(R.id.textViewFirstField).text =
                getString(R.string.title_number)
            this.findViewById<TextView>(R.id.textViewSecondField).text =
                getString(R.string.title_mtd)
            this.findViewById<TextView>(R.id.textViewAchieved).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.linLayTargetNo).visibility = View.VISIBLE
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextFirstField),false,null)
            this@ProcurementRDMFormFragment.setEditTextEditable(findViewById<EditText>(R.id.editTextSecondField),false,null)
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonNext).apply {
            // With Next hidden, saveData is the other path in this class that sends the page's
            // data.
            if (isViewDetails) {
                this.visibility = View.GONE
            }
            this.setOnClickListener(View.OnClickListener {
                // Shows the activity's saved label through a static reference before the JSON is
                // sent.
                RDMHomeActivity.tvSavedLbl.visibility = View.VISIBLE
                rdmFormClicksListener.onNextButtonClick(getFilledData())
            })
        }

        // Recalculate the totals whenever one of the counted fields changes
        val calculationTextWatcher = object : TextWatcher {
            // Runs on every change, including those made by updateUI's setText calls. Text that is
            // not a whole Int, such as "12.5", makes toInt throw NumberFormatException. That
            // exception is logged, and the total fields are not refreshed for that change.
            override fun afterTextChanged(s: Editable?) {
                try {
                    setValuesToCalculationVariables()
                    updateFieldsOnDataChange()
                } catch (e: NumberFormatException) {
                    Log.e(TAG, e.message.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        // Only the fields that feed the totals get the watcher. Vehicle-not-as-per-requirement and
        // negotiation fields do not get it, because they count toward completion but
        // not toward any total.
        requireView().findViewById<View>(R.id.layoutProcurement).apply {
            this.findViewById<EditText>(R.id.editTextFirstField).addTextChangedListener(calculationTextWatcher)
            this.findViewById<EditText>(R.id.editTextSecondField).addTextChangedListener(calculationTextWatcher)
        }
        requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).apply {
            this.findViewById<EditText>(R.id.editTextFullLayout).addTextChangedListener(calculationTextWatcher)
        }
        requireView().findViewById<View>(R.id.layoutSelfProcurement).apply {
            this.findViewById<EditText>(R.id.editTextFullLayout).addTextChangedListener(calculationTextWatcher)
            this.findViewById<EditText>(R.id.editTextFullLayout).setOnKeyListener(onKeyListener)
        }
        requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).apply {
            this.findViewById<EditText>(R.id.editTextFirstField).setOnKeyListener(onKeyListener)
            this.findViewById<EditText>(R.id.editTextSecondField).setOnKeyListener(onKeyListener)
        }
        requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).apply {
            this.findViewById<EditText>(R.id.editTextFirstField).setOnKeyListener(onKeyListener)
            this.findViewById<EditText>(R.id.editTextSecondField).setOnKeyListener(onKeyListener)
        }
        requireView().findViewById<View>(R.id.layoutProcurement).apply {
            this.findViewById<EditText>(R.id.editTextFirstField).setOnKeyListener(onKeyListener)
            this.findViewById<EditText>(R.id.editTextSecondField).setOnKeyListener(onKeyListener)
        }
        requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).apply {
            this.findViewById<EditText>(R.id.editTextFullLayout).setOnKeyListener(onKeyListener)
        }

        // Soft keyboards often send no key events, so completion is also re-checked on text
        // changes. Changes made while updateUI loads data are skipped; it re-checks at its end.
        val completionTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isUpdatingUI) processButtonByTextLength()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        // That makes eight fields in all, two in each of three layouts and one in each of two, the
        // same eight that processButtonByTextLength checks.
        for (layoutId in listOf(R.id.layoutVehicleNotAsPerRequirement, R.id.layoutNoOfVehicleUnderNegotiation, R.id.layoutProcurement)) {
            requireView().findViewById<View>(layoutId).apply {
                this.findViewById<EditText>(R.id.editTextFirstField).addTextChangedListener(completionTextWatcher)
                this.findViewById<EditText>(R.id.editTextSecondField).addTextChangedListener(completionTextWatcher)
            }
        }
        for (layoutId in listOf(R.id.layoutProcurementThruAMSupport, R.id.layoutSelfProcurement)) {
            requireView().findViewById<View>(layoutId).findViewById<EditText>(R.id.editTextFullLayout).addTextChangedListener(completionTextWatcher)
        }


    }

    /**
     * A field counts as filled when its trimmed text is not empty, so "0" counts and spaces alone
     * do not. Next is enabled with the blue background only when all eight are filled; otherwise
     * it is disabled with the grey one.
     */
    private fun processButtonByTextLength() {
        val editTextFirstFieldVehicle=requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        var isEditTextFirstFieldFilledVehicle=editTextFirstFieldVehicle.trim().isNotEmpty()
        val editTextSecondFieldVehicle=requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        var isEditTextSecondFieldFilledVehicle=editTextSecondFieldVehicle.trim().isNotEmpty()

        val editTextFirstFieldNegotiation=requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        var isEditTextFirstFieldFilledNegotiation=editTextFirstFieldNegotiation.trim().isNotEmpty()
        val editTextSecondFieldNegotiation=requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        var isEditTextSecondFieldFilledNegotiation=editTextSecondFieldNegotiation.trim().isNotEmpty()

        val editTextFirstFieldProcurement=requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        var isEditTextFirstFieldFilledProcurement=editTextFirstFieldProcurement.trim().isNotEmpty()
        val editTextSecondFieldProcurement=requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        var isEditTextSecondFieldFilledProcurement=editTextSecondFieldProcurement.trim().isNotEmpty()

        val editTextProcurementThruAMSupport=requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        var isEditTextProcurementThruAMSupport=editTextProcurementThruAMSupport.trim().isNotEmpty()

        val editTextSelfProcurement=requireView().findViewById<View>(R.id.layoutSelfProcurement).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        var isEditTextSelfProcurement=editTextSelfProcurement.trim().isNotEmpty()

        if(isEditTextSecondFieldFilledVehicle && isEditTextFirstFieldFilledVehicle && isEditTextFirstFieldFilledNegotiation && isEditTextSecondFieldFilledNegotiation && isEditTextSecondFieldFilledProcurement && isEditTextFirstFieldFilledProcurement && isEditTextProcurementThruAMSupport && isEditTextSelfProcurement){
            requireView().findViewById<AppCompatButton>(R.id.buttonNext).isEnabled=true
            requireView().findViewById<AppCompatButton>(R.id.buttonNext).background=resources.getDrawable(R.drawable.rounded_button_background_blue_enabled)
        }else{
            requireView().findViewById<AppCompatButton>(R.id.buttonNext).isEnabled=false
            requireView().findViewById<AppCompatButton>(R.id.buttonNext).background=resources.getDrawable(
                R.drawable.rounded_button_background_dark_grey_disabled)
        }
        // Percentage of the eight input fields that are filled
        rdmFormClicksListener.onFormFillListener("Procurement",""+((((if(isEditTextSecondFieldFilledVehicle) 1 else 0) + (if(isEditTextFirstFieldFilledVehicle) 1 else 0)+(if(isEditTextFirstFieldFilledNegotiation) 1 else 0)+(if(isEditTextSecondFieldFilledNegotiation) 1 else 0)+(if(isEditTextSecondFieldFilledProcurement) 1 else 0)+(if(isEditTextFirstFieldFilledProcurement) 1 else 0)+(if(isEditTextProcurementThruAMSupport) 1 else 0)+(if(isEditTextSelfProcurement) 1 else 0)))*100/8))
        // Saved on every input change, so PROCUREMENT_RDM_INFO always holds the latest entries.
        // View-details mode reads this key back in onViewCreated.
        preferenceManager.writeString("PROCUREMENT_RDM_INFO", getFilledData())
    }

    /**
     * The order matters: capture the old actuals, set the fields, then recompute totals and
     * completion once at the end, because the completion watcher is muted while isUpdatingUI is
     * true. The finally block clears the flag even when a step throws.
     */
    private fun updateUI() {
        isUpdatingUI = true
        try {
            // Capture the MTD actuals before any setText below: setting the Procurement fields
            // fires the text watcher, which overwrites totalProcurementActual and
            // iepAndCptProcuredActual with old plus typed values. Reading them afterwards would
            // count today's figures twice. Empty text counts as 0 and non-integer text such as
            // "12.5" is rounded up, as the MTD fields display it.
            oldTotalProcurementActual=ceil(procurementRDMFormResponse.totalProcurementActual.toDoubleOrNull() ?: 0.0).toInt()
            oldIepCptCountActual=ceil(procurementRDMFormResponse.iepAndCptProcuredActual.toDoubleOrNull() ?: 0.0).toInt()
            requireView().findViewById<View>(R.id.layoutNoOfAuction).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.liveAuctionsIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.liveAuctionsCpt)
            }
            requireView().findViewById<View>(R.id.layoutNoOfBids).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.auctionsBidIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.auctionsBidCpt)
            }
            requireView().findViewById<View>(R.id.layoutNoOfHighestBids).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.auctionsWonIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.auctionsWonCpt)
            }
            requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.negotiationsIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.negotiationsCpt)
            }
            requireView().findViewById<View>(R.id.layoutProcurement).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.procuredActualIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.procuredActualCpt)
            }
            requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).apply {
                this.findViewById<EditText>(R.id.editTextFirstField)
                    .setText(procurementRDMFormResponse.vehicleNotPerRequirementIep)
                this.findViewById<EditText>(R.id.editTextSecondField).setText(procurementRDMFormResponse.vehicleNotPerRequirementCpt)
            }
            requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).apply {
                this.findViewById<EditText>(R.id.editTextFullLayout)
                    .setText(procurementRDMFormResponse.procuredAmSupport)
            }
            requireView().findViewById<View>(R.id.layoutSelfProcurement).apply {
                this.findViewById<EditText>(R.id.editTextFullLayout)
                    .setText(procurementRDMFormResponse.selfProcurement)
            }
            // Recomputed here so the totals and the completion state match the loaded data,
            // whichever watchers fired during the setText calls.
            setValuesToCalculationVariables()
            updateFieldsOnDataChange()
            processButtonByTextLength()

        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        } finally {
            isUpdatingUI = false
        }
    }


    /**
     * Writes only to fields that have no text watcher, so these setText calls do not start another
     * recalculation. The achieved percentage is actual × 100 / target; for example, 45 and 60 give
     * 75.0. A target that is empty or exactly "0" skips the colouring. The MTD columns show
     * today's total and the actual rounded up, and a target of "59.2" shows as "Target : 60".
     */
    private fun updateFieldsOnDataChange() {
        requireView().findViewById<View>(R.id.layoutTotalProcurement).apply {
            this.findViewById<EditText>(R.id.editTextFullLayout).setText(calculateTotalProcurement())
        }
        requireView().findViewById<View>(R.id.layoutTotalProcurementMTD).apply {
            if(procurementRDMFormResponse.totalProcurementTarget.isNotEmpty() && !(procurementRDMFormResponse.totalProcurementTarget == "0")){
               var percentage=((procurementRDMFormResponse.totalProcurementActual.toDouble()*100)/procurementRDMFormResponse.totalProcurementTarget.toDouble())
                this@ProcurementRDMFormFragment.setAchievedPercentageColor(this.findViewById(R.id.textViewAchieved),percentage)

            }
            this.findViewById<EditText>(R.id.editTextFirstField).setText(calculateTotalProcurement())
            if(procurementRDMFormResponse.totalProcurementActual!="") this.findViewById<EditText>(R.id.editTextSecondField).setText(""+ceil(procurementRDMFormResponse.totalProcurementActual.toDouble()).toInt())
            if(procurementRDMFormResponse.totalProcurementTarget!="") this.findViewById<TextView>(R.id.textViewTargetNo).setText("Target : "+ceil(procurementRDMFormResponse.totalProcurementTarget.toDouble()).toInt())
        }
        requireView().findViewById<View>(R.id.layoutIEPCPTCounts).apply {
            if(procurementRDMFormResponse.iepAndCptProcuredTarget.isNotEmpty() && !(procurementRDMFormResponse.iepAndCptProcuredTarget == "0")){
                var percentage=((procurementRDMFormResponse.iepAndCptProcuredActual.toDouble()*100)/procurementRDMFormResponse.iepAndCptProcuredTarget.toDouble())
                this@ProcurementRDMFormFragment.setAchievedPercentageColor(this.findViewById(R.id.textViewAchieved),percentage)

            }
            // Today's IEP plus CPT count; the AM-support and self counts are not part of this
            // figure.
            this.findViewById<EditText>(R.id.editTextFirstField).setText((procurementCPT + procurementIep).toString())
            if(procurementRDMFormResponse.iepAndCptProcuredActual!="") this.findViewById<EditText>(R.id.editTextSecondField).setText(""+ceil(procurementRDMFormResponse.iepAndCptProcuredActual.toDouble()).toInt())
            if(procurementRDMFormResponse.iepAndCptProcuredTarget!="") this.findViewById<TextView>(R.id.textViewTargetNo).setText("Target : "+ceil(procurementRDMFormResponse.iepAndCptProcuredTarget.toDouble()).toInt())
        }
    }
    /**
     * Copies the eight entry fields, plus today's IEP/CPT count and today's total, into the model
     * and returns the whole model as JSON. Loaded fields such as targets and auction counts go out
     * unchanged.
     */
    private fun getFilledData():String{
        procurementRDMFormResponse.vehicleNotPerRequirementIep=requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        procurementRDMFormResponse.vehicleNotPerRequirementCpt=requireView().findViewById<View>(R.id.layoutVehicleNotAsPerRequirement).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        procurementRDMFormResponse.negotiationsIep=requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        procurementRDMFormResponse.negotiationsCpt=requireView().findViewById<View>(R.id.layoutNoOfVehicleUnderNegotiation).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        procurementRDMFormResponse.procuredActualIep=requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        procurementRDMFormResponse.procuredActualCpt=requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        procurementRDMFormResponse.procuredAmSupport=requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        procurementRDMFormResponse.selfProcurement=requireView().findViewById<View>(R.id.layoutSelfProcurement).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        // Read from the IEP/CPT row's first field, which updateFieldsOnDataChange sets to
        // procurementCPT + procurementIep.
        procurementRDMFormResponse.iepAndCptProcuredToday=requireView().findViewById<View>(R.id.layoutIEPCPTCounts).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        procurementRDMFormResponse.totalProcurementToday=calculateTotalProcurement()
        val procurementRDMFormRequestStr:String=Gson().toJson(procurementRDMFormResponse)
        return procurementRDMFormRequestStr
    }

    /**
     * An empty saved dealer code still sends the request, with an empty dealerCode value.
     */
    private fun getProcurementInfo(token: String) {
        val url =
            "RDRForm/GetRDRProcItem?dealerCode=" + preferenceManager.readString("SELECTED_DEALER_CODE","")
        RetroBase.retroInterface.getFromWeb(url, "Bearer "+token).enqueue(object :
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // requireActivity throws if the fragment has been detached. The catch then
                    // hides the spinner only if an activity is still attached.
                    SpinnerManager.hideSpinner(requireActivity())
                    val json: String = Gson().toJson(response.body())
                    procurementRDMFormResponse = Gson().fromJson(json, ProcurementRDMFormInfoModel::class.java)
                    Log.d(TAG, "onResponse: $procurementRDMFormResponse")
                    updateUI()

                } catch (ex: Exception) {
                    activity?.let { SpinnerManager.hideSpinner(it) }
                    Log.e(TAG, ex.message.toString())
                }
            }

            // On failure only the spinner is hidden: the fields stay empty and no message is
            // shown.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                activity?.let { SpinnerManager.hideSpinner(it) }
            }
        })
    }

    private fun callGetToken() {
        SpinnerManager.showSpinner(requireActivity())
        // The request body is an RDRTokenRequest, and the token from the reply is passed on as a
        // Bearer value. The spinner stays visible across both calls.
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(),"Auth").enqueue(object :
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val token_str = Gson().toJson(response.body())
                    val token_response = Gson().fromJson(token_str, RDRTokenResponse::class.java)
                    Log.i(TAG, "onResponse: token received")
                    getProcurementInfo(token_response.token)

                } catch (ex: Exception) {
                    SpinnerManager.hideSpinner(requireActivity())
                    Log.e(TAG, ex.message.toString())
                }
            }

            // A failed token call hides the spinner and ends the chain, so getProcurementInfo is
            // never called.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                activity?.let { SpinnerManager.hideSpinner(it) }
            }
        })
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener exists before
     * initView attaches it, even though it is declared later. Returning false lets the EditText
     * still handle the key.
     */
    private val onKeyListener: View.OnKeyListener = object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // On any key release, re-check which fields are filled
            if (event.action == KeyEvent.ACTION_UP) {
                processButtonByTextLength()
            }
            return false
        }
    }

    /**
     * Sends the same JSON as the Next button, but does not show the saved label.
     */
    override fun saveData() {
        Log.e(TAG, "saveData() called")
        rdmFormClicksListener.onNextButtonClick(getFilledData())
    }

    /**
     * Blank fields count as 0. In normal mode the MTD actuals become the loaded value plus today's
     * entries. An old total of 40 with IEP 3, CPT 2, AM 1 and self 4 gives totalProcurementActual
     * "50", and an old IEP/CPT of 20 gives iepAndCptProcuredActual "25". In view-details mode they
     * go back to the loaded values, because JSON stored by processButtonByTextLength already holds
     * the summed figures.
     */
    private fun setValuesToCalculationVariables() {
        var editTextTextView: String =requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextFirstField).text.toString()
        procurementIep = if (editTextTextView.trim().isNotEmpty()) editTextTextView.trim().toInt() else 0

        editTextTextView =requireView().findViewById<View>(R.id.layoutProcurement).findViewById<EditText>(R.id.editTextSecondField).text.toString()
        procurementCPT = if (editTextTextView.trim().isNotEmpty()) editTextTextView.trim().toInt() else 0

        editTextTextView =requireView().findViewById<View>(R.id.layoutProcurementThruAMSupport).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        procurementThruAmSupport = if (editTextTextView.trim().isNotEmpty()) editTextTextView.trim().toInt() else 0

        editTextTextView =requireView().findViewById<View>(R.id.layoutSelfProcurement).findViewById<EditText>(R.id.editTextFullLayout).text.toString()
        selfProcurement = if (editTextTextView.trim().isNotEmpty()) editTextTextView.trim().toInt() else 0
        if(!isViewDetails){
            procurementRDMFormResponse.totalProcurementActual=(calculateTotalProcurement().toInt()+oldTotalProcurementActual).toString()
            procurementRDMFormResponse.iepAndCptProcuredActual=(procurementCPT + procurementIep+oldIepCptCountActual).toString()
        }else{
            procurementRDMFormResponse.totalProcurementActual=oldTotalProcurementActual.toString()
            procurementRDMFormResponse.iepAndCptProcuredActual=oldIepCptCountActual.toString()
        }
    }

    /**
     * The parsed Int values of the four counted fields; only setValuesToCalculationVariables
     * writes them.
     */
    private var procurementCPT: Int = 0
    private var procurementIep: Int = 0
    private var procurementThruAmSupport: Int = 0
    private var selfProcurement: Int = 0

    /**
     * Sums the IEP, CPT, AM-support and self counts: 3 + 2 + 1 + 4 gives "10".
     */
    private fun calculateTotalProcurement(): String {
        return ((procurementCPT + procurementIep) + procurementThruAmSupport + selfProcurement).toString()
    }

    companion object {
        /**
         * Companion::class.java.simpleName is "Companion", so logs from this class use that tag.
         */
        val TAG: String = Companion::class.java.simpleName
        @JvmStatic
        fun newInstance(
            param1: Boolean,
            param2: String?,
            listener: RDMFormClicksListener
        ): ProcurementRDMFormFragment {
            val fragment = ProcurementRDMFormFragment()
            val args = Bundle()
            args.putBoolean("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            // The listener is not put in the Bundle, so a fragment the system recreates from its
            // arguments alone does not receive it here.
            rdmFormClicksListener = listener
            return fragment
        }
    }
}
