/*
 * Shows one procurement lead's details and lets the user call, text or open a chat with the lead,
 * start stock conversion, and update the lead's status and next follow-up date. The constructor
 * writes the lead into static fields, and onCreateView then binds the views in InitUI and wires
 * one touch handler. UpdateFollowUp opens a dialog whose spinner and date picker fill the static
 * selectStatus and datefollup. On submit, private leads go through RequestFollowUpUpdate and
 * ResponseFollowUpUpdate, while web leads send the jsonMake payload. The static
 * Parseupdatefollowlead repaints the same static views from a JSON reply.
 */
package com.telvotia.mfc_dealer.Procurement.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.telvotia.mfc_dealer.Activity.AddStockActivity;
import com.telvotia.mfc_dealer.Activity.Leads.LeadsInstance;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcConvertStock;
import com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse.FollowUpdateRequest;
import com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse.FollowUpdateResponse;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements View.OnTouchListener so that a single onTouch method serves all five action views
 * registered in OnClickListener. Most of its state is static, so every instance of the fragment
 * shares it.
 */
public class ProcurementAboutLead extends Fragment implements View.OnTouchListener {
    String name = "";
    /**
     * These views are static so that the static Parseupdatefollowlead can reach them. Each
     * onCreateView rebinds them to the newest inflated layout.
     */
    public static CardView cardview2;
    public static TextView leads_details_next_followup, leads_details_exe_name, leads_details_name, leads_details_num,
            leads_details_email, leads_details_days, leads_details_hot, leads_details_model, leads_details_model_name,
            leads_details_price, leads_details_model_num, leads_details_message, leads_details_register_city_name,
            leads_details_color_which, leads_details_owner_name, leads_details_kms_which, leads_details_year_which,
            leads_details_fuel_which;
    TextView leads_book_now, proc_leads_update_followup;
    /**
     * Lead values shared by all instances. InitUI rewrites lfollupdate, lexename, lregcity,
     * lowner, lcolor, lkms, lregno and Lmfyear into display forms, putting "NA" where a value is
     * missing.
     */
    public static String lname, lmobile, lemail, lstatus, lposteddate, lmake, lmodel, lprice, lregno, lfollupdate,
            lexename, lregcity, lowner, lregyear, lcolor, lkms, ldid, remarks, ldays, Lvariant = "", Leadid,Webleadid,Lmfyear;
    public ImageView leads_details_phonecall, leads_details_messages, leads_details_whatsapp;
    static LinearLayout badgeid, ll_about;
    /**
     * Set each time UpdateFollowUp builds its dialog, and read by RequestFollowUpUpdate, jsonMake
     * and Parseupdatefollowlead, so it is null until the dialog has been opened once.
     */
    public static EditText edit_Remark;
    /**
     * Set by UpdateFollowUp. Parseupdatefollowlead reads its selected item to fill upleadstatus.
     */
    public static Spinner spinSelectStatus;
    public static boolean lost;
    public String[] status = {"Select Status", "Hot", "Warm", "Cold", "Lost"};
    /**
     * Text of the spinner's current item, which is "Select Status" at position 0. The submit check
     * and both success handlers read it to pick the badge.
     */
    static String selectStatus = "";
    /**
     * datefollup holds the picked date as zero-padded yyyy-MM-dd and stays empty until a date is
     * picked.
     */
    public static TextView datefollup, Calendarline;
    /**
     * The last date formatted by the listener in setDateFuture, in the same form as datefollup.
     */
    public static String strDate = "";
    /**
     * Parseupdatefollowlead fills these with the spinner status and the picked date as they stand
     * when the reply arrives.
     */
    public static String upleadstatus="",upnextfollowdate="", Ltype;
    /**
     * Sent as leadType in the Retrofit request and as employee_type in the web JSON.
     */
    static String lead_type="";
    /**
     * The isFollowup flag of the chosen status, as text. The value "false" hides the date row and
     * lets the update skip the date check.
     */
    String followupStatus;
    String TAG = getClass().getSimpleName();

    /** The platform's form, for the instance it restores; the lead data is in the static fields. */
    public ProcurementAboutLead() {
    }

    /**
     * Every assignment goes to a static field even though it is written through this, so
     * constructing a new instance replaces the lead shown by any existing one. The no-argument
     * constructor depends on these values already being set.
     */
    public ProcurementAboutLead(String lname, String lmobile, String lemail, String lstatus, String lposteddate, String lmake,
                                String lmodel, String lprice, String lregno, String lfollupdate, String lexename,
                                String lregcity, String lowner, String lregyear, String lcolor, String lkms, String ldid,
                                String remarks, String ldays,String Lvariant,String leadid,String Lmfyear,String leadtype) {
        this.lname = lname;
        this.lmobile = lmobile;
        this.lemail = lemail;
        this.lstatus = lstatus;
        this.lposteddate = lposteddate;
        this.lmake = lmake;
        this.lmodel = lmodel;
        this.lprice = lprice;
        this.lregno = lregno;
        this.lfollupdate = lfollupdate;
        this.lexename = lexename;
        this.lregcity = lregcity;
        this.lowner = lowner;
        this.lregyear = lregyear;
        this.lcolor = lcolor;
        this.lkms = lkms;
        this.ldid = ldid;
        this.remarks = remarks;
        this.ldays = ldays;
        this.Lvariant=Lvariant;
        this.Leadid=leadid;
        this.Lmfyear=Lmfyear;
        this.lead_type=leadtype;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.i(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_procurement_about_lead, container, false);
        // InitUI must run before OnClickListener, because the listener setup uses the views that
        // InitUI looks up.
        InitUI(view);
        OnClickListener();
        return view;
    }

    /**
     * Logs a screen event under the stored dealer_code, looks every view up into the static
     * fields, and fills them from the lead fields. Null, "null" or blank values are turned into
     * "NA" on the way.
     */
    private void InitUI(View view) {
        Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(),"dealer_code"),"Proc. About Lead - Android","Android");
        leads_book_now = view.findViewById(R.id.leads_book_now);
        proc_leads_update_followup = view.findViewById(R.id.proc_leads_update_followup);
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
        ll_about = view.findViewById(R.id.ll_about);
        badgeid = view.findViewById(R.id.badgeid);

        // ll_about and badgeid are shown only when user_type is dealer or procurement. The status
        // checks below may hide ll_about again.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer") ||
                CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("procurement")) {
            // dealer or procurement user

            ll_about.setVisibility(View.VISIBLE);
            badgeid.setVisibility(View.VISIBLE);

        } else {
            ll_about.setVisibility(View.GONE);
            badgeid.setVisibility(View.GONE);
        }

        // capitalize fixes the case of each word, so "hot" is shown as "Hot".
        leads_details_name.setText(capitalize(lname));
        leads_details_num.setText(lmobile);
        leads_details_email.setText(lemail);
        leads_details_hot.setText(capitalize(lstatus));
        leads_details_model.setText(lmake);
        leads_details_model_name.setText(lmodel + " " + Lvariant);
        leads_details_price.setText(lprice);
        leads_details_message.setText(remarks);
        // remarks must be non-null here. A blank value or "NA" shows placeholder text instead.
        if (remarks.trim().equals("") || remarks.trim().equals("NA")) {
            leads_details_message.setText("No comments available");
        }
        leads_details_days.setText(ldays);

        if (lstatus.equalsIgnoreCase("Open")) {
            leads_details_hot.setBackgroundResource(R.drawable.open_28);
        }

        // An empty or "null" status gets the Open background and the text " Open", with a leading
        // space.
        if (lstatus.equalsIgnoreCase("") || lstatus.equalsIgnoreCase("null")) {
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
        // Lost, Bought, Not-Interested and Finalised hide ll_about with INVISIBLE. This keeps its
        // space in the layout, unlike the GONE used above.
        if (lstatus.equalsIgnoreCase("Lost")) {
            leads_details_hot.setBackgroundResource(R.drawable.lost_28);
            leads_details_hot.setVisibility(View.VISIBLE);
            ll_about.setVisibility(View.INVISIBLE);
        }
        if (lstatus.equalsIgnoreCase("Bought")) {
            leads_details_hot.setBackgroundResource(R.drawable.sold_28);
            leads_details_hot.setVisibility(View.VISIBLE);
            ll_about.setVisibility(View.INVISIBLE);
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
            ll_about.setVisibility(View.INVISIBLE);
        }
        if (lstatus.equalsIgnoreCase("No-Response")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
            leads_details_hot.setVisibility(View.VISIBLE);
        }
        if (lstatus.equalsIgnoreCase("Finalised")) {
            leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
            leads_details_hot.setVisibility(View.VISIBLE);
            ll_about.setVisibility(View.INVISIBLE);
        }

        // Both branches take the first space-separated token as yyyy-MM-dd and rewrite it as day,
        // month name and year. A month part of 07 parses to 7 and reads MonthUtility.Month[7]. Any
        // failure is swallowed, such as a null value or one with too few parts, and lfollupdate is
        // left as it was.
        try {
            if ((LeadsInstance.getInstance()).getWhichleads().equals("WebLeads")) {
                String[] dateParts = lfollupdate.split(" ", 10);
                String web_date = dateParts[0];
                String[] datePart = web_date.split("-", 10);


                int ldate = Integer.parseInt(datePart[1]);

                lfollupdate = datePart[2] + " " + MonthUtility.Month[ldate] + " " + datePart[0];
            } else {
                String[] dateParts = lfollupdate.split(" ", 10);
                String leads_fdate = dateParts[0];
                String[] datePart = leads_fdate.split("-", 10);
                int ldate = Integer.parseInt(datePart[1]);
                lfollupdate = datePart[2] + " " + MonthUtility.Month[ldate] + " " + datePart[0];
            }
        } catch (Exception e) {

        }

        // A blank or "null" executive name is shown as NA.
        if (lexename.trim().equalsIgnoreCase("null") || lexename.trim().equalsIgnoreCase("")) {
            lexename = "NA";
        }
        // An all-zero date ends up here. "0000-00-00 ..." either converts to "00 ... 0000" or
        // stays unconverted if the lookup fails; in both cases it starts with "00", so it becomes
        // NA.
        if (lfollupdate != null) {
            if (lfollupdate.startsWith("00")) {
                lfollupdate = "NA";
            } else if (lfollupdate.startsWith("null")) {
                lfollupdate = "NA";
            } else if (lfollupdate.equals("")) {
                lfollupdate = "NA";
            }
        } else {
            lfollupdate = "NA";
        }

        // The HTML puts the label on one line and the value, in black, on the next.
        String nextFollowupHtml = "Next Follow-up <br><font color=\"black\">" + lfollupdate + "</font></br> ";
        String exname = "Executive Name <br><font color=\"black\">" + lexename + "</font></br> ";
        leads_details_next_followup.setText(Html.fromHtml(nextFollowupHtml));
        leads_details_exe_name.setText(Html.fromHtml(exname));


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

        if (lregno == null || lregno.equalsIgnoreCase("null") || lregno.equalsIgnoreCase("")) {
            lregno = "NA";
        }
        leads_details_model_num.setText(lregno);

        if (Lmfyear == null || Lmfyear.equalsIgnoreCase("null") || Lmfyear.equalsIgnoreCase("")) {
            Lmfyear = "NA";
        }
        leads_details_year_which.setText(Lmfyear);
    }


    /**
     * All five views share onTouch, which picks the action by view id.
     */
    private void OnClickListener() {
        leads_book_now.setOnTouchListener(this::onTouch);
        proc_leads_update_followup.setOnTouchListener(this::onTouch);

        leads_details_whatsapp.setOnTouchListener(this::onTouch);
        leads_details_phonecall.setOnTouchListener(this::onTouch);
        leads_details_messages.setOnTouchListener(this::onTouch);
    }




    /**
     * A tap runs the matching case when the finger lifts. The touch is taken on the way down, so
     * a scroll that starts on a button cancels it; other events are left unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN is what makes the rest of the gesture, including
        // ACTION_UP, come to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        switch (v.getId()) {
            case R.id.leads_book_now:
                Intent intent = null;
                // The PWLEADS preference picks the target: web leads open AddStockActivity and any
                // other value opens ProcConvertStock. No lead data is put on the intent.
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                    intent = new Intent(getActivity(), AddStockActivity.class);
                } else {
                    intent = new Intent(getActivity(), ProcConvertStock.class);
                }
                startActivity(intent);
                break;
            case R.id.proc_leads_update_followup:
                UpdateFollowUp();
                break;

            case R.id.leads_details_whatsapp:
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(),"dealer_code"),"Proc. About Lead Call - Android","Android");
                openWhatsApp(lmobile.trim());
                break;
            case R.id.leads_details_phonecall:
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(),"dealer_code"),"Proc. About Lead Message - Android","Android");
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                Intent intentdail = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + lmobile.trim()));
                startActivity(intentdail);
                break;

            case R.id.leads_details_messages:
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(),"dealer_code"),"Proc. About Lead WhatsApp - Android","Android");
            {
                // The sms: URI opens a messaging app addressed to the lead, with an empty body.
                Intent msg = new Intent(Intent.ACTION_VIEW);
                msg.setData(Uri.parse("sms:" + lmobile.trim()));
                msg.putExtra("sms_body", "");
                startActivity(msg);
            }
            break;
        }

        return false;
    }
    /**
     * Prepends 91 to the trimmed number and opens the WhatsApp send link with empty text. If no
     * app can handle the link, startActivity throws and the exception is only printed.
     */
    private void openWhatsApp(String num) {
        String smsNumber = "91"+num; //without '+'
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + ""));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation and then does the same navigation as the book-now touch. Yes starts
     * AddStockActivity or ProcConvertStock according to PWLEADS, and No only dismisses the dialog.
     */
    public void BookNow() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = null;
                    if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equalsIgnoreCase("WebLeads")) {
                        intent = new Intent(getActivity(), AddStockActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ProcConvertStock.class);
                    }
                    startActivity(intent);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure to book this lead & convert it to a new stock? ").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Builds a new full-screen follow-up dialog on each call and rebinds the static edit_Remark,
     * spinSelectStatus and datefollup to its views. The spinner listener then decides whether a
     * date is needed, and the update button decides which back end receives the update.
     */
    public void UpdateFollowUp() {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.setContentView(R.layout.booknowpop2);
        final Button updatenowbtn = dialog.findViewById(R.id.updatenowbtn);
        final Button addleadcancel = dialog.findViewById(R.id.addleadcancel);
        TextView next_followupdate = dialog.findViewById(R.id.next_followupdate);
        TextView lead_status = dialog.findViewById(R.id.lead_status);
        edit_Remark = dialog.findViewById(R.id.edit_Remark);
        spinSelectStatus = dialog.findViewById(R.id.spinSelectStatus);
        datefollup = dialog.findViewById(R.id.datefollup);
        TextView Calendarline = dialog.findViewById(R.id.Calendarline);

        lead_status.setText(Html.fromHtml("LEAD STATUS " + "<font color='#B40404'>*</font>"));
        next_followupdate.setText(Html.fromHtml("NEXT FOLLOW UP DATE " + "<font color='#B40404'>*</font>"));

        // The updatenowbtn flag is reset to false each time the dialog opens and set to true once
        // Update is pressed.
        CommonMethods.setvalueAgainstKey(getActivity(), "updatenowbtn", "false");
        ((Activity) getActivity()).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent window background lets only the dialog layout draw its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These are copies, so inserting "Select Status" at index 0 leaves the shared MainActivity
        // lists unchanged.
        List<String> statusList = new ArrayList<>(MainActivity.statusList);
        List<String> leadsList = new ArrayList<>(MainActivity.privateLeadStatusList);

        statusList.add(0, "Select Status");
        leadsList.add(0, "Select Status");
        // Only an exact match on PrivateLeads picks the private status list. Any other PWLEADS
        // value uses the general list.
        if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equals("PrivateLeads")) {
            ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner2, leadsList);
            spinSelectStatus.setAdapter(spinnerAdapter);
            spinSelectStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                    {
                        TextView selectedTextView = (TextView) arg0.getSelectedView();

                        // Position 0 is the prompt and is shown in grey.
                        if (arg2 == 0) {
                            selectedTextView.setTextColor(Color.GRAY);

                        } else {
                            selectedTextView.setTextColor(Color.BLACK);

                        }
                        selectStatus = arg0.getSelectedItem().toString();
                        // Because the prompt sits at position 0, spinner position n maps to index
                        // n-1 in MainActivity.privateLeadStatus, so position 3 reads entry 2. This
                        // holds only while privateLeadStatusList and privateLeadStatus list the
                        // same statuses in the same order. Choosing the prompt keeps the previous
                        // followupStatus.
                        if (arg2 != 0) {
                            followupStatus = MainActivity.privateLeadStatus.get(arg2 - 1).getIsFollowup();
                            // A status flagged "false" hides the date label, the field and the
                            // underline. INVISIBLE keeps the rest of the layout from shifting.
                            if (followupStatus.equalsIgnoreCase("false")) {
                                next_followupdate.setVisibility(View.INVISIBLE);
                                datefollup.setVisibility(View.INVISIBLE);
                                Calendarline.setVisibility(View.INVISIBLE);
                            } else {
                                next_followupdate.setVisibility(View.VISIBLE);
                                datefollup.setVisibility(View.VISIBLE);
                                Calendarline.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                }

            });
        }else {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner2, statusList);
        spinSelectStatus.setAdapter(spinnerAdapter);
        spinSelectStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                {
                    TextView selectedTextView = (TextView) arg0.getSelectedView();

                    if (arg2 == 0) {
                        selectedTextView.setTextColor(Color.GRAY);
                    } else {
                        selectedTextView.setTextColor(Color.BLACK);
                    }
                    selectStatus = arg0.getSelectedItem().toString();
                    if (arg2 != 0) {
                        // Uses the same offset of one as the private branch, this time against
                        // MainActivity.leadstatus.
                        followupStatus = MainActivity.leadstatus.get(arg2 - 1).getIsFollowup();
                        if (followupStatus.equalsIgnoreCase("false")) {
                            next_followupdate.setVisibility(View.INVISIBLE);
                            datefollup.setVisibility(View.INVISIBLE);
                            Calendarline.setVisibility(View.INVISIBLE);
                        } else {
                            next_followupdate.setVisibility(View.VISIBLE);
                            datefollup.setVisibility(View.VISIBLE);
                            Calendarline.setVisibility(View.VISIBLE);

                        }
                    }
                }

            }

        });
    }
        addleadcancel.setOnClickListener(v -> dialog.dismiss());
        // setDateFuture fills datefollup, which the update handler then checks.
        datefollup.setOnClickListener(this::setDateFuture);
        // The checks run in order: a status must be chosen; a status that needs no follow-up is
        // sent without a date check; otherwise a date must be picked. In the send branches, only
        // PWLEADS values PrivateLeads and WebLeads close the dialog and send; any other value
        // leaves it open and sends nothing.
        updatenowbtn.setOnClickListener(v -> {
            long syncTIme = System.currentTimeMillis();
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(syncTIme);
            int thismonth = c.get(Calendar.DATE);
            String leads_fdate = next_followupdate.getText().toString();
            String[] datePart = leads_fdate.split("-", 10);
            CommonMethods.setvalueAgainstKey(getActivity(), "updatenowbtn", "true");
            // remarks takes the trimmed remark here, before sending, so that both success handlers
            // show the new text.
            remarks = edit_Remark.getText().toString().trim();
            if (selectStatus.equals("Select Status")) {
                Toast.makeText(getActivity(), "Please select the status ", Toast.LENGTH_LONG).show();
            } else if (followupStatus.equalsIgnoreCase("false")) {
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equals("PrivateLeads")) {
                    dialog.dismiss();
                    // For private leads, the argument "lost" makes RequestFollowUpUpdate send an
                    // empty follow-up date, whichever status was chosen.
                    RequestFollowUpUpdate("lost");
                }
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equals("WebLeads")) {
                    dialog.dismiss();
                    // Web leads send the jsonMake payload under the ProcUpdateFollowLead tag. If
                    // no date has been picked, the payload carries 0000-00-00.
                    WebServicesCall.webCall(getActivity(), getActivity(), jsonMake(), "ProcUpdateFollowLead", 1);

                }
            }else if (datefollup.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please select the follow up date", Toast.LENGTH_LONG).show();

            } else {
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equals("PrivateLeads")) {
                    dialog.dismiss();
                    // An empty argument makes RequestFollowUpUpdate send the picked date.
                    RequestFollowUpUpdate("");
                }
                if (CommonMethods.getstringvaluefromkey(getActivity(), "PWLEADS").equals("WebLeads")) {
                    dialog.dismiss();
                    WebServicesCall.webCall(getActivity(), getActivity(), jsonMake(), "ProcUpdateFollowLead", 1);

                }
            }

        });
        dialog.show();
    }

    /**
     * Uppercases the first letter and lowercases the rest of each run of ASCII letters, leaving
     * other characters as they are. "NOT-INTERESTED" becomes "Not-Interested" and "abc1def"
     * becomes "Abc1Def". A null line throws.
     */
    private String capitalize(final String line) {
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(sb).toString();
    }

    /**
     * Builds the Retrofit request from Leadid, lead_type, the chosen status and the remark,
     * tagging the device as the Android app. The executive id and name go out blank.
     */
    private void RequestFollowUpUpdate(String l_status) {
        FollowUpdateRequest followUpdateRequest = new FollowUpdateRequest();
        followUpdateRequest.setLeadId(Leadid);
        followUpdateRequest.setLeadType(lead_type);
        followUpdateRequest.setLeadStatus(selectStatus);
        followUpdateRequest.setUpdatedByDevice("OMS App-android");

        // A blank remark is sent as NA. Otherwise the untrimmed text is sent.
        if (edit_Remark.getText().toString().trim().equals("")) {
            followUpdateRequest.setLeadRemark("NA");
        } else {
            followUpdateRequest.setLeadRemark(edit_Remark.getText().toString());
        }
        // lfollupdate now holds the picked yyyy-MM-dd text, or an empty string.
        // ResponseFollowUpUpdate reformats it on success.
        lfollupdate=datefollup.getText().toString();

        if (l_status.equalsIgnoreCase("lost")) {
            followUpdateRequest.setFollowup("");
        } else {
            followUpdateRequest.setFollowup(datefollup.getText().toString());
        }
        followUpdateRequest.setExecutiveId("");
        followUpdateRequest.setExecutiveName("");

        ResponseFollowUpUpdate(getActivity(), followUpdateRequest);
    }

    /**
     * Shows the progress spinner and sends the request. On a SUCCESS status in any case, it sets
     * isProcLeadDetails, shows the server message and repaints the badge, follow-up line and
     * remark. Any other status only shows the message.
     */
    private void ResponseFollowUpUpdate(final Context mContext, FollowUpdateRequest followUpdateRequest) {
        SpinnerManager.showSpinner(mContext);
        ProcPrivateLeadService.PPFollowUpdate(mContext, followUpdateRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(mContext);
                // The callback object is cast to the Retrofit response carrying
                // FollowUpdateResponse.
                Response<FollowUpdateResponse> res = (Response<FollowUpdateResponse>) object;
                FollowUpdateResponse followUpdateResponse = res.body();

                if (followUpdateResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    CommonMethods.setvalueAgainstKey(getActivity(), "isProcLeadDetails", "true");
                    Toast toast = Toast.makeText(getActivity(), followUpdateResponse.getMessage(), Toast.LENGTH_LONG);
                    toast.show();

                    if (selectStatus.equalsIgnoreCase("Hot")) {
                        leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                        leads_details_hot.setText("Hot");
                        leads_details_hot.setVisibility(View.VISIBLE);
                        // After an update, Hot, Warm, Sold, Visiting, Search and No-Response show
                        // ll_about only for user_type dealer. InitUI, by contrast, also shows it
                        // for procurement.
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    if (selectStatus.equalsIgnoreCase("Warm")) {
                        leads_details_hot.setBackgroundResource(R.drawable.warm_28);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText("Warm");
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    // Cold leaves ll_about as it was.
                    if (selectStatus.equalsIgnoreCase("Cold")) {
                        leads_details_hot.setBackgroundResource(R.drawable.cold_28);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText("Cold");
                    }
                    if (selectStatus.equalsIgnoreCase("Lost")) {
                        leads_details_hot.setBackgroundResource(R.drawable.lost_28);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText("Lost");
                        ll_about.setVisibility(View.INVISIBLE);

                    }
                    if (selectStatus.equalsIgnoreCase("Bought")) {
                        leads_details_hot.setBackgroundResource(R.drawable.sold_28);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText("Bought");
                        ll_about.setVisibility(View.INVISIBLE);

                    }
                    if (selectStatus.equalsIgnoreCase("Sold")) {
                        leads_details_hot.setBackgroundResource(R.drawable.sold_28);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText("Sold");
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    if (selectStatus.equalsIgnoreCase("Visiting")) {
                        leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText(selectStatus);
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    if (selectStatus.equalsIgnoreCase("Search")) {
                        leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText(selectStatus);
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    if (selectStatus.equalsIgnoreCase("Not-Interested")) {
                        leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText(selectStatus);
                        ll_about.setVisibility(View.INVISIBLE);

                    }
                    if (selectStatus.equalsIgnoreCase("No-Response")) {
                        leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText(selectStatus);
                        if (CommonMethods.getstringvaluefromkey(getActivity(), "user_type").equalsIgnoreCase("dealer")) {
                            ll_about.setVisibility(View.VISIBLE);
                        } else {
                            ll_about.setVisibility(View.GONE);
                        }
                    }
                    if (selectStatus.equalsIgnoreCase("Finalised")) {
                        leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
                        leads_details_hot.setVisibility(View.VISIBLE);
                        leads_details_hot.setText(selectStatus);
                        ll_about.setVisibility(View.INVISIBLE);
                    }

                    String nextFollowupHtml;
                    try{
                        // Lost, Not-Interested and Finalised leave the follow-up line as it was.
                        // For other statuses, lfollupdate in yyyy-MM-dd form is split on "-", and
                        // a month of 07 reads MonthUtility.Month[7]. An empty date has no second
                        // part, so the exception is printed and the old line stays.
                        if (selectStatus.equalsIgnoreCase("Lost") || selectStatus.equalsIgnoreCase("Not-Interested") ||
                                selectStatus.equalsIgnoreCase("Finalised")) {

                        }else{
                            String[] dateParts = lfollupdate.split(" ", 10);
                            String web_date = dateParts[0];
                            String[] datePart = web_date.split("-", 10);
                            int ldate = Integer.parseInt(datePart[1]);
                            String webdate = datePart[2] + " " + MonthUtility.Month[ldate] + " " + datePart[0];
                            nextFollowupHtml = "Next Follow-up <br><font color=\"black\">" + webdate + "</font></br> ";
                            leads_details_next_followup.setText(Html.fromHtml(nextFollowupHtml));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // remarks was set from the dialog before sending, so this shows the new
                    // remark, or the placeholder when it is blank or NA.
                    if (remarks.trim().equals("") || remarks.trim().equals("NA")) {
                        leads_details_message.setText("No comments available");
                    } else {
                        leads_details_message.setText(remarks);
                    }
                    } else {
                    Toast toast = Toast.makeText(getActivity(), followUpdateResponse.getMessage(), Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void OnFailure(Throwable object) {
                SpinnerManager.hideSpinner(mContext);
                object.printStackTrace();

            }
        });
    }

    /**
     * Builds the web follow-up payload from the stored access_token, the dispatch id ldid,
     * lead_type, and the chosen status, date and remark. The employee id and name are sent blank.
     */
    private JSONObject jsonMake() {


        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("access_token", CommonMethods.getstringvaluefromkey(getActivity(), "access_token"));
            jsonObject.put("dispatch_id", ldid);
            jsonObject.put("employee_id", "");
            jsonObject.put("employee_name", "");

                jsonObject.put("employee_type",lead_type);


            jsonObject.put("tag", "android");
            if (datefollup.getText().toString().equals("")) {
                // If no date has been picked, the date is sent as 0000-00-00.
                jsonObject.put("followup_date", "0000-00-00");
            } else {
                jsonObject.put("followup_date", datefollup.getText().toString());
            }
            jsonObject.put("followup_status", selectStatus);
            // Unlike RequestFollowUpUpdate, this checks the remark for empty without trimming it,
            // so a remark of only spaces is sent as typed.
            if (edit_Remark.getText().toString().equals("")) {
                jsonObject.put("followup_comments", "NA");
            } else {
                jsonObject.put("followup_comments", edit_Remark.getText().toString());
            }

        } catch (JSONException e) {

            // A JSONException is only printed. The object is returned holding whatever keys were
            // put before the failure.
            e.printStackTrace();

        }

        return jsonObject;
    }

    /**
     * Opens a date picker that starts on today and cannot go earlier than the current time. The
     * chosen date is written into strDate and datefollup as zero-padded yyyy-MM-dd.
     */
    public void setDateFuture(View view) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener mydate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                String dayStr = String.valueOf(day);
                // The picker's month is 0-based. Day 5 in month index 2 therefore pads to "05" and
                // "03", joined as year-03-05.
                String monStr = String.valueOf(month + 1);
                if (dayStr.length() == 1) {
                    dayStr = "0" + dayStr;
                }
                if (monStr.length() == 1) {
                    monStr = "0" + monStr;
                }
                strDate = year + "-" + monStr + "-" + dayStr;
                datefollup.setText(strDate);
            }
        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), mydate, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The custom OK button calls onDateSet itself with the picker's current values, so the
        // date is written when OK is pressed.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                mydate.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        long current = System.currentTimeMillis();
        // Passing the current time as the minimum disables every earlier day.
        datePickerDialog.getDatePicker().setMinDate(current);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only Cancel or OK does.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }



    /**
     * Static so it can run with only an Activity. It reads the static spinner, date field,
     * selectStatus and remarks, so UpdateFollowUp must have built the dialog first, or the first
     * line throws.
     */
    public static void Parseupdatefollowlead(JSONObject response, Activity activity) {
        upleadstatus=spinSelectStatus.getSelectedItem().toString();
        upnextfollowdate=datefollup.getText().toString();
        try {
            String nextFollowupHtml;
            // "success" matches in any case, but "failure" matches only in lower case. Any other
            // status does nothing.
            if (response.getString("status").equalsIgnoreCase("success")) {
                CommonMethods.setvalueAgainstKey(activity, "isProcLeadDetails", "true");
                Toast toast = Toast.makeText(activity, "Updated successfully", Toast.LENGTH_LONG);
                toast.show();
                // In this handler, only Lost, Not-Interested and Finalised change ll_about, and
                // Bought has no case.
                if (selectStatus.equalsIgnoreCase("Hot")) {
                    leads_details_hot.setBackgroundResource(R.drawable.hot_28);
                    leads_details_hot.setText("Hot");
                    leads_details_hot.setVisibility(View.VISIBLE);
                }
                if (selectStatus.equalsIgnoreCase("Warm")) {
                    leads_details_hot.setBackgroundResource(R.drawable.warm_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText("Warm");
                }
                if (selectStatus.equalsIgnoreCase("Cold")) {
                    leads_details_hot.setBackgroundResource(R.drawable.cold_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText("Cold");
                }
                if (selectStatus.equalsIgnoreCase("Lost")) {
                    leads_details_hot.setBackgroundResource(R.drawable.lost_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText("Lost");
                    ll_about.setVisibility(View.INVISIBLE);

                }
                if (selectStatus.equalsIgnoreCase("Sold")) {
                    leads_details_hot.setBackgroundResource(R.drawable.sold_28);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText("Sold");
                }
                if (selectStatus.equalsIgnoreCase("Visiting")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_visiting);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText(selectStatus);
                }
                if (selectStatus.equalsIgnoreCase("Search")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_search_lead);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText(selectStatus);
                }
                if (selectStatus.equalsIgnoreCase("Not-Interested")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_not_intrested);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText(selectStatus);
                    ll_about.setVisibility(View.INVISIBLE);

                }
                if (selectStatus.equalsIgnoreCase("No-Response")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_no_responce);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText(selectStatus);
                }
                if (selectStatus.equalsIgnoreCase("Finalised")) {
                    leads_details_hot.setBackgroundResource(R.drawable.ic_finalized);
                    leads_details_hot.setVisibility(View.VISIBLE);
                    leads_details_hot.setText(selectStatus);
                    ll_about.setVisibility(View.INVISIBLE);
                }

                // An empty date, as with statuses that need no follow-up, leaves the line
                // unchanged. Otherwise, a month part of 07 in yyyy-MM-dd reads
                // MonthUtility.Month[7].
                if(!upnextfollowdate.equalsIgnoreCase("")) {
                    String[] datestr=upnextfollowdate.split("-", 10);
                    String lfdate = datestr[2] + " " + MonthUtility.Month[Integer.parseInt(datestr[1])] + " " + datestr[0];
                    nextFollowupHtml = "Next Follow-up <br><font color=\"black\">" + lfdate + "</font></br> ";
                    leads_details_next_followup.setText(Html.fromHtml(nextFollowupHtml));
                }
                if (remarks.trim().equals("") || remarks.trim().equals("NA")) {
                    leads_details_message.setText("No comments available");
                } else {
                    leads_details_message.setText(remarks);
                }
            } else if (response.getString("status").equals("failure")) {
                // status_code is parsed to an int and passed with the server's message to the
                // error popup.
                WebServicesCall.error_popup2(activity, Integer.parseInt(response.getString("status_code")), response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
