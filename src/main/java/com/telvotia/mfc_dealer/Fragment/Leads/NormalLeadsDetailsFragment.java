/*
 * Shows one sales lead's contact, vehicle and status details and updates them after the lead's
 * status changes. The constructors only store the raw strings. onCreateView inflates the layout,
 * puts every widget into a static field, replaces missing values with "NA", picks a badge drawable
 * from the status, reformats the follow-up date, and wires the call, SMS and WhatsApp icons. The
 * static methods updateLeadState, Parsewebleadstore, ParsePrivateUpdateLeadStore and
 * RetroParsePrivateLeadStore write a new status, follow-up date and remark into those static
 * widgets. They therefore work only after onCreateView has run, and they act on whichever instance
 * created its view last.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseModel.PrivateLeadItem;
import com.telvotia.mfc_dealer.ResponseModel.PrivateLeadResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalLeadsDetailsFragment extends Fragment {

    /**
     * Static so the static update methods can reach the widgets without an instance; each
     * onCreateView call overwrites them, and they stay null until the first one runs.
     */
    public static TextView leads_details_next_followup, leads_details_exe_name, leads_details_name, leads_details_email, leads_details_hot, leads_details_model, leads_details_price, leads_details_register_city_name;
    public static TextView leads_details_color_which, leads_details_owner_name, leads_details_kms_which, leads_details_year_which, leads_details_fuel_which, leads_details_model_name, leads_details_message;
    public static TextView leads_details_days, leads_details_model_num,leads_details_num;
    public  static LinearLayout badgeid;
    public static ImageView leads_details_whatsapp,leads_details_phonecall,leads_details_messages;
    /**
     * Set to true by the three parse methods when the returned status is Lost, Not-Interested or
     * Finalised; nothing in this class sets it back to false, and onCreateView never sets it.
     */
    public static boolean lost;
    /**
     * Raw lead values as handed to a constructor; onCreateView rewrites several of them (follow-up
     * date, executive name, city, owner, colour, kms, registration, year) to "NA" or a reformatted
     * date before showing them.
     */
    String lposteddate, lemail, lmake, lmodel, lprice, lregno, lfollupdate, lexename, lregcity, lowner, lregyear,
            lcolor, lkms, ldid, remarks, ldays, Lvariant, Lmfyear;
    String lstatus, lname, lmobile;
    String name = "";
    public static CardView cardview2;

    String TAG = this.getClass().getSimpleName();

    /**
     * Leaves Lmfyear null; onCreateView shows "NA" for it on WebLeads and leaves the year view
     * untouched otherwise.
     */
    public NormalLeadsDetailsFragment(String name,
                                      String mobile,
                                      String email,
                                      String status, String poddate, String make,
                                      String model, String price, String regno,
                                      String followupdate, String exename, String regcity,
                                      String owner, String regyear, String lcolor,
                                      String lkms, String ldid, String remarks, String ldays, String variant)

    {
        this.lname = name;
        this.lmobile = mobile;
        this.lemail = email;
        this.lstatus = status;
        this.lposteddate = poddate;
        this.lmake = make;
        this.lmodel = model;
        this.lprice = price;
        this.lregno = regno;
        this.lfollupdate = followupdate;
        this.lexename = exename;
        this.lregcity = regcity;
        this.lowner = owner;
        this.lregyear = regyear;
        this.lcolor = lcolor;
        this.lkms = lkms;
        this.ldid = ldid;
        this.remarks = remarks;
        this.ldays = ldays;
        this.Lvariant = variant;

    }

    /**
     * Same as the twenty-argument constructor but also stores the manufacturing year, which
     * onCreateView shows only for WebLeads.
     */
    public NormalLeadsDetailsFragment(String name,
                                      String mobile,
                                      String email,
                                      String status, String poddate, String make,
                                      String model, String price, String regno,
                                      String followupdate, String exename, String regcity,
                                      String owner, String regyear, String lcolor,
                                      String lkms, String ldid, String remarks, String ldays, String variant, String Mfyear) {
        this.lname = name;
        this.lmobile = mobile;
        this.lemail = email;
        this.lstatus = status;
        this.lposteddate = poddate;
        this.lmake = make;
        this.lmodel = model;
        this.lprice = price;
        this.lregno = regno;
        this.lfollupdate = followupdate;
        this.lexename = exename;
        this.lregcity = regcity;
        this.lowner = owner;
        this.lregyear = regyear;
        this.lcolor = lcolor;
        this.lkms = lkms;
        this.ldid = ldid;
        this.remarks = remarks;
        this.ldays = ldays;
        this.Lvariant = variant;
        this.Lmfyear = Mfyear;
    }

    /**
     * Stores only the lead name; every other lead field, including remarks, lstatus and lexename,
     * is left null.
     */
    public NormalLeadsDetailsFragment( String name) {
        this.lname=name;
    }

    /**
     * A fragment built with this constructor has empty remarks, lstatus and lexename and null other
     * lead fields. onCreateView calls trim or
     * equalsIgnoreCase on remarks, lstatus and lexename directly, so those three must be non-null.
     */
    public NormalLeadsDetailsFragment() {
        this.remarks = "";
        this.lstatus = "";
        this.lexename = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.layout_leads_details, container, false);

        cardview2 = view.findViewById(R.id.cardview2);

        leads_details_next_followup = view.findViewById(R.id.leads_details_next_followup);
        leads_details_exe_name = view.findViewById(R.id.leads_details_exe_name);

        leads_details_name = view.findViewById(R.id.leads_details_name);
        leads_details_num = view.findViewById(R.id.leads_details_num);
        leads_details_email = view.findViewById(R.id.leads_details_email);
        leads_details_days = view.findViewById(R.id.leads_details_days);
        leads_details_hot = view.findViewById(R.id.leads_details_hot);
        leads_details_model = view.findViewById(R.id.leads_details_model);
        leads_details_model_name = view.findViewById(R.id.leads_details_model_name);
        leads_details_price = view.findViewById(R.id.leads_details_price);
        leads_details_model_num = view.findViewById(R.id.leads_details_model_num);
        leads_details_message = view.findViewById(R.id.leads_details_message);


        leads_details_register_city_name = view.findViewById(R.id.leads_details_register_city_name);
        leads_details_color_which = view.findViewById(R.id.leads_details_color_which);
        leads_details_owner_name = view.findViewById(R.id.leads_details_owner_name);
        leads_details_kms_which = view.findViewById(R.id.leads_details_kms_which);
        leads_details_year_which = view.findViewById(R.id.leads_details_year_which);
        leads_details_fuel_which = view.findViewById(R.id.leads_details_fuel_which);

        leads_details_phonecall = view.findViewById(R.id.leads_details_phonecall);
        leads_details_messages = view.findViewById(R.id.leads_details_messages);
        leads_details_whatsapp = view.findViewById(R.id.leads_details_whatsapp);

        badgeid = view.findViewById(R.id.badgeid);

        // The stored user type decides whether the badge row is shown; any value other than
        // "dealer", compared case-insensitively, hides it.
        String LctViewBy = CommonMethods.getstringvaluefromkey(getActivity(),"user_type");

        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the surrounding
        // views do not shift.
        if (!LctViewBy.equalsIgnoreCase("dealer")) {
            badgeid.setVisibility(View.INVISIBLE);
        }

        try{
            leads_details_name.setText(lname);

        }catch (NullPointerException pe){
            pe.printStackTrace();
            leads_details_name.setText("");
        }

        leads_details_num.setText(lmobile);

        leads_details_email.setText(lemail);

        leads_details_hot.setText(lstatus);

        leads_details_model.setText(lmake);


        // Without this, the model line would read "City null"; with it, a model "City" and no
        // variant gives "City " with a trailing space.
        if (Lvariant == null) {
            Lvariant = "";
        }
        leads_details_model_name.setText(lmodel + " " + Lvariant);

        leads_details_price.setText(lprice);

        leads_details_message.setText(remarks);

        // The check is on the trimmed text, so "  NA " or a string of spaces also shows the
        // placeholder instead of the stored remark.
        if(remarks.trim().equals("") || remarks.trim().equals("NA")){
            leads_details_message.setText("No comments available");
        }

        leads_details_days.setText(ldays);


        // Each status is tested in its own if with equalsIgnoreCase, so "hot" and "HOT" both
        // match. At most one test can match, and a status matching none keeps its text but gets no
        // background from this code.
        if (lstatus.equalsIgnoreCase("Open")) {
            leads_details_hot.setBackgroundResource(R.drawable.open_28);
        }
        // An empty status, or the literal text "null", is shown as the Open badge with the text "
        // Open", overriding the raw value set just above.
        if(lstatus.equalsIgnoreCase("") || lstatus.equalsIgnoreCase("null")){
            leads_details_hot.setBackgroundResource(R.drawable.open_28);
            leads_details_hot.setText(" Open");
        }


        if (lstatus.equalsIgnoreCase("Hot")) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (lstatus.equalsIgnoreCase("Warm")) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (lstatus.equalsIgnoreCase("Cold")) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        // Lost, Not-Interested and Finalised are the three statuses for which
        // LeadDetailsActivity.Invisible is called, both here and in the parse methods.
        if (lstatus.equalsIgnoreCase("Lost")) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28);
            leads_details_hot.setVisibility(View.VISIBLE);
            LeadDetailsActivity.Invisible();
        }
        if (lstatus.equalsIgnoreCase("Sold")) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (lstatus.equalsIgnoreCase("Visiting")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (lstatus.equalsIgnoreCase("Search")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (lstatus.equalsIgnoreCase("Not-Interested")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
            leads_details_hot.setVisibility(View.VISIBLE);
            LeadDetailsActivity.Invisible();
        }
        if (lstatus.equalsIgnoreCase("Finalised")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
            leads_details_hot.setVisibility(View.VISIBLE);
            LeadDetailsActivity.Invisible();
        }
        if (lstatus.equalsIgnoreCase("No-Response")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
            leads_details_hot.setVisibility(View.VISIBLE);
        }


        // Both branches run the same reformatting, so the date is converted the same way whatever
        // getWhichleads returns. Any exception, such as a null lfollupdate, fewer than three
        // dash-separated pieces or a non-numeric month, is swallowed and leaves lfollupdate as it
        // was.
        try {
            if (LeadsInstance.getInstance().getWhichleads().equals("WebLeads")) {
                // Drops the time part, then splits the date on "-". The limit of 10 caps the
                // number of pieces and does not affect indexes 0 to 2, which hold year, month and
                // day.
                String updateFollowup = lfollupdate.split(" ", 10)[0];
                String[] updateFollowuparray = updateFollowup.split("-", 10);
                // The month number indexes MonthUtility.Month directly; for a month piece "07",
                // val is 7 and the result is "<day> " + Month[7] + " <year>".
                int val = Integer.parseInt(updateFollowuparray[1]);
                // Year-Month-Date
                updateFollowup = updateFollowuparray[2] + " " + MonthUtility.Month[val] + " " + updateFollowuparray[0];
                lfollupdate = updateFollowup;
            }
            else {
                String updateFollowup = lfollupdate.split(" ", 10)[0];
                String[] updateFollowuparray = updateFollowup.split("-", 10);
                int val = Integer.parseInt(updateFollowuparray[1]);
                // Year-Month-Date
                updateFollowup = updateFollowuparray[2] + " " + MonthUtility.Month[val] + " " + updateFollowuparray[0];
                lfollupdate = updateFollowup;
            }
            // Reached only when the reformatting succeeds.
            Log.e("leadfollow up date", lfollupdate);
        }
        catch (Exception e) {

        }

        // lexename must be non-null here because trim is called on it; the text "null" or an empty
        // name becomes "NA".
        if (lexename.trim().equalsIgnoreCase("null") || lexename.trim().equalsIgnoreCase("")) {
            lexename = "NA";
        }



        // Catches zero dates in either form. Raw "0000-00-00 00:00:00" becomes "00 " + Month[0] +
        // " 0000", which starts with "00". If that indexing throws, the raw value is kept and also
        // starts with "00", so either way the result is "NA".
        if(lfollupdate != null){
            if (lfollupdate.startsWith("00") || lfollupdate.startsWith("null") || lfollupdate.equals("")) {
                lfollupdate = "NA";
            }
        }
        else{
            lfollupdate = "NA";
        }




        // Html.fromHtml renders the label, a line break, then the value in black; the value is
        // inserted as is, so any markup characters in it are parsed as HTML.
        String NextFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + lfollupdate + "</font></br> ";
        String Exec_name = "Executive Name <br>" + "<font color=\"black\">" + lexename + "</font></br> ";

        leads_details_next_followup.setText(Html.fromHtml(NextFollowup));
        leads_details_exe_name.setText(Html.fromHtml(Exec_name));

        // Each of city, owner, colour and kms is treated as missing when it is null, empty or the
        // literal text "null", and then shows "NA".
        if (lregcity == null || lregcity.equalsIgnoreCase("null") || lregcity.equalsIgnoreCase("")) {
            lregcity = "NA";
        }
        leads_details_register_city_name.setText(lregcity);
        if (lowner == null || lowner.equalsIgnoreCase("null") || lowner.equalsIgnoreCase("")) {
            lowner = "NA";
        }
        leads_details_owner_name.setText(lowner);

        if (lcolor == null || lcolor.equalsIgnoreCase("null") || lcolor.equalsIgnoreCase("")) {
            lcolor = "NA";
        }
        leads_details_color_which.setText(lcolor);

        if (lkms == null || lkms.equalsIgnoreCase("null") || lkms.equalsIgnoreCase("")) {
            lkms = "NA";
        }
        leads_details_kms_which.setText(lkms);

        Log.e("LDID ", "Val " + ldid);
        // Only WebLeads show the manufacturing year. The other branch sets just the registration
        // number, leaving the year view with whatever the layout holds; the fuel view is never set
        // in this class.
        if (LeadsInstance.getInstance().getWhichleads().equals("WebLeads")) {
            if (lregno == null || lregno.equalsIgnoreCase("null") || lregno.equalsIgnoreCase("")) {
                lregno = "NA";
            }
            leads_details_model_num.setText(lregno);

            if (Lmfyear == null || Lmfyear.equalsIgnoreCase("null") || Lmfyear.equalsIgnoreCase("")) {
                Lmfyear = "NA";

            }
            leads_details_year_which.setText(Lmfyear);
            // cardview2 is hidden in both branches.
            cardview2.setVisibility(View.GONE);


        } else {
            if (lregno == null || lregno.equalsIgnoreCase("null") || lregno.equalsIgnoreCase("")) {
                lregno = "NA";
            }
            leads_details_model_num.setText(lregno);

            cardview2.setVisibility(View.GONE);

        }
        // Registration is made visible unconditionally, after either branch has set its text.
        leads_details_model_num.setVisibility(View.VISIBLE);

        // Each contact listener first records an analytics event tagged with the stored dealer
        // code, then reads lmobile when clicked, not when the listener is created.
        leads_details_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Lead Details Call - Android", "Android");
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + lmobile));
                startActivity(intent);

            }
        });

        leads_details_messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Lead Details Message - Android", "Android");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:" + lmobile));
                // An empty sms_body extra opens the messaging app with a blank draft addressed to
                // lmobile.
                intent.putExtra("sms_body", "");
                startActivity(intent);
            }
        });

        leads_details_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Lead Details WhatsApp - Android", "Android");
                // Passes the field value; openWhatsApp adds the country prefix itself.
                openWhatsApp(lmobile);
            }
        });

        return view;

    }


    private void openWhatsApp(String lmobile) {
        // Prefixes the country code 91, so a ten-digit mobile number becomes a twelve-digit
        // international one without a plus sign.
        String smsNumber = "91" + lmobile;
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            // Opens the public click-to-chat link for the number; whether WhatsApp or a browser
            // handles it is left to the system.
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+smsNumber+"&stock_fragment=" +""));
            startActivity(sendIntent);
        } catch (Exception e) {
            // Any failure to start the activity, for example no app able to handle the link, is
            // shown as a short toast with the exception text instead of crashing.
            Toast.makeText(getActivity(), "Error\n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Static, so it writes into the widgets of the most recent onCreateView and fails if none has
     * run. state and followup must be non-null; remarks may be null because the comparisons start
     * from the literals. Only six statuses get a badge here; any other keeps the previous
     * background.
     */
    public static void updateLeadState(String state, String followup, String remarks) {

        leads_details_hot.setText(state);
        // Unlike onCreateView, an Open state here uses the hot drawable and hides the badge.
        if (state.equalsIgnoreCase("Open")) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28);
            leads_details_hot.setVisibility(View.INVISIBLE);
        }
        if (state.equalsIgnoreCase("Hot")) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (state.equalsIgnoreCase("Warm")) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (state.equalsIgnoreCase("Cold")) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (state.equalsIgnoreCase("Lost")) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28);
            leads_details_hot.setVisibility(View.VISIBLE);

        }
        if (state.equalsIgnoreCase("Sold")) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        // followup is shown as given, with no date reformatting; only an empty value is replaced
        // with "NA".
        if (followup.equals("")) {
            followup = "NA";
        }

        String NextFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + followup + "</font></br> ";
        leads_details_next_followup.setText(Html.fromHtml(NextFollowup));


        // The remark is compared untrimmed, so "NA" and "" show the placeholder but " NA" is shown
        // as written.
        if ("NA".equals(remarks) || "".equals(remarks)) {
            leads_details_message.setText("No comments available");
        } else {
            leads_details_message.setText(remarks);
        }



    }
    /**
     * Capitalises each run of letters: "hELLO wORLD-abc" becomes "Hello World-Abc", and
     * non-letters are copied unchanged by appendTail. str must be non-null: for null, m stays null
     * and appendTail throws a NullPointerException.
     */
    private String capitalize(String str) {
        StringBuffer result = new StringBuffer();
        Matcher m = null;
        if (str != null) {
            try {
                // CASE_INSENSITIVE lets [a-z] match upper-case letters too, so a run such as "ABC"
                // is found and rewritten as "Abc".
                Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
                m = p.matcher(str);
                while (m.find()) {
                    // The replacement contains only letters, so appendReplacement's special
                    // treatment of "$" and backslash never comes into play.
                    m.appendReplacement(
                            result,
                            m.group(1).toUpperCase()
                                    + m.group(2).toLowerCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return m.appendTail(result).toString();
    }



    /**
     * Applies a web-lead update response: badge, follow-up date and remark from the first element
     * of "data", then a follow-up history reload. Any JSONException, such as a missing key or an
     * empty array, is swallowed. Fields updated before the failing key stay updated, and reloadAPI
     * is not called.
     */
    public static void Parsewebleadstore(JSONObject response, Activity activity) {
        try {
            // A "status" of exactly "failure" skips the whole update; any other value, including
            // "Failure", proceeds.
            if (!response.getString("status").equals("failure")) {
                Log.e("NewCheck123 ", "Response " + response.toString());
                JSONArray jsonArray = response.getJSONArray("data");
                // getString coerces the first element to text and new JSONObject parses it back,
                // so this works whether the element is a nested object or a JSON string holding
                // one.
                JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
                leads_details_hot.setText(jsonObject.getString("status"));
                if (jsonObject.getString("status").equalsIgnoreCase("Open")) {
                    leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                    leads_details_hot.setVisibility(View.INVISIBLE);
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Hot")) {
                    leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }

                if (jsonObject.getString("status").equalsIgnoreCase("Warm")) {
                    leads_details_hot.setBackgroundResource(R.drawable.warm_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }

                if (jsonObject.getString("status").equalsIgnoreCase("Cold")) {
                    leads_details_hot.setBackgroundResource(R.drawable.cold_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Lost")) {
                    leads_details_hot.setBackgroundResource(R.drawable.lost_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    // Marks the lead as lost for other code reading the static flag, before
                    // LeadDetailsActivity.Invisible is called.
                    lost = true;
                    LeadDetailsActivity.Invisible();
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Sold")) {
                    leads_details_hot.setBackgroundResource(R.drawable.sold_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Visiting")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Search")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Not-Interested")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    lost = true;
                    LeadDetailsActivity.Invisible();
                }
                if (jsonObject.getString("status").equalsIgnoreCase("Finalised")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    lost = true;

                    LeadDetailsActivity.Invisible();
                }
                if (jsonObject.getString("status").equalsIgnoreCase("No-Response")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
                    leads_details_hot.setVisibility(View.VISIBLE);
                }


                String updateFollowup = jsonObject.getString("FollowUpDate");

                // These literal placeholder forms are treated as "no date"; the single-space and
                // double-space versions are matched separately because the comparison is exact.
                if (updateFollowup.equals("") || updateFollowup.trim().equals("000000") || updateFollowup.equals("00 0000") || updateFollowup.equals("00  0000")) {
                    updateFollowup = "NA";
                }
                try {
                    // For "NA" the split yields one piece, so index 1 throws, the catch below
                    // runs, and "NA" is shown unchanged.
                    String updateFollowup_array[] = (updateFollowup.split(" ", 10)[0]).split("-", 10);
                    int val = Integer.parseInt(updateFollowup_array[1]);
                    // Year-Month-Date
                    updateFollowup = updateFollowup_array[2] + " " + MonthUtility.Month[val] + " " + updateFollowup_array[0];
                    Log.e("updateFollowup ", "updateFollowup " + updateFollowup);
                    // Repeats the placeholder check on the reformatted text, which this method
                    // does and the other two parse methods do not.
                    if (updateFollowup.equals("") || updateFollowup.trim().equals("000000") || updateFollowup.equals("00 0000") || updateFollowup.equals("00  0000")) {
                        updateFollowup = "NA";
                    }

                    updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
                    leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
                } catch (Exception e) {


                    // The catch shows whatever updateFollowup held when parsing failed, which is
                    // the raw value or "NA".
                    updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
                    leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
                }
                // A missing "remark" key throws here, after the badge and follow-up date have
                // already changed.
                String updateReamrk = jsonObject.getString("remark");

                if (updateReamrk.equals("NA") || updateReamrk.equals("")) {
                    leads_details_message.setText("No comments available");

                } else {
                    leads_details_message.setText(updateReamrk);
                }

                // Runs last, so the history reload happens only when every key above was read
                // successfully.
                FollowupHistoryFragment.reloadAPI();
            }

        }catch (JSONException e){

        }

    }

    /**
     * Same flow as Parsewebleadstore, but reads "lead_status" and "follow_date", has no "status"
     * check and no second placeholder check after reformatting. A JSONException is swallowed and
     * skips the reload.
     */
    public static void ParsePrivateUpdateLeadStore(JSONObject response, Activity activity) {
        Log.e("PrivateUpdateLeadStore ", "jobj " +response.toString());
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            // Same coercion and reparse of the first array element as in Parsewebleadstore.
            JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
            leads_details_hot.setText(jsonObject.getString("lead_status"));
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Open")) {
                leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                leads_details_hot.setVisibility(View.INVISIBLE);
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Hot")) {
                leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                leads_details_hot.setVisibility(View.VISIBLE);
            }

            if (jsonObject.getString("lead_status").equalsIgnoreCase("Warm")) {
                leads_details_hot.setBackgroundResource(R.drawable.warm_28);
                leads_details_hot.setVisibility(View.VISIBLE);
            }

            if (jsonObject.getString("lead_status").equalsIgnoreCase("Cold")) {
                leads_details_hot.setBackgroundResource(R.drawable.cold_28);
                leads_details_hot.setVisibility(View.VISIBLE);
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Lost")) {
                leads_details_hot.setBackgroundResource(R.drawable.lost_28);
                leads_details_hot.setVisibility(View.VISIBLE);
                lost = true;
                LeadDetailsActivity.Invisible();


            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Sold")) {
                leads_details_hot.setBackgroundResource(R.drawable.sold_28);
                leads_details_hot.setVisibility(View.VISIBLE);
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Visiting")) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
                leads_details_hot.setVisibility(View.VISIBLE);
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Search")) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
                leads_details_hot.setVisibility(View.VISIBLE);
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Not-Interested")) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
                leads_details_hot.setVisibility(View.VISIBLE);
                lost = true;
                LeadDetailsActivity.Invisible();
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("Finalised")) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
                leads_details_hot.setVisibility(View.VISIBLE);
                lost = true;
                LeadDetailsActivity.Invisible();
            }
            if (jsonObject.getString("lead_status").equalsIgnoreCase("No-Response")) {
                leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
                leads_details_hot.setVisibility(View.VISIBLE);
            }


            // Placeholder and "NA" handling match Parsewebleadstore: a placeholder becomes "NA",
            // its parse fails, and the catch shows "NA".
            String updateFollowup = jsonObject.getString("follow_date");

            if (updateFollowup.equals("") || updateFollowup.trim().equals("000000") || updateFollowup.equals("00 0000") || updateFollowup.equals("00  0000")) {
                updateFollowup = "NA";
            }
            try {
                String updateFollowup_array[] = (updateFollowup.split(" ", 10)[0]).split("-", 10);
                int val = Integer.parseInt(updateFollowup_array[1]);
                // Year-Month-Date
                updateFollowup = updateFollowup_array[2] + " " + MonthUtility.Month[val] + " " + updateFollowup_array[0];
                Log.e("updateFollowup ", "updateFollowup " + updateFollowup);
                updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
                leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
            } catch (Exception e) {


                updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
                leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
            }
            String updateReamrk = jsonObject.getString("remark");

            if (updateReamrk.equals("NA") || updateReamrk.equals("")) {
                leads_details_message.setText("No comments available");

            } else {
                leads_details_message.setText(updateReamrk);
            }

            FollowupHistoryFragment.reloadAPI();
        }catch (JSONException e){

        }
    }

    /**
     * Typed counterpart of ParsePrivateUpdateLeadStore. Nothing here catches an empty list or a
     * null status, follow date or remark; those errors propagate to the caller. Only the date
     * reformatting is guarded.
     */
    public static void RetroParsePrivateLeadStore(PrivateLeadResponse response) {
        List<PrivateLeadItem> responseList = response.getData();

        // Only the first item of the data list is used; any further items are ignored.
        leads_details_hot.setText(responseList.get(0).getLeadStatus());
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Open")) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28);
            leads_details_hot.setVisibility(View.INVISIBLE);
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Hot")) {
            leads_details_hot.setBackgroundResource(R.drawable.hot_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Warm")) {
            leads_details_hot.setBackgroundResource(R.drawable.warm_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }

        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Cold")) {
            leads_details_hot.setBackgroundResource(R.drawable.cold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Lost")) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28);
            leads_details_hot.setVisibility(View.VISIBLE);
            lost = true;
            LeadDetailsActivity.Invisible();


        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Sold")) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Visiting")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Search")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Not-Interested")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
            leads_details_hot.setVisibility(View.VISIBLE);
            lost = true;
            LeadDetailsActivity.Invisible();
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("Finalised")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
            leads_details_hot.setVisibility(View.VISIBLE);
            lost = true;
            LeadDetailsActivity.Invisible();
        }
        if (responseList.get(0).getLeadStatus().equalsIgnoreCase("No-Response")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
            leads_details_hot.setVisibility(View.VISIBLE);
        }


        // The follow date is checked against the same placeholder forms as in the JSON parsers
        // before reformatting.
        String updateFollowup = responseList.get(0).getFollowDate();

        if (updateFollowup.equals("") || updateFollowup.trim().equals("000000") || updateFollowup.equals("00 0000") || updateFollowup.equals("00  0000")) {
            updateFollowup = "NA";
        }
        try {
            String updateFollowup_array[] = (updateFollowup.split(" ", 10)[0]).split("-", 10);
            int val = Integer.parseInt(updateFollowup_array[1]);
            // Year-Month-Date
            updateFollowup = updateFollowup_array[2] + " " + MonthUtility.Month[val] + " " + updateFollowup_array[0];
            Log.e("updateFollowup ", "updateFollowup " + updateFollowup);
            updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
            leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
        } catch (Exception e) {


            updateFollowup = "Next Follow-up <br>" + "<font color=\"black\">" + updateFollowup + "</font></br> ";
            leads_details_next_followup.setText(Html.fromHtml(updateFollowup));
        }
        String updateReamrk = responseList.get(0).getRemark();

        if (updateReamrk.equals("NA") || updateReamrk.equals("")) {
            leads_details_message.setText("No comments available");

        } else {
            leads_details_message.setText(updateReamrk);
        }

        // Reached only if every field above was read without an exception.
        FollowupHistoryFragment.reloadAPI();
    }

    /**
     * Records the screen view on every resume, including each return from the dialer, SMS app or
     * WhatsApp.
     */
    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().trackScreenView(getActivity(), "Lead Details Screen - Android");
    }
}
