/*
 * Shows a full-height bottom sheet with a dealer's previous remarks and three editable action-item
 * lists (procurement, sales, stack), and saves each remark the user enters to preferences. Once
 * the view exists, callGetToken fetches a token, getRDRActionItems uses it to load a
 * RemarksInfoModel, and updateUI builds the list adapters from that model. If a list is already
 * saved under "ACTION_ITEMS_UPDATED", updateUI uses it in place of the server's stored items. The
 * add adapters get this fragment as their listener, so onRemarkAdded edits storedInitiativesTemp,
 * rewrites both preference keys and dismisses the sheet. remarksInfoModel is lateinit and is set
 * only inside a successful response, so updateUI must never run before that.
 */
package solrarex.rdrform.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.model.ActionItemInfoModel
import solrarex.rdrform.model.ActionItemsList
import solrarex.rdrform.model.RemarksInfoModel
import solrarex.rdrform.model.StoredInitiative
import solrarex.rdrform.model.StoredInitiativelist
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import albevan.PreferenceManager

/**
 * Implements AddRemarksClickListener itself, so the adapters built in updateUI report each entered
 * or cleared remark back through onRemarkAdded.
 */
class RemarksRDMFormBottomSheetFragment : BottomSheetDialogFragment(), AddRemarksClickListener {
    /**
     * Holds the same view that onCreateView returns, so onViewCreated can find the sheet's root
     * layout in it.
     */
    private var fragmentView: View? = null
    /**
     * Read from the arguments in onCreate and put into the dealerCode query parameter of the
     * action-item request.
     */
    private var dealerCode: String? = null
    /**
     * When true, initView hides the three add-remark sections and leaves only previous remarks
     * visible.
     */
    private var isViewDetails: Boolean = false
    private lateinit var preferenceManager: PreferenceManager
    private lateinit var remarksInfoModel: RemarksInfoModel
    /**
     * Starts with an empty list so the previous-remarks RecyclerView has an adapter before any
     * data arrives; updateUI swaps in a new one when the server returns initiatives.
     */
    private var previousRemarksListViewAdapter: PreviousRemarksListViewAdapter =
        PreviousRemarksListViewAdapter(emptyList())
    /**
     * The user's working list of remarks. onRemarkAdded edits it in place and saves it, and
     * updateUI passes this same instance to the add adapters whenever a saved list was found.
     */
    private var storedInitiativesTemp: ArrayList<StoredInitiative> = ArrayList();
    private lateinit var addRemarksListViewAdapterProcurement: AddRemarksListViewAdapter
    private lateinit var addRemarksListViewAdapterSales: AddRemarksListViewAdapter
    private lateinit var addRemarksListViewAdapterStack: AddRemarksListViewAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come from newInstance; without them dealerCode stays null and
        // isViewDetails stays false.
        arguments?.let {
            dealerCode = it.getString(ARG_PARAM1)
            isViewDetails = it.getBoolean(ARG_PARAM2)
        }
        // Created in onCreate because every later step, from updateUI to onRemarkAdded, reads or
        // writes preferences through it.
        preferenceManager = PreferenceManager(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentView = inflater.inflate(R.layout.fragment_bottom_sheet_remarks, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var layout = fragmentView?.findViewById<LinearLayout>(R.id.constraintLayoutBottomSheet)
        var layoutParams = layout?.layoutParams
        // Sets the sheet's root to the full display height in pixels, so the expanded sheet fills
        // the screen.
        layoutParams?.height = getScreenHeight()
        layout?.setLayoutParams(layoutParams)
        var dialog = getDialog() as BottomSheetDialog
        // With fragment 1.2 the dialog gets its content only after this, so the sheet's behaviour
        // is taken from the dialog rather than looked up as design_bottom_sheet.
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        // The sheet opens fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet snaps back to expanded as soon as a drag starts, so it cannot be
                // dragged closed; it closes only through the close icon or a dismiss() call.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) behavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }


        })
        // The order matters: the RecyclerViews must get their layout managers here before the
        // response from callGetToken leads to updateUI attaching adapters to them.
        initView()
        callGetToken()

    }

    private fun initView() {
        // Each list gets a vertical LinearLayoutManager and has nested scrolling turned off, so it
        // scrolls with the enclosing sheet rather than on its own. Only previous remarks gets
        // dividers and an adapter here; the other three lists get their adapters in updateUI.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks)
            .addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).adapter =
            previousRemarksListViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks)
            .isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement)
            .isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).isNestedScrollingEnabled =
            false

        // The close icon is the only way out of the sheet other than onRemarkAdded, because
        // dragging is blocked.
        requireView().findViewById<ImageView>(R.id.imageViewClose)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dismiss()
                }

            })
        // Each expand icon toggles only its own list, through the matching handle*Section method.
        requireView().findViewById<ImageView>(R.id.imageViewPreviousRemarksExpand)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    handlePreviousRemarksSection()
                }

            })

        requireView().findViewById<ImageView>(R.id.imageViewProcurementExpand)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    handleProcurementSection()
                }

            })

        requireView().findViewById<ImageView>(R.id.imageViewSalesExpand)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    handleSalesSection()
                }

            })

        requireView().findViewById<ImageView>(R.id.imageViewStackExpand)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    handleStackSection()
                }

            })

        // In view-only mode the three add-remark containers are removed from the layout, not just
        // made invisible, so they take up no space.
        if (isViewDetails) {
            requireView().findViewById<LinearLayout>(R.id.linLayProcurementRemarks).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.linLaySalesRemarks).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.linLayStackRemarks).visibility =
                View.GONE

        }
    }

    private fun updateUI() {
        // Loads the list that onRemarkAdded last saved. If it parses to a non-null list,
        // storedInitiativesTemp is cleared and refilled with field-by-field copies of it, which
        // drops the server items that getRDRActionItems has just added.
        val storedItems = preferenceManager.readString("ACTION_ITEMS_UPDATED", "");
        val storedItemsData: StoredInitiativelist? =
            Gson().fromJson(storedItems, StoredInitiativelist::class.java)
        if (storedItemsData != null) {
            storedInitiativesTemp.clear()
            storedItemsData.forEach {
                val storedInitiativeSetItem = StoredInitiative()
                storedInitiativeSetItem.remarks = it.remarks
                storedInitiativeSetItem.category = it.category
                storedInitiativeSetItem.actionitem = it.actionitem
                storedInitiativeSetItem.actionId = it.actionId
                storedInitiativesTemp.add(storedInitiativeSetItem)
            }

        }

        // Each section is shown or filled only when its server list is non-empty. An empty list
        // leaves its RecyclerView with whatever adapter it already had.
        if (remarksInfoModel.initiative.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.linLayPreviousRemarks).visibility =
                View.VISIBLE
            previousRemarksListViewAdapter =
                PreviousRemarksListViewAdapter(remarksInfoModel.initiative)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).adapter =
                previousRemarksListViewAdapter
        }

        // If a saved list exists, the adapter is passed storedInitiativesTemp itself; if not, it
        // gets remarksInfoModel.storedInitiatives, a separate list. For example, with two saved
        // remarks and five stored items from the server, the adapter is given the two saved
        // remarks.
        if (remarksInfoModel.procurement.size > 0) {
            if (storedItemsData != null) {
                addRemarksListViewAdapterProcurement = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_procurement),
                    storedInitiativesTemp, remarksInfoModel.procurement, this
                )
            } else {
                addRemarksListViewAdapterProcurement = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_procurement),
                    remarksInfoModel.storedInitiatives, remarksInfoModel.procurement, this
                )
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).adapter =
                addRemarksListViewAdapterProcurement
        }

        // Sales uses the same choice between the saved list and the server's stored items as
        // procurement.
        if (remarksInfoModel.sales.size > 0) {
            if (storedItemsData != null) {
                addRemarksListViewAdapterSales = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_sales),
                    storedInitiativesTemp, remarksInfoModel.sales, this
                )
            } else {
                addRemarksListViewAdapterSales = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_sales),
                    remarksInfoModel.storedInitiatives, remarksInfoModel.sales, this
                )
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).adapter =
                addRemarksListViewAdapterSales
        }

        // Stack uses the same choice as procurement; all three adapters built from a saved list
        // share one list instance.
        if (remarksInfoModel.stack.size > 0) {
            if (storedItemsData != null) {
                addRemarksListViewAdapterStack = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_stack),
                    storedInitiativesTemp, remarksInfoModel.stack, this
                )
            } else {
                addRemarksListViewAdapterStack = AddRemarksListViewAdapter(
                    resources.getString(R.string.title_stack),
                    remarksInfoModel.storedInitiatives, remarksInfoModel.stack, this
                )
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).adapter =
                addRemarksListViewAdapterStack
        }

    }

    /**
     * Toggles based on the list's current visibility. VISIBLE becomes GONE and shows the expand
     * icon; any other state becomes VISIBLE and shows the collapse icon. The next three methods
     * follow the same pattern.
     */
    private fun handlePreviousRemarksSection() {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).visibility == View.VISIBLE) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.imageViewPreviousRemarksExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPreviousRemarks).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageViewPreviousRemarksExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_collapse))
        }
    }

    /**
     * Same toggle as previous remarks, applied to the procurement list and its icon.
     */
    private fun handleProcurementSection() {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).visibility == View.VISIBLE) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.imageViewProcurementExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewProcurement).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageViewProcurementExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_collapse))
        }
    }

    /**
     * Same toggle, applied to the sales list and its icon.
     */
    private fun handleSalesSection() {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).visibility == View.VISIBLE) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imageViewSalesExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewSales).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageViewSalesExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_collapse))
        }
    }

    /**
     * Same toggle, applied to the stack list and its icon.
     */
    private fun handleStackSection() {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).visibility == View.VISIBLE) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imageViewStackExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStack).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageViewStackExpand)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_collapse))
        }
    }

    /**
     * Requests the dealer's remark data, sending the token from callGetToken as a Bearer
     * authorization header.
     */
    private fun getRDRActionItems(token: String) {
        var url_param =
            "RDRForm/GetRDRActionItem?dealerCode=" + dealerCode;
        RetroBase.retroInterface
            .getFromWeb(url_param, "Bearer $token")
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    try {
                        val gson = Gson()
                        // The body arrives as an untyped object, so it is turned back into JSON
                        // and then parsed into RemarksInfoModel.
                        val responsegson =
                            gson.toJson(response.body())
                        remarksInfoModel = Gson().fromJson(
                            responsegson,
                            RemarksInfoModel::class.java
                        )

                        Log.d(
                            TAG,
                            "URL_END_GET_RDR_ACTON_ITEM - onResponse: " + remarksInfoModel
                        )
                        Log.d(
                            TAG,
                            "stored items:" + remarksInfoModel.storedInitiatives.size
                        )
                        // The server's stored items are appended before updateUI runs; updateUI
                        // replaces them again if a saved list exists.
                        storedInitiativesTemp.addAll(remarksInfoModel.storedInitiatives)
                        updateUI()
                        // The condition checks the server's list, but the saved value is built
                        // from storedInitiativesTemp, which after updateUI may hold the saved list
                        // instead. actionId is not copied into the saved items.
                        if (remarksInfoModel.storedInitiatives.size > 0) {
                            val storedItemsPresent = ActionItemsList()
                            storedInitiativesTemp.forEach {
                                val addtaskItem = ActionItemInfoModel()
                                addtaskItem.actionItem = it.actionitem
                                addtaskItem.category = it.category

                                addtaskItem.remarks = it.remarks
                                storedItemsPresent.actionItemInfoModels.add(addtaskItem)
                            }
                            preferenceManager.writeString(
                                "ACTION_ITEMS_INFO", Gson().toJson(
                                    storedItemsPresent
                                )
                            )
                        }

                    } catch (e: Exception) {
                        // Any parsing or view error, including requireView failing after the view
                        // is gone, is only logged, and the lists stay empty.
                        Log.e(TAG, e.message.toString())
                    }
                }

                // A network failure does nothing, so the sheet stays open with empty lists.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                }
            })
    }

    private fun callGetToken() {
        // The spinner stays up until the token call returns. It is hidden first in onResponse so
        // that a later exception cannot leave it showing.
        SpinnerManager.showSpinner(requireActivity())
        RetroBase.retroInterface
            .getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, responseNew: Response<Any?>) {
                    try {
                        SpinnerManager.hideSpinner(requireActivity())
                        val gson = Gson()
                        val responsegson =
                            gson.toJson(responseNew.body())
                        val RDRToken =
                            Gson().fromJson(responsegson, RDRTokenResponse::class.java)
                        Log.i(TAG, "onResponse: token received")
                        // If the parsed token is null, this throws and the catch only logs it, so
                        // no action items are requested.
                        getRDRActionItems(RDRToken!!.token)

                    } catch (e: Exception) {
                        Log.e(TAG, e.message.toString())
                    }
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    // The fragment may have been detached by the time the call fails, so the
                    // spinner is hidden only if an activity is still attached.
                    activity?.let { SpinnerManager.hideSpinner(it) }
                }
            })
    }

    private fun getScreenHeight(): Int {
        // The system resources describe the whole display, not the app window, so this height can
        // include areas such as system bars.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        val TAG: String = RemarksRDMFormBottomSheetFragment.javaClass.simpleName

        /**
         * param1 becomes dealerCode and param2 becomes isViewDetails, read back under these keys
         * in onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Boolean) =
            RemarksRDMFormBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putBoolean(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Called by an add adapter when a remark is submitted; an empty remark clears the entry for
     * that category and action item.
     */
    override fun onRemarkAdded(remarks: String, actionItem: String, category: String) {
        try {
            Log.d(
                TAG,
                "Remark Added :: $remarks for actionItem :: $actionItem  and category :: $category"
            )
            val addtaskItem = ActionItemInfoModel()
            addtaskItem.remarks = remarks
            addtaskItem.actionItem = actionItem
            addtaskItem.category = category
            // A non-empty remark replaces any entry with the same category and actionItem, and the
            // new entry goes to the end with actionId "0.0". Example: with [(Sales, A, "old"),
            // (Stack, B, "y")], the remark "x" for (Sales, A) gives [(Stack, B, "y"), (Sales, A,
            // "x")].
            if (remarks != "") {
                val storedInitiativeSetItem = StoredInitiative()
                storedInitiativeSetItem.actionitem = actionItem
                storedInitiativeSetItem.category = category
                storedInitiativeSetItem.remarks = remarks
                storedInitiativeSetItem.actionId = "0.0"
                //Remove existing items from the storedInitiativesTemp list for the same category and actionItem
                storedInitiativesTemp?.removeAll { it.category == category && it.actionitem == actionItem }
                storedInitiativesTemp?.add(storedInitiativeSetItem)
            } else {
                //Remove existing items from the storedInitiativesTemp list for the same category and actionItem
                storedInitiativesTemp?.removeAll { it.category == category && it.actionitem == actionItem }
            }
            // Rebuilds "ACTION_ITEMS_INFO" from the whole working list, without actionId. An empty
            // list is saved as an empty string.
            if (storedInitiativesTemp.size > 0) {
                val storedItemsPresent = ActionItemsList()
                storedInitiativesTemp?.forEach {
                    val addtaskItem = ActionItemInfoModel()
                    addtaskItem.actionItem = it.actionitem
                    addtaskItem.category = it.category
                    addtaskItem.remarks = it.remarks
                    storedItemsPresent.actionItemInfoModels.add(addtaskItem)
                }
                preferenceManager.writeString(
                    "ACTION_ITEMS_INFO", Gson().toJson(
                        storedItemsPresent
                    )
                )
            } else {
                preferenceManager.writeString(
                    "ACTION_ITEMS_INFO", ""
                )
            }

            //Update the preference:: storedItems with the updated storedInitiativesTemp array
            preferenceManager.writeString(
                "ACTION_ITEMS_UPDATED",
                Gson().toJson(storedInitiativesTemp)
            );
            // After "ACTION_ITEMS_UPDATED" has been written with the full list,
            // "ACTION_ITEMS_INFO" is read back. For a non-empty remark, if nothing parses, a list
            // holding only this item is written. Otherwise the item is added only when no entry
            // matches its category and actionItem, and the list is written again.
            val storedItemsAvailable: ActionItemsList? =
                Gson().fromJson(
                    preferenceManager.readString("ACTION_ITEMS_INFO", ""),
                    ActionItemsList::class.java
                )
            if (remarks != "") {
                if (storedItemsAvailable == null) {
                    val storedItemsPresent = ActionItemsList()
                    storedItemsPresent.actionItemInfoModels.add(addtaskItem)
                    preferenceManager.writeString(
                        "ACTION_ITEMS_INFO",
                        Gson().toJson(storedItemsPresent)
                    )
                } else {
                    if (storedItemsAvailable.actionItemInfoModels.none { it.category == category && it.actionItem == actionItem })
                        storedItemsAvailable.actionItemInfoModels.add(addtaskItem)
                    preferenceManager.writeString(
                        "ACTION_ITEMS_INFO",
                        Gson().toJson(storedItemsAvailable)
                    )
                }
                Toast.makeText(requireContext(), "Remark added", Toast.LENGTH_SHORT).show()
            }

            // Each successful call closes the sheet, whether a remark was added or cleared, so
            // only one remark is handled per opening.
            dismiss()
        } catch (e: Exception) {
            // If anything above throws, the error is only logged and dismiss is skipped, so the
            // sheet stays open.
            Log.e(TAG, e.message.toString())
        }
    }
}
