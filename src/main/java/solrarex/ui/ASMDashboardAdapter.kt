/*
 * Shows one row per dealer, pairing each dealer with the status entry at the same index, and opens
 * RDMHomeActivity from row buttons with the dealer's code, name, type, status, operational flag
 * and a redirect key. Each row's popup menu can fetch phone numbers, send an email report, open
 * scheduling, or switch the dealer's operational state. The menu shows or hides the state items by
 * status and isOp. All network work goes through RetroBase.retroInterface asynchronously. The
 * state-changing requests call back ChangeDealerStatus.onStatusChange so the host can reload,
 * while the phone lookup parses its reply into a dialog of distinct numbers.
 */
package solrarex.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import java.util.Date
import java.util.HashSet

import solrarex.model.DealerItem
import solrarex.model.dashboard.DealerNotOperationalRequest
import solrarex.model.dashboard.EmailRequest
import solrarex.model.dashboard.PhoneNumberResponse
import solrarex.model.dashboard.RDRStatusResponse.RDRStatusData
import solrarex.rdrform.ui.RDMHomeActivity
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * userList alone sets the row count, and statusList is read at the same position, so statusList
 * must hold at least userList.size entries or binding throws IndexOutOfBoundsException;
 * statusListner is passed to every row unchanged.
 */
class ASMDashboardAdapter(
    val userList: ArrayList<DealerItem>,
    val statusList: ArrayList<RDRStatusData>,
    val statusListner: ChangeDealerStatus
) : RecyclerView.Adapter<ASMDashboardAdapter.ViewHolder>() {

    // Gets the number of dealers in the list
    override fun getItemCount(): Int {
        return userList.size
    }
    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the row layout's own layout params take effect.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.asm_dealer_list_row, parent, false)
        Log.i("ASMDashboardAdapter", "onCreateViewHolder: ")
        return ViewHolder(v)
    }

    // Binds each dealer and its RDR status to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same position indexes both lists, so their orders must match: entry 3 of statusList
        // is shown as the status of dealer 3.
        holder.bindItems(userList[position], statusList[position],statusListner)
    }

    /**
     * Implemented by the host; onStatusChange is fired from the onResponse of both
     * operational-state requests, whatever HTTP status came back, and never from onFailure.
     */
    interface ChangeDealerStatus {
        fun onStatusChange()
    }
    // Holds the views of a dealer row
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are recycled across positions, so every bind looks the views up again and sets
         * fresh click listeners, replacing the ones captured for whichever dealer the row showed
         * before.
         */
        fun bindItems(
            user: DealerItem,
            mstatus: RDRStatusData,
            listner: ChangeDealerStatus
        ) {

            val txtdealername = itemView.findViewById(R.id.txtdealername) as TextView
            val txtdealerstatus = itemView.findViewById(R.id.txtdealerstatus) as TextView
            val txtdealertype = itemView.findViewById(R.id.txttype) as TextView
            val txtdetails = itemView.findViewById(R.id.txtviewdetails) as TextView
            val txtfillrdr = itemView.findViewById(R.id.fillRDR) as Button

            val moreoptions = itemView.findViewById(R.id.moreoptions) as ImageView
            val llmoreoptions = itemView.findViewById(R.id.llmoreoptions) as LinearLayout

            Log.i("ASMDashboardAdapter", "bindItems: ${user.code}")


            // Here code, name and type go into the intent as they are, while the fill button and
            // schedule item wrap them with "" +, which turns a null into the text "null".
            txtdetails.setOnClickListener {

                val intent = Intent(txtfillrdr.context, RDMHomeActivity::class.java)
                intent.putExtra(
                    AppConstants.DEALER_CODE,
                    user.code
                )
                intent.putExtra(
                    AppConstants.DEALER_NAME,
                    user.name
                )
                intent.putExtra(
                    AppConstants.MEETING_TYPE,
                    user.type
                )
                intent.putExtra(
                    AppConstants.RDR_STATUS,
                    mstatus.status
                )
                intent.putExtra(
                    AppConstants.IS_OP,
                    mstatus.isOp
                )
                intent.putExtra("redirect_key", "viewdetails")
                txtfillrdr.context.startActivity(intent)

            }

            llmoreoptions.setOnClickListener {
                showPopup(moreoptions, user, listner, mstatus)
            }
            txtfillrdr.setOnClickListener {

                val intent = Intent(txtfillrdr.context, RDMHomeActivity::class.java)
                intent.putExtra(
                    AppConstants.DEALER_CODE,
                    "" + user.code
                )
                intent.putExtra(
                    AppConstants.DEALER_NAME,
                    "" + user.name
                )
                intent.putExtra(
                    AppConstants.MEETING_TYPE,
                    "" + user.type
                )
                intent.putExtra(
                    AppConstants.RDR_STATUS,
                    mstatus.status
                )
                intent.putExtra(
                    AppConstants.IS_OP,
                    mstatus.isOp
                )

                // The label is read at click time, and it is set further down in this same bind: a
                // completed status gives "View" and redirect "rdrviewforms", any other status
                // gives "Fill RDR" and "rdrforms".
                if (txtfillrdr.text.toString().equals("View", ignoreCase = true))

                    intent.putExtra("redirect_key", "rdrviewforms")
                else
                    intent.putExtra("redirect_key", "rdrforms")

                txtfillrdr.context.startActivity(intent)
            }

            txtdealername.text = user.name

            // The tag keeps the text colors from the first bind of this view, and each bind
            // restores them before painting red or green. A recycled row that showed a red
            // "pending" therefore goes back to the default color for a status that is neither
            // pending nor completed.
            if (txtdealerstatus.tag == null) txtdealerstatus.tag = txtdealerstatus.textColors
            txtdealerstatus.setTextColor(txtdealerstatus.tag as ColorStateList)
            // Matching ignores case, so "Pending" or "PENDING" turn red, and any casing of
            // "completed" turns green and relabels the button.
            if (mstatus.status.equals("pending", ignoreCase = true)) {
                setTextColorRes(txtdealerstatus, R.color.asm_red)
            }


            if (mstatus.status.equals("completed", ignoreCase = true)) {
                txtfillrdr.text = "View"


                setTextColorRes(txtdealerstatus, R.color.asm_green)

            } else {

                txtfillrdr.text = "Fill RDR"

            }
            // The "" + makes a String; if status were null the label would read "null".
            txtdealerstatus.text = "" + mstatus.status
            txtdealertype.text = user.type

        }

        /**
         * The color resource is resolved against the TextView's own context, so it follows that
         * context's theme.
         */
        fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
            textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
        }

        fun showPopup(view: View, user: DealerItem, listner: ChangeDealerStatus, mstatus: RDRStatusData) {
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.asm_popup_menu)


            // The visibility changes run before the reflection call inside the same try, so if
            // reflection throws they stay applied and the popup still opens, only without icons.
            try {

                // Completed and not operational shows only "make operational"; completed and
                // operational hides both; pending and not operational shows only "non
                // operational"; any other pair, such as pending and operational, keeps the
                // defaults from the menu resource.
                if (mstatus.status.equals("Completed", true) && !(mstatus.isOp)) {
                    popup.menu.findItem(R.id.makeoperational).isVisible = true
                    popup.menu.findItem(R.id.nonoperational).isVisible = false

                } else if (mstatus.status.equals("Completed", true) && mstatus.isOp) {
                    popup.menu.findItem(R.id.makeoperational).isVisible = false
                    popup.menu.findItem(R.id.nonoperational).isVisible = false

                } else if (mstatus.status.equals("Pending", true) && !(mstatus.isOp)) {
                    popup.menu.findItem(R.id.makeoperational).isVisible = false
                    popup.menu.findItem(R.id.nonoperational).isVisible = true
                }
                // Show icons in the popup menu through the hidden menu API
                val m = popup.menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible",
                    java.lang.Boolean.TYPE
                )
                m.isAccessible = true
                m.invoke(popup.menu, true)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returning true marks every click as handled, including ids no branch matches.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {

                    R.id.call -> {

                        // The token is the stored "asmBearer" value, and view.context is cast to
                        // Activity, so the popup's anchor must sit in an Activity context or the
                        // cast throws.
                        getPhoneNumber(
                            view.context,
                            CommonMethods.getstringvaluefromkey(
                                view.context as Activity,
                                "asmBearer"
                            ), user
                        )
                    }
                    R.id.emailreport -> {
                        sendEmailReport(view.context, user)
                    }

                    R.id.schedule -> {
                        val intent = Intent(view.context, RDMHomeActivity::class.java)
                        // Same extras as the fill button, but redirect "events" sends
                        // RDMHomeActivity to its scheduling path.
                        intent.putExtra("redirect_key", "events")
                        intent.putExtra(
                            AppConstants.DEALER_CODE,
                            "" + user.code
                        )
                        intent.putExtra(
                            AppConstants.DEALER_NAME,
                            "" + user.name
                        )
                        intent.putExtra(
                            AppConstants.MEETING_TYPE,
                            "" + user.type
                        )
                        intent.putExtra(
                            AppConstants.RDR_STATUS,
                            mstatus.status
                        )
                        intent.putExtra(
                            AppConstants.IS_OP,
                            mstatus.isOp
                        )
                        view.context.startActivity(intent)
                    }

                    R.id.makeoperational -> {
                        val token = CommonMethods.getstringvaluefromkey(
                            view.context as Activity,
                            "asmBearer"
                        )
                        Log.e("name and code ","name and code"+ user.name +"  "+ user.code)
                        // On success the host is told through listner, and it is expected to
                        // refresh the lists this adapter shows.
                        updateDealerOperataional(
                            view.context,
                            token, user, listner
                        )

                    }

                    R.id.nonoperational -> {
                        val token = CommonMethods.getstringvaluefromkey(
                            view.context as Activity,
                            "asmBearer"
                        )
                        Log.e("name and code ","name and code"+ user.name +"  "+ user.code)
                        updateDealerNotOperataional(
                            view.context,
                            token, user, listner
                        )
                    }


                }
                true
            }
            popup.show()
        }

        /**
         * Marks the dealer not operational by sending a form request with isOperational "No" and
         * videoUrl "NA". The visitor id is the stored "user_id" parsed with toInt, which throws
         * NumberFormatException if that value is not a plain integer.
         */
        fun updateDealerNotOperataional(
            ctx: Context, token: String, user: DealerItem,
            listner: ChangeDealerStatus
        ) {
            var mdealerCode = user.code
            var videoUrl = "NA"
            var isop="No"
            var mid = CommonMethods.getstringvaluefromkey(ctx as Activity, "user_id").toInt()

            val reportfor = DealerNotOperationalRequest.ReportFor(
                dealerCode = mdealerCode,
                isOperational = isop,
                videoUrl = videoUrl,
                visitedById = mid
            )
            val request = DealerNotOperationalRequest(reportfor)
            val vCallApi = RetroBase.retroInterface

            // This getFromWeb overload takes the request object and a path, unlike the one in
            // getPhoneNumber, which takes a full URL with query; the token gets the "Bearer "
            // prefix here.
            val call: retrofit2.Call<Any> =
                vCallApi.getFromWeb(request, "RDRForm/SetRDRForm", "Bearer $token")

            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    t.printStackTrace()
                    Toast.makeText(
                        ctx,
                        "Your request failed, please try again", Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(call: retrofit2.Call<Any>, response: Response<Any>) {
                    // Any HTTP response, even an error status, counts as done here; no toast is
                    // shown and only the listener is fired.
                    listner.onStatusChange()
                }
            })

        }

        /**
         * Makes the dealer operational with a single call that puts the dealer code in the query
         * string, then notifies listner the same way as the not-operational path.
         */
        fun updateDealerOperataional(
            ctx: Context, token: String, user: DealerItem,
            listner: ChangeDealerStatus
        ) {

            val vCallApi = RetroBase.retroInterface

            // The code is inserted as it is, with no URL encoding in this method.
            var url = "ThreeDot/SetDealerOperational?DealerCode=${user.code}"
            val call: retrofit2.Call<Any> =
                vCallApi.makeDealerOperational(url, "Bearer $token")

            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    t.printStackTrace()
                    Toast.makeText(
                        ctx,
                        "Your request failed, please try again", Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(call: retrofit2.Call<Any>, response: Response<Any>) {
                    listner.onStatusChange()
                }
            })

        }


        fun sendEmailReport(ctx: Context, user: DealerItem) {
            // The report covers the current month up to today.
            val request = EmailRequest(
                user.code,
                user.type,
                CommonMethods.getFirstDay(Date()),
                "true",
                CommonMethods.getTodayDate()
            )

            val vCallApi = RetroBase.retroInterface
            // This is the session token, passed without the "Bearer " prefix the
            // other calls add.
            val token = CommonMethods.getToken("token")
            // The arguments are, in order, code, type, first day of the month, the flag "true" and
            // today's date, taken from CommonMethods at the moment of the click.
            val call: retrofit2.Call<Any> =
                vCallApi.sendEmail(request, "v3/api/franschisereport/sendemailrepor", token)

            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    t.printStackTrace()
                    Toast.makeText(
                        ctx,
                        "Your request failed, please try again", Toast.LENGTH_LONG
                    ).show()
                }

                // Unlike the operational calls, this checks isSuccessful, so a 4xx or 5xx reply
                // gives the failure toast rather than "Your request sent".
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    Toast.makeText(
                        ctx,
                        if (response.isSuccessful) "Your request sent"
                        else "Your request failed, please try again", Toast.LENGTH_LONG
                    ).show()
                }
            })
        }


        /**
         * The spinner is shown before the request and hidden in both callbacks, so it closes on
         * success and on failure; a network failure only prints the stack trace and shows no
         * toast.
         */
        fun getPhoneNumber(ctx: Context, token: String, user: DealerItem) {

            SpinnerManager.showSpinner(ctx)
            val vCallApi = RetroBase.retroInterface
            var url = "ThreeDot/GetDealerPhone?DealerCode=${user.code}"
            val call: retrofit2.Call<Any> =
                vCallApi.getFromWeb(url, "Bearer $token")

            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                    SpinnerManager.hideSpinner(ctx)
                    t.printStackTrace()

                }

                override fun onResponse(
                    call: retrofit2.Call<Any>,
                    mresponse: Response<Any>
                ) {
                    SpinnerManager.hideSpinner(ctx)
                    try {
                        // The body is typed Any, so Gson gives back a generic map. Serialising it
                        // and parsing it again yields a PhoneNumberResponse. A null body becomes
                        // "null", parses to null, and lands in the catch.
                        var res = Gson().toJson(mresponse.body())
                        var response =
                            Gson().fromJson(res, PhoneNumberResponse::class.java)

                        // A non-empty list opens the dialog and an empty one shows "No Phone
                        // number found"; a null data field throws here and falls to the catch,
                        // giving the failure toast.
                        if (!response.data.isEmpty()) {
                            showDialog(ctx, response)
                        } else {
                            Toast.makeText(ctx, "No Phone number found", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            ctx,
                            "Your request failed, please try again", Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }


        /**
         * The dialog is not cancelable, so back and outside taps do nothing; only the close layout
         * or a call button dismisses it.
         */
        private fun showDialog(
            mContext: Context,
            response: PhoneNumberResponse
        ) {

            var globalDialog = Dialog(mContext, R.style.Theme_Dialog)
            var closedialog: LinearLayout
            globalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            globalDialog.setCancelable(false)
            globalDialog.setContentView(R.layout.call_dialog)
            closedialog = globalDialog.findViewById<View>(R.id.closedialog) as LinearLayout
            var datalayout = globalDialog.findViewById<View>(R.id.datalayout) as LinearLayout

            // Clears whatever the dialog layout holds before rows are added, so only rows built
            // here appear.
            datalayout.removeAllViews()
            val data: List<PhoneNumberResponse.Data> = response.data
            // Keep only the first entry for each mobile number
            val seenMobiles: HashSet<String?> =
                HashSet<String?>()
            val addedList: java.util.ArrayList<PhoneNumberResponse.Data> =
                java.util.ArrayList<PhoneNumberResponse.Data>()
            for (i in data) {
                // HashSet.add returns false for a mobile already seen, so for mobiles "x", "y",
                // "x" the first two entries are kept; a null mobile is also kept only once.
                if (seenMobiles.add(i.mobile)) {
                    addedList.add(i)
                }
            }


            closedialog.setOnClickListener { globalDialog.dismiss() }

            for (data in addedList) {

                var layout2: View? = null
                val inflater = LayoutInflater.from(mContext)

                // Inflating with a null parent drops the layout params of the row layout's root,
                // so addView gives the row default params.
                layout2 = inflater.inflate(R.layout.phone_number_row, null)
                val calldata = layout2.findViewById<View>(R.id.calldata) as TextView
                val pohnenumber = layout2.findViewById<View>(R.id.pohnenumber) as TextView
                val callbutton = layout2.findViewById<View>(R.id.buttoncall) as LinearLayout

                callbutton.setOnClickListener {
                    globalDialog.dismiss()
                    // ACTION_CALL places the call at once rather than opening the dialer, and on
                    // current Android it needs the CALL_PHONE permission granted at run time; the
                    // number is trimmed first.
                    if (data.mobile != "" && data.mobile != null) {
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + data.mobile.trim())
                        mContext.startActivity(intent)

                    } else {
                        Toast.makeText(mContext, "No mobile number", Toast.LENGTH_LONG).show()

                    }
                }

                // An entry with an empty mobile gets no row at all, while a null mobile still gets
                // one, shows "null" as its number, and its call button gives "No mobile number".
                if (data.mobile != "") {
                    calldata.text = data.name + " | " + data.type
                    pohnenumber.text = "" + data.mobile
                    // Each row is appended, so rows keep the order of the list.
                    datalayout?.addView(layout2)
                }
            }
            // If every entry was skipped, the dialog still opens with only its close control.
            globalDialog.show()
        }
    }
}
