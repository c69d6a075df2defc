/*
 * Shows one sales lead's contact, vehicle and follow-up details in a fragment and lets the user
 * call, text or open a WhatsApp chat with the lead. The lead's values arrive through the
 * constructors as strings and are kept in fields. They are saved as one string array across
 * recreation and turned into display text in onCreateView, where missing values become "NA" and
 * dates are reformatted. Later, updateLeadState and the three parse methods take a new status,
 * follow-up date and remark and rewrite the same views, so each of them must run after
 * onCreateView has bound those views. The parse methods also set lost for closing statuses and,
 * once the views are updated, call FollowupHistoryFragment.reloadAPI.
 */
package solrarex.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance
import com.telvotia.mfc_dealer.Controller.Application
import com.telvotia.mfc_dealer.Fragment.Leads.FollowupHistoryFragment
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.ResponseModel.PrivateLeadResponse
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.MonthUtility

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * The primary constructor takes only the lead name; every other lead field starts null until a
 * secondary constructor or onCreate fills it.
 */
class LeadDetailFragment(var lname: String) : Fragment() {
    /**
     * Log tag for onCreateView, taken from the runtime class name.
     */
    var TAG = javaClass.simpleName
    var name = ""
    /**
     * Lead values as handed in. onCreateView overwrites several of them with their shown form,
     * such as "NA" or a reformatted follow-up date, and onSaveInstanceState then saves that shown
     * form rather than the value first passed in.
     */
    var lmobile: String? = null
    var lemail: String? = null
    var lstatus: String? = null
    var lposteddate: String? = null
    var lmake: String? = null
    var lmodel: String? = null
    var lprice: String? = null
    var lregno: String? = null
    /**
     * Follow-up timestamp; onCreateView replaces it with the day-month-year text or with "NA".
     */
    var lfollupdate: String? = null
    var lexename: String? = null
    var lregcity: String? = null
    var lowner: String? = null
    var lregyear: String? = null
    var lcolor: String? = null
    var lkms: String? = null
    /**
     * In this class it is only written to the log.
     */
    var ldid: String? = null
    var remarks: String? = null
    /**
     * Timestamp expected as yyyy-MM-dd HH:mm:ss; it is shown as a short date through
     * getRequiredDateFormat.
     */
    var ldays: String? = null
    var Lvariant: String? = null
    var Lmfyear: String? = null
    /**
     * All views below are bound in onCreateView; a lateinit field read before then throws, so
     * updateLeadState and the parse methods depend on the view already existing.
     */
    lateinit var leads_details_next_followup : TextView
    lateinit var leads_details_exe_name : TextView
    lateinit var leads_details_name : TextView
    lateinit var leads_details_num : TextView
    lateinit var leads_details_email : TextView
    lateinit var leads_details_days : TextView
    lateinit var leads_details_hot : TextView
    lateinit var leads_details_model : TextView
    lateinit var leads_details_model_name : TextView
    lateinit var leads_details_price : TextView
    lateinit var leads_details_model_num : TextView
    lateinit var leads_details_message : TextView
    lateinit var leads_details_register_city_name : TextView
    lateinit var leads_details_color_which : TextView
    lateinit var leads_details_owner_name : TextView
    lateinit var leads_details_kms_which : TextView
    lateinit var leads_details_year_which : TextView
    lateinit var leads_details_fuel_which: TextView
    lateinit var leads_details_phonecall: CircleImageView
    lateinit var leads_details_messages: CircleImageView
    lateinit var leads_details_whatsapp: CircleImageView
    lateinit var badgeid : LinearLayout
    /**
     * Hidden on both lead paths in onCreateView.
     */
    lateinit var cardview2 : CardView

    /**
     * Used by the system when it recreates the fragment; the lead data comes back from the saved
     * state in onCreate.
     */
    constructor() : this("")

    /**
     * Fills every lead field except Lmfyear, which stays null, so the web-lead path later shows
     * the year as "NA".
     */
    constructor(
        lname: String,
        lmobile: String?,
        lemail: String?,
        lstatus: String?,
        lposteddate: String?,
        lmake: String?,
        lmodel: String?,
        lprice: String?,
        lregno: String?,
        lfollupdate: String?,
        lexename: String?,
        lregcity: String?,
        lowner: String?,
        lregyear: String?,
        lcolor: String?,
        lkms: String?,
        ldid: String?,
        remarks: String?,
        ldays: String?,
        Lvariant: String?
    ) : this(lname) {
        this.lname = lname
        this.lmobile = lmobile
        this.lemail = lemail
        this.lstatus = lstatus
        this.lposteddate = lposteddate
        this.lmake = lmake
        this.lmodel = lmodel
        this.lprice = lprice
        this.lregno = lregno
        this.lfollupdate = lfollupdate
        this.lexename = lexename
        this.lregcity = lregcity
        this.lowner = lowner
        this.lregyear = lregyear
        this.lcolor = lcolor
        this.lkms = lkms
        this.ldid = ldid
        this.remarks = remarks
        this.ldays = ldays
        this.Lvariant = Lvariant
    }

    /**
     * Same as the 20-value constructor plus Lmfyear, the year that onCreateView shows only for web
     * leads.
     */
    constructor(
        lname: String,
        lmobile: String?,
        lemail: String?,
        lstatus: String?,
        lposteddate: String?,
        lmake: String?,
        lmodel: String?,
        lprice: String?,
        lregno: String?,
        lfollupdate: String?,
        lexename: String?,
        lregcity: String?,
        lowner: String?,
        lregyear: String?,
        lcolor: String?,
        lkms: String?,
        ldid: String?,
        remarks: String?,
        ldays: String?,
        Lvariant: String?,
        Lmfyear: String?
    ) : this(lname) {
        this.lname = lname
        this.lmobile = lmobile
        this.lemail = lemail
        this.lstatus = lstatus
        this.lposteddate = lposteddate
        this.lmake = lmake
        this.lmodel = lmodel
        this.lprice = lprice
        this.lregno = lregno
        this.lfollupdate = lfollupdate
        this.lexename = lexename
        this.lregcity = lregcity
        this.lowner = lowner
        this.lregyear = lregyear
        this.lcolor = lcolor
        this.lkms = lkms
        this.ldid = ldid
        this.remarks = remarks
        this.ldays = ldays
        this.Lvariant = Lvariant
        this.Lmfyear = Lmfyear
    }

    /**
     * Restores the fields from the array written by onSaveInstanceState, reading by index, so the
     * order here must match that array exactly. With no bundle or no key, the constructor values
     * stay; a null name becomes empty because lname cannot hold null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getStringArray("lead_fields")?.let { f ->
            lname = f[0] ?: ""; lmobile = f[1]; lemail = f[2]; lstatus = f[3]; lposteddate = f[4]
            lmake = f[5]; lmodel = f[6]; lprice = f[7]; lregno = f[8]; lfollupdate = f[9]
            lexename = f[10]; lregcity = f[11]; lowner = f[12]; lregyear = f[13]; lcolor = f[14]
            lkms = f[15]; ldid = f[16]; remarks = f[17]; ldays = f[18]; Lvariant = f[19]; Lmfyear = f[20]
        }
    }

    /**
     * Saves all 21 lead fields in one fixed order that onCreate reads back by index; a new field
     * has to take the same position in both places.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(
            "lead_fields", arrayOf(
                lname, lmobile, lemail, lstatus, lposteddate, lmake, lmodel, lprice, lregno,
                lfollupdate, lexename, lregcity, lowner, lregyear, lcolor, lkms, ldid, remarks,
                ldays, Lvariant, Lmfyear
            )
        )
    }

    /**
     * Inflates the layout, binds every view, then turns the stored lead fields into display text.
     * Along the way it rewrites several fields to their shown form, which is what a later save and
     * restore carries forward.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.layout_leads_details, container, false)
        cardview2= view.findViewById(R.id.cardview2) as CardView
        leads_details_next_followup= view.findViewById(R.id.leads_details_next_followup) as TextView
        leads_details_exe_name= view.findViewById(R.id.leads_details_exe_name) as TextView
        leads_details_name= view.findViewById(R.id.leads_details_name) as TextView
        leads_details_num= view.findViewById(R.id.leads_details_num) as TextView
        leads_details_email= view.findViewById(R.id.leads_details_email) as TextView
        leads_details_days= view.findViewById(R.id.leads_details_days) as TextView
        leads_details_hot= view.findViewById(R.id.leads_details_hot) as TextView
        leads_details_model= view.findViewById(R.id.leads_details_model) as TextView
        leads_details_model_name= view.findViewById(R.id.leads_details_model_name) as TextView
        leads_details_price= view.findViewById(R.id.leads_details_price) as TextView
        leads_details_model_num= view.findViewById(R.id.leads_details_model_num) as TextView
        leads_details_message= view.findViewById(R.id.leads_details_message) as TextView
        leads_details_register_city_name= view.findViewById(R.id.leads_details_register_city_name) as TextView
        leads_details_color_which= view.findViewById(R.id.leads_details_color_which) as TextView
        leads_details_owner_name= view.findViewById(R.id.leads_details_owner_name) as TextView
        leads_details_kms_which= view.findViewById(R.id.leads_details_kms_which) as TextView
        leads_details_year_which= view.findViewById(R.id.leads_details_year_which) as TextView
        leads_details_fuel_which= view.findViewById(R.id.leads_details_fuel_which) as TextView
        leads_details_phonecall= view.findViewById(R.id.leads_details_phonecall) as CircleImageView
        leads_details_messages= view.findViewById(R.id.leads_details_messages) as CircleImageView
        leads_details_whatsapp= view.findViewById(R.id.leads_details_whatsapp) as CircleImageView

        badgeid = view.findViewById(R.id.badgeid) as LinearLayout

        // The badge keeps its place in the layout for every user type but is visible only when the
        // saved user_type is "dealer", compared without case.
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equals(
                "dealer",
                ignoreCase = true
            )
        ) {

        } else {
            badgeid.visibility = View.INVISIBLE
        }
        leads_details_name.text = capitalize(lname)
        leads_details_num.text = lmobile
        leads_details_email.text = lemail
        leads_details_hot.text = capitalize(lstatus)
        leads_details_model.text = lmake
        // Only the literal text "null" is cleared, so the model line reads "<model> " with a
        // trailing space; a real null Lvariant is not matched by this check.
        if (Lvariant == "null") {
            Lvariant = ""
        }
        leads_details_model_name.text = "$lmodel $Lvariant"
        leads_details_price.text = lprice
        leads_details_message.text = remarks
        // Trimming drops spaces and control characters. A blank remark, or one that trims to "NA",
        // shows the placeholder; anything else keeps the untrimmed text already set above.
        if (remarks!!.trim { it <= ' ' } != "") {
            val message: String = remarks!!.trim { it <= ' ' }
            if (message == "NA") {
                leads_details_message.text = "No comments available"
            }
        } else {
            leads_details_message.text = "No comments available"
        }
        // getRequiredDateFormat gives day, short month and year, or "NO Date" when ldays does not
        // parse.
        leads_details_days.text = getRequiredDateFormat(ldays)
        // Each status check is a separate if, matched without case; the labels differ, so at most
        // one applies. A null status matches none, because Kotlin's nullable equals is false when
        // only one side is null, and an unlisted status keeps the layout's default background.
        if (lstatus.equals("Open", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.open_28)
        }
        // An empty status or the text "null" is shown as Open with the open badge; the leading
        // space is part of the shown label.
        if (lstatus.equals("", ignoreCase = true) || lstatus.equals(
                "null",
                ignoreCase = true
            )
        ) {
            leads_details_hot.setBackgroundResource(R.drawable.open_28)

            leads_details_hot.text = " Open"
        }
        if (lstatus.equals("Hot", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28)

            leads_details_hot.visibility = View.VISIBLE
        }
        if (lstatus.equals("Warm", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28)

            leads_details_hot.visibility = View.VISIBLE
        }
        if (lstatus.equals("Cold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28)

            leads_details_hot.visibility = View.VISIBLE
        }
        // Lost, Not-Interested and Finalised also call LeadDetailsActivity.Invisible(); the other
        // statuses do not.
        if (lstatus.equals("Lost", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28)

            leads_details_hot.visibility = View.VISIBLE
            LeadDetailsActivity.Invisible()
        }
        if (lstatus.equals("Sold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28)

            leads_details_hot.visibility = View.VISIBLE
        }
        if (lstatus.equals("Visiting", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_visiting)

            leads_details_hot.visibility = View.VISIBLE
        }
        if (lstatus.equals("Search", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead)

            leads_details_hot.visibility = View.VISIBLE
        }
        if (lstatus.equals("Not-Interested", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested)

            leads_details_hot.visibility = View.VISIBLE
            LeadDetailsActivity.Invisible()
        }
        if (lstatus.equals("Finalised", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_finalized)

            leads_details_hot.visibility = View.VISIBLE
            LeadDetailsActivity.Invisible()
        }
        if (lstatus.equals("No-Response", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce)

            leads_details_hot.visibility = View.VISIBLE
        }
        var followupd: String


      // Reformat the follow-up date from year-month-day to day, month name and year
      try {
            // Both branches do the same steps: keep the text before the first space, split it on
            // "-" and use parts 2, 1 and 0. MonthUtility.Month is indexed by the month part as an
            // integer, so a month of "03" reads Month[3]. A null value, fewer than three parts or
            // a non-numeric month throws, and the catch leaves lfollupdate unchanged. A value
            // already in "D Month Y" form, as after a restore from saved state, also splits into
            // one part and stays as it is.
            if (LeadsInstance.getInstance().whichleads == "WebLeads") {
                followupd = lfollupdate!!.split(" ").toTypedArray()[0]
                val spliter = followupd.split("-").toTypedArray()
                followupd =
                    spliter[2] + " " + MonthUtility.Month[spliter[1].toInt()] + " " + spliter[0]
                lfollupdate = followupd
                Log.e("leadfollow up date", followupd)
            } else {
                followupd = lfollupdate!!.split(" ").toTypedArray()[0]
                val spliter = followupd.split("-").toTypedArray()
                followupd =
                    spliter[2] + " " + MonthUtility.Month[spliter[1].toInt()] + " " + spliter[0]
                lfollupdate = followupd
                Log.e("leadfollow up date", followupd)
            }
        } catch (ee: Exception) {

        }
        // A value that trims to "null" or to "" becomes "NA". A null lexename fails both tests,
        // because the trimmed value is then null, and so it is kept as null.
        if (!lexename?.trim { it <= ' ' }.equals("null", ignoreCase = true)) {
        } else {
            lexename="NA"

        }
        if (!lexename?.trim { it <= ' ' }.equals("", ignoreCase = true)) {

        } else {
            lexename="NA"

        }

        // Runs after the reformatting, so it sees the shown form. A result starting with "00",
        // such as one with a zero day, a value starting with "null", an empty value and null all
        // become "NA".
        if (lfollupdate != null) {
            if (lfollupdate!!.startsWith("00")) {
                lfollupdate = "NA"
            } else if (lfollupdate!!.startsWith("null") || lfollupdate == "") {
                lfollupdate = "NA"
            }
        } else {
            lfollupdate = "NA"
        }
        // Html.fromHtml renders the br tag as a line break, so the value sits below its label, and
        // the font tag colours only the value.
        followupd = "Next Follow-up <br><font color=\"black\">" + lfollupdate + "</font></br> "
        val exename = "Executive Name <br><font color=\"black\">" + lexename + "</font></br> "
        leads_details_next_followup.text = Html.fromHtml(followupd)
        leads_details_exe_name.text = Html.fromHtml(exename)

        // Registration city, owner, colour and kms each show "NA" for null, for the text "null" in
        // any case, or for an empty value.
        if (lregcity == null || lregcity.equals(
                "null",
                ignoreCase = true
            ) || lregcity.equals("", ignoreCase = true)
        ) {
            lregcity = "NA"
        }
        leads_details_register_city_name.text=lregcity
        if(lowner==null||lowner.equals("null", ignoreCase = true)||lowner.equals("",ignoreCase = true)){
            lowner = "NA"
        }
        leads_details_owner_name.text=lowner

        if(lcolor==null||lcolor.equals("null", ignoreCase = true) ||lcolor.equals("",ignoreCase = true)){
            lcolor = "NA"
        }
        leads_details_color_which.text=lcolor

        if(lkms==null||lkms.equals("null", ignoreCase = true)||lkms.equals("",ignoreCase = true)){
            lkms = "NA"
        }
        leads_details_kms_which.text=lkms
        Log.e("LDID ", "Val $ldid")

        // Web leads also show the manufacturing year, with the same "NA" rule; the year view is
        // set only on this path. Both paths show the registration number and hide cardview2.
        if (LeadsInstance.getInstance().whichleads == "WebLeads"){

            if (lregno==null||lregno.equals("null", ignoreCase = true)||lregno.equals("",ignoreCase = true)){
                lregno="NA"
            }
            leads_details_model_num.text = lregno
            if (Lmfyear==null||Lmfyear.equals("null", ignoreCase = true)||Lmfyear.equals("",ignoreCase = true)){
                Lmfyear="NA"
            }
            leads_details_year_which.text = Lmfyear
            cardview2.visibility=View.GONE
        }else{
            if (lregno==null||lregno.equals("null", ignoreCase = true)||lregno.equals("",ignoreCase = true)){
                lregno="NA"
            }
            leads_details_model_num.text = lregno
            cardview2.visibility=View.GONE
        }

        leads_details_model_num.visibility = View.VISIBLE
        // Each button logs an event under the saved dealer_code before it acts. The listeners read
        // lmobile at tap time, so they use whatever the field holds at that moment.
        leads_details_phonecall.setOnClickListener {
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Lead Details Call - Android", "Android")
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it does not
            // place the call.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tel:$lmobile")
            startActivity(intent)
        }

        leads_details_messages.setOnClickListener {
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Lead Details Message - Android", "Android")
            val smsIntent = Intent(Intent.ACTION_VIEW)
            // The sms: URI addresses the lead's number, and sms_body opens the message with empty
            // text.
            smsIntent.data = Uri.parse("sms:$lmobile")
            smsIntent.putExtra("sms_body", "")
            startActivity(smsIntent)
        }

        leads_details_whatsapp.setOnClickListener {
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Lead Details WhatsApp - Android", "Android")
            openWhatsApp(
                lmobile
            )
        }
        return view
    }

    /**
     * Puts 91 in front of the number as given, so a number that already carries that prefix gets
     * it twice. If startActivity fails, for instance because no app can open the link, the
     * exception text appears in a short toast and the screen stays open.
     */
    private fun openWhatsApp(number: String?) {
        val number1 = "91$number"
        val url = "https://api.whatsapp.com/send?phone=$number1&stock_fragment="

        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url) // open a chat with the lead's number
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                "Error\n$e",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Capitalises each run of letters: the first letter becomes upper case and the rest lower
     * case, using the default locale. Without the Unicode-case flag only ASCII letters form runs,
     * and digits, spaces and other characters pass through unchanged. For example "hOT lEAD 2"
     * becomes "Hot Lead 2".
     */
    private fun capitalize(capString: String?): String {
        val capBuffer = StringBuffer()
        val capMatcher: Matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
            .matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).uppercase(Locale.getDefault()) + capMatcher.group(2).lowercase(Locale.getDefault())
            )
        }
        // appendTail adds whatever follows the last run, so trailing non-letters are kept.
        return capMatcher.appendTail(capBuffer).toString()
    }

    /**
     * Records a screen view on every resume, not only the first time the fragment is shown.
     */
    override fun onResume() {
        super.onResume()
        Application.getInstance().trackScreenView(activity, "Lead Details Screen - Android")
    }

    /**
     * Applies a status, next follow-up date and remark supplied by the caller. Only six statuses
     * change the badge here; any other label updates the text but keeps the previous background
     * and visibility. Open hides the badge and gives it the hot background.
     */
    fun updateLeadState(upleadstatus: String, upnextfollowdate: String, upremark: String?) {
        leads_details_hot.text = upleadstatus
        if (upleadstatus.equals("Open", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28)
            leads_details_hot.visibility = View.INVISIBLE
        }
        if (upleadstatus.equals("Hot", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (upleadstatus.equals("Warm", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (upleadstatus.equals("Cold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (upleadstatus.equals("Lost", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (upleadstatus.equals("Sold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        // The date is shown exactly as given, with no reformatting; only an empty date is replaced
        // by "NA".
        var upnfollowdate = ""
        if (upnextfollowdate == "") {
            upnfollowdate = "NA"
        } else {
            upnfollowdate = upnextfollowdate
        }
        // Wrapped in the same HTML label as in onCreateView, so both render alike.
        upnfollowdate = "Next Follow-up <br><font color=\"black\">$upnfollowdate</font></br> "
        leads_details_next_followup.text = Html.fromHtml(upnfollowdate)



        // The choice depends on upremark. A null, "NA" or empty upremark shows the placeholder;
        // anything else is shown as it is.
        if (upremark != null && upremark != "NA") {
            if (upremark != "") {
                leads_details_message.text = upremark
            } else {
                leads_details_message.text = "No comments available"
            }
        } else {
            leads_details_message.text = "No comments available"
        }

    }

    /**
     * Set to true when a parse method receives Lost, Not-Interested or Finalised; nothing in this
     * class sets it back to false.
     */
    var lost = false
    /**
     * Applies a web-lead update response. Unless status is "failure", the first item of data
     * supplies status, FollowUpDate and remark for the views that onCreateView filled. A missing
     * key or malformed data throws JSONException, which is caught: views changed before that point
     * keep their new values, and reloadAPI is skipped.
     */
    fun Parsewebleadstore(jObj: JSONObject, activity: Activity?) {
        try {
            if (jObj.getString("status") != "failure") {
                Log.e("NewCheck123 ", "Response $jObj")

                val JsonArray = jObj.getJSONArray("data")
                // The first element's text is parsed again as a JSONObject, so the element may be
                // an object or a string holding one.
                val jsonObject2 = JSONObject(JsonArray.getString(0))
                leads_details_hot.text = jsonObject2.getString("status")
                // The status is read again for each check. The labels and drawables match
                // onCreateView, except that Open hides the badge; Lost, Not-Interested and
                // Finalised also set lost and call LeadDetailsActivity.Invisible().
                if (jsonObject2.getString("status").equals("Open", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.hot_28)
                    leads_details_hot.visibility = View.INVISIBLE
                }
                if (jsonObject2.getString("status").equals("Hot", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.hot_28)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Warm", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.warm_28)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Cold", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.cold_28)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Lost", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.lost_28)
                    leads_details_hot.visibility = View.VISIBLE
                    lost = true
                    LeadDetailsActivity.Invisible()
                }
                if (jsonObject2.getString("status").equals("Sold", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.sold_28)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Visiting", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_visiting)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Search", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead)
                    leads_details_hot.visibility = View.VISIBLE
                }
                if (jsonObject2.getString("status").equals("Not-Interested", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested)
                    leads_details_hot.visibility = View.VISIBLE
                    lost = true
                    LeadDetailsActivity.Invisible()
                }
                if (jsonObject2.getString("status").equals("Finalised", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_finalized)
                    leads_details_hot.visibility = View.VISIBLE
                    lost = true
                    LeadDetailsActivity.Invisible()
                }
                if (jsonObject2.getString("status").equals("No-Response", ignoreCase = true)) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce)
                    leads_details_hot.visibility = View.VISIBLE
                }
                var upnextfollowdate = jsonObject2.getString("FollowUpDate")
                var upnextfollowdate1 = ""
                if (upnextfollowdate != "") {
                    // The zero forms ("000000" after trimming, or "00 0000" with one or two
                    // spaces) and an empty value all become "NA" before any reformatting.
                    if (upnextfollowdate.trim { it <= ' ' } == "000000" || upnextfollowdate == "00 0000" || upnextfollowdate == "00  0000") {
                        upnextfollowdate1 = "NA"
                    } else {
                        upnextfollowdate1 = upnextfollowdate
                    }
                } else {
                    upnextfollowdate1 = "NA"
                }
                // Reformatting "NA" fails because splitting it on "-" gives one part, so
                // spliter[2] throws and the catch shows "NA". A Y-M-D value with a time part
                // becomes "D Month[M] Y" and goes through the zero checks a second time before
                // display.
                try {
                    upnextfollowdate = upnextfollowdate1.split(" ").toTypedArray()[0]
                    var spliter = upnextfollowdate.split("-").toTypedArray()
                    upnextfollowdate =
                        spliter[2] + " " + MonthUtility.Month[spliter[1].toInt()] + " " + spliter[0]
                    Log.e("updateFollowup ", "updateFollowup $upnextfollowdate")
                    if (upnextfollowdate != "") {
                        if (upnextfollowdate.trim { it <= ' ' } == "000000" || upnextfollowdate == "00 0000" || upnextfollowdate == "00  0000") {
                            upnextfollowdate1 = "NA"
                        } else {
                            upnextfollowdate1 = upnextfollowdate
                        }
                    } else {
                        upnextfollowdate1 = "NA"
                    }
                  upnextfollowdate = "Next Follow-up <br><font color=\"black\">$upnextfollowdate1</font></br> "
                    leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
                } catch (ess: Exception) {
                    upnextfollowdate = "Next Follow-up <br><font color=\"black\">$upnextfollowdate1</font></br> "
                    leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
                }

                // A remark of "NA" or "" shows the placeholder. A missing remark key throws after
                // the status and date are already shown, and the follow-up history is then not
                // reloaded.
                val remark = jsonObject2.getString("remark")
                if (remark != "NA") {
                    if (remark != "") {
                        leads_details_message.text = remark
                    } else {
                        leads_details_message.text = "No comments available"
                    }
                } else {
                    leads_details_message.text = "No comments available"
                }

                //RELOAD API OF FOLLOW UP
                FollowupHistoryFragment.reloadAPI()
            }
        } catch (ignore: JSONException) {
        }
    }

    /**
     * Same update as Parsewebleadstore for private leads, reading lead_status, follow_date and
     * remark, but with no failure check. A response without data throws JSONException before any
     * view changes, and the catch ends the call quietly.
     */
    fun ParsePrivateUpdateLeadStore(jObj: JSONObject, activity: Activity?) {
        Log.e("PrivateUpdateLeadStore ", "jobj $jObj")
        try {
            val JsonArray = jObj.getJSONArray("data")
            val jsonObject2 = JSONObject(JsonArray.getString(0))
            leads_details_hot.text = jsonObject2.getString("lead_status")
            if (jsonObject2.getString("lead_status").equals("Open", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.hot_28)
                leads_details_hot.visibility = View.INVISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Hot", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.hot_28)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Warm", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.warm_28)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Cold", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.cold_28)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Lost", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.lost_28)
                leads_details_hot.visibility = View.VISIBLE
                lost = true
                LeadDetailsActivity.Invisible()
            }
            if (jsonObject2.getString("lead_status").equals("Sold", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.sold_28)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Visiting", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_visiting)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Search", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead)
                leads_details_hot.visibility = View.VISIBLE
            }
            if (jsonObject2.getString("lead_status").equals("Not-Interested", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested)
                leads_details_hot.visibility = View.VISIBLE
                lost = true
                LeadDetailsActivity.Invisible()
            }
            if (jsonObject2.getString("lead_status").equals("Finalised", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_finalized)
                leads_details_hot.visibility = View.VISIBLE
                lost = true
                LeadDetailsActivity.Invisible()
            }
            if (jsonObject2.getString("lead_status").equals("No-Response", ignoreCase = true)) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce)
                leads_details_hot.visibility = View.VISIBLE
            }
            // follow_date gets the same zero-form and empty checks as FollowUpDate on the web
            // path.
            var upnextfollowdate = jsonObject2.getString("follow_date")
            var upnextfollowdate1 = ""
            if (upnextfollowdate != "") {
                if (upnextfollowdate.trim { it <= ' ' } == "000000" || upnextfollowdate == "00 0000" || upnextfollowdate == "00  0000") {
                    upnextfollowdate1 = "NA"
                } else {
                    upnextfollowdate1 = upnextfollowdate
                }
            } else {
                upnextfollowdate1 = "NA"
            }
            // Unlike the web path, a reformatted date is not checked again for zero forms; those
            // forms were already turned into "NA", which fails the split and is shown by the
            // catch.
            try {
                upnextfollowdate = upnextfollowdate1.split(" ").toTypedArray()[0]
                var spliter = upnextfollowdate.split("-").toTypedArray()
                upnextfollowdate =
                    spliter[2] + " " + MonthUtility.Month[spliter[1].toInt()] + " " + spliter[0]
                Log.e("updateFollowup ", "updateFollowup $upnextfollowdate")
                upnextfollowdate =
                    "Next Follow-up <br><font color=\"black\">$upnextfollowdate</font></br> "
                leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
            } catch (ess: Exception) {
                upnextfollowdate =
                    "Next Follow-up <br><font color=\"black\">$upnextfollowdate1</font></br> "
                leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
            }
            val remark = jsonObject2.getString("remark")
            if (remark != "NA") {
                if (remark != "") {
                    leads_details_message.text = remark
                } else {
                    leads_details_message.text = "No comments available"
                }
            } else {
                leads_details_message.text = "No comments available"
            }

            //RELOAD API OF FOLLOW UP
            FollowupHistoryFragment.reloadAPI()
        } catch (ignore: JSONException) {
        }
    }

    /**
     * Applies an already parsed response model and reads only the first item of data, which has to
     * exist. Only the date reformatting is inside a try; the status and remark handling have no
     * catch around them.
     */
    fun RetroParsePrivateLeadStore(mPrivateLeadResponse: PrivateLeadResponse) {
        val JsonArray = mPrivateLeadResponse.data
        // A null leadStatus matches no branch below, since the nullable equals is false when only
        // one side is null.
        leads_details_hot.text = JsonArray[0].leadStatus
        if (JsonArray[0].leadStatus.equals("Open", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28)
            leads_details_hot.visibility = View.INVISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Hot", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Warm", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Cold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Lost", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28)
            leads_details_hot.visibility = View.VISIBLE
            lost = true
            LeadDetailsActivity.Invisible()
        }
        if (JsonArray[0].leadStatus.equals("Sold", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Visiting", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_visiting)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Search", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead)
            leads_details_hot.visibility = View.VISIBLE
        }
        if (JsonArray[0].leadStatus.equals("Not-Interested", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested)
            leads_details_hot.visibility = View.VISIBLE
            lost = true
            LeadDetailsActivity.Invisible()
        }
        if (JsonArray[0].leadStatus.equals("Finalised", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_finalized)
            leads_details_hot.visibility = View.VISIBLE
            lost = true
            LeadDetailsActivity.Invisible()
        }
        if (JsonArray[0].leadStatus.equals("No-Response", ignoreCase = true)) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce)
            leads_details_hot.visibility = View.VISIBLE
        }
        var upnextfollowdate = JsonArray[0].followDate
        var upnextfollowdate1 = ""
        if (upnextfollowdate != "") {
            if (upnextfollowdate.trim { it <= ' ' } == "000000" || upnextfollowdate == "00 0000" || upnextfollowdate == "00  0000") {
                upnextfollowdate1 = "NA"
            } else {
                upnextfollowdate1 = upnextfollowdate
            }
        } else {
            upnextfollowdate1 = "NA"
        }
        try {
            upnextfollowdate = upnextfollowdate1.split(" ").toTypedArray()[0]
            var spliter = upnextfollowdate.split("-").toTypedArray()
            upnextfollowdate =
                spliter[2] + " " + MonthUtility.Month[spliter[1].toInt()] + " " + spliter[0]
            Log.e("updateFollowup ", "updateFollowup $upnextfollowdate")
            upnextfollowdate =
                "Next Follow-up <br><font color=\"black\">$upnextfollowdate</font></br> "
            leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
        } catch (ess: Exception) {
            upnextfollowdate =
                "Next Follow-up <br><font color=\"black\">$upnextfollowdate1</font></br> "
            leads_details_next_followup.text = Html.fromHtml(upnextfollowdate)
        }
        // A null remark is neither "NA" nor "", so it is set directly, and a TextView shows null
        // text as empty.
        val remark = JsonArray[0].remark
        if (remark != "NA") {
            if (remark != "") {
                leads_details_message.text = remark
            } else {
                leads_details_message.text = "No comments available"
            }
        } else {
            leads_details_message.text = "No comments available"
        }

        //RELOAD API OF FOLLOW UP
        FollowupHistoryFragment.reloadAPI()
    }

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" timestamp and formats it as "dd MMM yyyy" with English
     * month names, so month 01 shows as "Jan". A null value, a date without the time part or any
     * other mismatch is caught; the stack trace is printed and "NO Date" is returned.
     */
    private fun getRequiredDateFormat(date: String?): String {
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        var reqdate: String = try {
            sdf.format(sd.parse(date))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            "NO Date"
        }
        return reqdate
    }
}
