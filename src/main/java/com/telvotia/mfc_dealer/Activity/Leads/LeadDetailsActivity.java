/*
 * Shows one lead's details: onCreate copies the lead's fields from intent extras, passes them as
 * arguments to a LeadDetailsFragment, and wires two toolbar actions that open the follow-up dialog
 * and the book-now dialog. Both dialogs send JSON through WebServicesCall.webCall under a tag, and
 * the static Parse methods take a response object and an Activity, then update state or start the
 * next request. Dialog widgets and lead ids are kept in static fields so these static handlers
 * read the most recently opened dialog. The stored WLEADS preference chooses between the
 * PrivateLeads and WebLeads branches throughout. Booking needs a stock picked first, which fills
 * bookNowJsonObject.
 */
package com.telvotia.mfc_dealer.Activity.Leads;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.AddStockModel.ReqUpdateStock;
import com.telvotia.mfc_dealer.AddStockServices.YearService;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.DasBoardModels.CustomWhere;
import com.telvotia.mfc_dealer.DashBoardServices.WebLeadsService;
import com.telvotia.mfc_dealer.Fragment.Leads.FollowupHistoryFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.LeadDetailsFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.NormalLeadsDetailsFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.NormalLeadsFragment;
import com.telvotia.mfc_dealer.Fragment.Leads.PrivateLeadsFragment;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.RequestModel.PrivateLeadRequest;
import com.telvotia.mfc_dealer.RequestModel.ReqLeadFollowUp;
import com.telvotia.mfc_dealer.RequestModel.ReqPrivateLeadFollowUp;
import com.telvotia.mfc_dealer.RequestModel.WebLeadReq1;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.ResponseModel.PrivateLeadResponse;
import com.telvotia.mfc_dealer.ResponseModel.ResLeadFollowUp;
import com.telvotia.mfc_dealer.ResponseModel.ResPrivateLeadFollowUp;
import com.telvotia.mfc_dealer.RetrofitServices.AddLeadService;
import com.telvotia.mfc_dealer.RetrofitServices.LeadFollowUpService;
import com.telvotia.mfc_dealer.RetrofitServices.PrivateLeadService;
import com.telvotia.mfc_dealer.StockModels.StockData;
import com.telvotia.mfc_dealer.StockModels.StockRequest;
import com.telvotia.mfc_dealer.StockModels.StockResponse;
import com.telvotia.mfc_dealer.StockModels.Where;
import com.telvotia.mfc_dealer.StockServices.StockService;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.Utility.GlobalText;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import imageeditor.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LeadDetailsActivity extends BaseActivity implements GlobalText {
    /**
     * Set to the newest instance in onCreate; the static methods use it as the Context for
     * preferences, dialogs, toasts and requests, so they only work after onCreate has run.
     */
    public static Activity activity;
    /**
     * Id of a web lead, read from the "IDL" extra only when WLEADS is WebLeads. It becomes the
     * leads.id condition in jsonMakegetLeadsWeb and prepareWebLeadStore. Being static, it keeps
     * the previous lead's value when a private lead opens.
     */
    public static String Webleadid = "";
    String Lvariant;
    public Fragment fragment;
    /**
     * Holds the body of the last Retrofit stock search by registration number, written by
     * getParsePerticularStock.
     */
    public static StockResponse bookNowStock;
    /**
     * Hidden in onCreate unless user_type is dealer, sales or dealer cre; Visible() re-shows it
     * only for dealer, so for sales users it stays hidden once Invisible() has run.
     */
    public static LinearLayout badgeid;
    String lead_type;
    public static TextView leads_book_now, leads_update_followup;
    public static TextView toolbar_lead_name, toolbar_lead_num;
    String Lname = "", Lmobile = "", Lemail = "", Lposteddate = "", Lmake = "", Lmodel = "";
    String Lprice = "", Lregno = "", Lexename = "", Ldays = "";
    /**
     * Ldid is the dispatch id from the "DID" extra and is sent as dispatch_id in web-lead
     * follow-ups; Leadid comes from "LID" and is filled only for private leads.
     */
    public static String Lcolor = "", Lkms = "", Ldid = "", Leadid = "";
    public static String Lowner = "", Lregcity = "", Lregyear = "", Lmfyear = "", Ltype = "";
    public static String position = "", Remarks = "";
    public static ImageView toolbar_menu;
    public static FrameLayout list1, list2;
    String[] status = {"Select Status", "Hot", "Warm", "Cold", "Lost"};
    /**
     * Copied from the follow-up dialog when a follow-up response arrives, so other screens can
     * read what was last submitted.
     */
    public static String upleadstatus = "", upnextfollowdate = "", upremark = "";
    /**
     * Status and next follow-up date from the "LS" and "NFD" extras; the booking-history requests
     * resend them so booking leaves the lead's status and follow-up date unchanged.
     */
    static String Lstatus = "", Lfollupdate = "";
    /**
     * Last date picked in either date dialog, always written as year, two-digit month and
     * two-digit day joined by hyphens.
     */
    public static String strDate = "";
    /**
     * Rebuilt as a new list on each stock fetch, then handed to the registration number popup.
     */
    public static ArrayList<String> registnumberArrayList;
    /**
     * Registration number picked in the popup; both stock-by-registration searches use it as their
     * filter value, so it has to be set before they are built.
     */
    public static String stock_reg_number = "";
    public static EditText sellingpricetv;
    public static TextView storestocktv, saleexetv;
    /**
     * Raw response of the stock search for the picked registration number, stored by
     * ParsePerticularStock; jsonMakeBookNow reads its first data element. It keeps the previous
     * stock until a new pick replaces it.
     */
    public static JSONObject bookNowJsonObject;
    public static String actual_selling_price = "";
    public static CheckBox financereqtv;
    public static EditText edit_Remark;
    public static TextView datefollup, Calendarline;
    /**
     * Gate between the custom OK buttons and onDateSet: OK sets it to true just before the call,
     * and onDateSet resets it to false. Any other call therefore leaves the date field untouched.
     */
    public static boolean okPressed = false;
    public static Spinner spinSelectStatus;
    /**
     * Text of the selected status spinner item; it equals "Select Status" while the placeholder is
     * selected, and the update button blocks on that value.
     */
    static String selectStatus = "";
    private String TAG = getClass().getSimpleName();
    String followupstatus;
    /**
     * Parallel lists filled from the same response element: index i of salesexecIdList is the id
     * of the name at index i of salesexecList.
     */
    ArrayList<String> salesexecIdList;
    ArrayList<String> salesexecList ;
    /**
     * Progress dialog shown while executives load. ShowBookNow declares a local Dialog with the
     * same name, so the listeners reach this field through LeadDetailsActivity.this.dialog.
     */
    ProgressDialog dialog;
    String sales_executive_name = "";
    /**
     * Static so the static jsonMakeBookNow can read it; it stays empty until an executive is
     * picked in the list popup.
     */
    static String sales_executive_id = "";
    String finacReq = "No";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");

        // Assigned before anything else because every preference read below passes this static
        // field as its Context.
        activity = this;
        setContentView(R.layout.layout_main_leadsdetails_activity);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Sets flags that the other lead screens read, each time this screen is created.
        PrivateLeadsFragment.flagRes = true;
        NormalLeadsDetailsFragment.lost = false;
        NormalLeadsFragment.flagsetonetimecall = true;

        salesexecIdList = new ArrayList<String>();
        salesexecList = new ArrayList<String>();

        toolbar_menu = findViewById(R.id.toolbar_menu);
        badgeid = findViewById(R.id.badgeid);
        // The user_type preference is compared case-insensitively, so "Dealer" and "dealer" both
        // keep the badge visible.
        if (!CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer") &&
                !CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("sales")
                && !CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer cre"))
            badgeid.setVisibility(View.GONE);


        leads_book_now = findViewById(R.id.leads_book_now);
        leads_update_followup = findViewById(R.id.leads_update_followup);
        toolbar_lead_name = findViewById(R.id.toolbar_lead_name);
        toolbar_lead_num = findViewById(R.id.toolbar_lead_num);
        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);


        // The launching intent must carry extras; getExtras returns null otherwise and the reads
        // below would fail. Missing keys simply give null strings.
        Bundle mBundle = getIntent().getExtras();
        Lname = mBundle.getString("NM");
        Lmobile = mBundle.getString("MN");
        Lemail = mBundle.getString("EM");
        Lstatus = mBundle.getString("LS");
        Lposteddate = mBundle.getString("PD");
        Lmake = mBundle.getString("MK");
        Lmodel = mBundle.getString("MD");
        Lprice = mBundle.getString("PR");
        Lregno = mBundle.getString("RN");
        Lfollupdate = mBundle.getString("NFD");
        Lexename = mBundle.getString("ENM");
        Lregcity = mBundle.getString("RGC");
        Lowner = mBundle.getString("OWN");
        Lregyear = mBundle.getString("MYR");
        Lcolor = mBundle.getString("CLR");
        Lkms = mBundle.getString("KMS");
        Ldid = mBundle.getString("DID");
        Ldays = mBundle.getString("LD");
        Lvariant = mBundle.getString("MV");
        // Private leads add type, lead id and remark; web leads add remark, manufacture year and
        // web lead id. Any other WLEADS value reads none of these.
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
            Ltype = mBundle.getString("LT");
            Leadid = mBundle.getString("LID");
            Remarks = mBundle.getString("RMK");
        }
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
            Remarks = mBundle.getString("RMK");
            Lmfyear = mBundle.getString("MFY");
            Webleadid = mBundle.getString("IDL");
        }
        // position and lead_type are read for every lead type; lead_type later becomes LeadType or
        // employee_type in the follow-up requests.
        position = mBundle.getString("position");
        lead_type = mBundle.getString("lead_type");


        // The fragment receives the same values under "params…" keys, with the same per-type
        // extras added only for the matching WLEADS value.
        Bundle args1 = new Bundle();
        args1.putString("paramsname", Lname);
        args1.putString("paramsmn", Lmobile);
        args1.putString("paramsem", Lemail);
        args1.putString("paramsstat", Lstatus);
        args1.putString("paramspd", Lposteddate);
        args1.putString("paramsmk", Lmake);
        args1.putString("paramsmd", Lmodel);
        args1.putString("paramsprice", Lprice);
        args1.putString("paramsrn", Lregno);
        args1.putString("paramsfollup", Lfollupdate);
        args1.putString("paramsexenm", Lexename);
        args1.putString("paramsrgcity", Lregcity);
        args1.putString("paramsowner", Lowner);
        args1.putString("paramsrgyr", Lregyear);
        args1.putString("paramscolor", Lcolor);
        args1.putString("paramskms", Lkms);
        args1.putString("paramsdid", Ldid);
        args1.putString("paramsldays", Ldays);
        args1.putString("paramslvar", Lvariant);
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
            args1.putString("paramsleadtype", Ltype);
            args1.putString("paramsleadid", Leadid);
            args1.putString("paramsremark", Remarks);
        }
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
            args1.putString("paramsremark", Remarks);
            args1.putString("paramsmfy", Lmfyear);
        }

        // This local variable shadows the public fragment field; the new fragment replaces
        // whatever fillLayout_main held.
        LeadDetailsFragment fragment = new LeadDetailsFragment();
        fragment.setArguments(args1);
        fragmentLoad(fragment);
        // When bookNotAllowed() returns true the click ends before the analytics event, so blocked
        // taps are not tracked and no dialog opens.
        leads_book_now.setOnClickListener(view -> {
            if(bookNotAllowed()){
                return;
            }
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(LeadDetailsActivity.activity, "dealer_code"), "Lead Details Book Now - Android"
                    , "Android");
            ShowBookNow();
        });

        // Same guard pattern as Book Now: followUpNotAllowed() decides first, and only permitted
        // taps are tracked and open the dialog.
        leads_update_followup.setOnClickListener(view -> {
            if(followUpNotAllowed()){
                return;
            }
            Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(LeadDetailsActivity.activity, "dealer_code"), "Lead Details Update Follow-up - Android"
                    , "Android");
            UpdateFollowUp();
        });

        toolbar_lead_name.setText(Lname);
        toolbar_lead_num.setText(Lmobile);
    }

    @OnClick(R.id.dummy)
    public void toggleBottomSheet1(){
    }


    /**
     * Replaces any fragment already in fillLayout_main. The commit is asynchronous, so the
     * fragment is attached after this method returns.
     */
    public void fragmentLoad(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fillLayout_main, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records the screen view on every resume, including returns from dialogs hosted by other
        // activities.
        Application.getInstance().trackScreenView(activity,"Lead Detail Screen - Android");
    }

    /**
     * Static toggle for other classes; badgeid is only set once onCreate has run.
     */
    public static void Invisible() {
        badgeid.setVisibility(View.GONE);
    }

    public static void Visible() {
        // Only dealers get the badge back; sales and dealer cre users keep it hidden after
        // Invisible().
        if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer")) {
            badgeid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (CommonMethods.getstringvaluefromkey(activity, "isLeadDetails").equalsIgnoreCase("true"))
                MainActivity.getFragmentRefreshListener().onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        return true;
    }

    /**
     * Builds the follow-up dialog each time it is called and stores its remark, date and spinner
     * widgets in the static fields that the Parse handlers read later.
     */
    public void UpdateFollowUp() {
        final Dialog dialog1 = new Dialog(this, R.style.full_screen_dialog);
        dialog1.setContentView(R.layout.booknowpop2);
        Button updatenow = dialog1.findViewById(R.id.updatenowbtn);
        Button addleadcancel = dialog1.findViewById(R.id.addleadcancel);

        addleadcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        TextView next_followupdate = dialog1.findViewById(R.id.next_followupdate);
        TextView lead_status = dialog1.findViewById(R.id.lead_status);
        edit_Remark = dialog1.findViewById(R.id.edit_Remark);
        datefollup = dialog1.findViewById(R.id.datefollup);
        Calendarline = dialog1.findViewById(R.id.Calendarline);
        spinSelectStatus = dialog1.findViewById(R.id.spinSelectStatus);

        // Both lists are copied so inserting the placeholder at index 0 does not change
        // MainActivity's shared lists.
        List<String> leadStatus =new ArrayList<>(MainActivity.statusList);
        List<String> privateLeadStatus =new ArrayList<>(MainActivity.privateLeadStatusList);
        leadStatus.add(0,"Select Status");
        privateLeadStatus.add(0,"Select Status");

        // Spinner position p maps to status object p - 1 because of the placeholder, so
        // MainActivity.privateLeadStatus must be in the same order as privateLeadStatusList. For
        // example, position 2 reads privateLeadStatus.get(1).
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner2, privateLeadStatus);

            spinSelectStatus.setAdapter(adapter);
            spinSelectStatus.setPrompt("Select Status");
            spinSelectStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TextView selectedText = (TextView) parent.getSelectedView();

                    if (position == 0) {
                        // placeholder item is shown in gray
                        selectedText.setTextColor(Color.GRAY);
                    } else {
                        selectedText.setTextColor(Color.BLACK);
                    }
                    selectStatus = parent.getSelectedItem().toString();

                    if (position != 0) {
                        // followupstatus holds the chosen status's isFollowup text; "false" (any
                        // case) hides the date row, and the update button then sends without
                        // asking for a date.
                        followupstatus = MainActivity.privateLeadStatus.get(position - 1).getIsFollowup();

                        if (MainActivity.privateLeadStatus.get(position - 1).getIsFollowup().equalsIgnoreCase("false")) {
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

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {

            // Web and other leads use statusList labels and the leadstatus objects, with the same
            // p - 1 mapping, so those two lists must also share order.
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner2, leadStatus);
            spinSelectStatus.setAdapter(adapter);
            spinSelectStatus.setPrompt("Select Status");
            spinSelectStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TextView selectedText = (TextView) parent.getSelectedView();

                    if (position == 0) {
                        // placeholder item is shown in gray
                        selectedText.setTextColor(Color.GRAY);
                    } else {
                        selectedText.setTextColor(Color.BLACK);
                    }
                    selectStatus = parent.getSelectedItem().toString();
                    if (position != 0) {
                        followupstatus = MainActivity.leadstatus.get(position - 1).getIsFollowup();
                        if (MainActivity.leadstatus.get(position - 1).getIsFollowup().equalsIgnoreCase("false")) {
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

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


        {
            // Labels get a red asterisk through Html.fromHtml to mark them as required.
            lead_status.setText(Html.fromHtml("LEAD STATUS " + "<font color='#B40404'>*</font>"));
            next_followupdate.setText(Html.fromHtml("NEXT FOLLOW UP DATE " + "<font color='#B40404'>*</font>"));
            // The updatenowbtn preference is "false" while the dialog is open and is set to "true"
            // once the update button is pressed, whether or not validation passes.
            CommonMethods.setvalueAgainstKey(LeadDetailsActivity.this, "updatenowbtn", "false");
            dialog1.getWindow();
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Tapping the date field opens a picker limited to today onwards. Tapping the label
            // opens the unrestricted picker, which writes the date with a trailing space that is
            // then sent as it stands.
            datefollup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDateFuture(v);
                }
            });
            next_followupdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate(v);
                }
            });

            updatenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar c = Calendar.getInstance();
                    long timenow = System.currentTimeMillis();
                    c = Calendar.getInstance();
                    c.setTimeInMillis(timenow);
                    // todayDayOfMonth and dt feed only the log line in the WebLeads branch;
                    // splitting on "-" turns a picked date into year, month and day parts.
                    String todayDayOfMonth = c.get(Calendar.DAY_OF_MONTH) + "";
                    String nowDate = datefollup.getText().toString();
                    String[] dt = nowDate.split("-", 10);
                    CommonMethods.setvalueAgainstKey(LeadDetailsActivity.this, "updatenowbtn", "true");

                    if (selectStatus.equals("Select Status")) {
                        Toast.makeText(LeadDetailsActivity.this, "Please select the status ", Toast.LENGTH_LONG).show();
                    } else if (followupstatus.equalsIgnoreCase("false")) {
                        // Private leads go out as jsonMakePrivate under "UpdateFollowLeadPrivate"
                        // and web leads as jsonMake under "UpdateFollowLead". The response comes
                        // back to Parseupdatefollowlead or ParseUpdateFollowLeadPrivate, which
                        // read the widgets of this dialog.
                        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
                            WebServicesCall.webCall(LeadDetailsActivity.this, LeadDetailsActivity.this, jsonMakePrivate(), "UpdateFollowLeadPrivate", 2);
                        }
                        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
                            WebServicesCall.webCall(LeadDetailsActivity.this, LeadDetailsActivity.this, jsonMake(), "UpdateFollowLead", 1);
                        }
                        // Dismissed right after the request is queued, before any response, so
                        // server errors are shown outside the dialog.
                        dialog1.dismiss();

                    } else if (datefollup.getText().toString().equals("")) {
                        Toast.makeText(LeadDetailsActivity.this, "Please select the follow up date", Toast.LENGTH_LONG).show();
                    } else {
                        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
                            WebServicesCall.webCall(LeadDetailsActivity.this, LeadDetailsActivity.this, jsonMakePrivate(), "UpdateFollowLeadPrivate", 2);
                            dialog1.dismiss();
                        }
                        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
                            Log.e("SetFuturevali ", "SetFuturevali " + todayDayOfMonth + "   " + dt[2]);
                            WebServicesCall.webCall(LeadDetailsActivity.this, LeadDetailsActivity.this, jsonMake(), "UpdateFollowLead", 1);
                            dialog1.dismiss();
                        }
                    }
                }
            });

            dialog1.show();
        }
    }

    /**
     * method to get update followup object
     */
    private JSONObject jsonMakePrivate() {
        // Request body for updating a private lead: lead id and type, the chosen status, remark
        // and follow-up date, tagged with the device source.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("Type", "mfc");
            jObj.put("LeadId", Leadid);
            jObj.put("LeadType", lead_type);
            jObj.put("LeadStatus", selectStatus);
            jObj.put("updated_by_device", "OMS App-android");
            // A remark that is blank after trimming is sent as "NA"; any other remark is sent
            // untrimmed. An empty date is sent as an empty Followup.
            if (edit_Remark.getText().toString().trim().equals(""))
                jObj.put("LeadRemark", "NA");
            else
                jObj.put("LeadRemark", edit_Remark.getText().toString());
            if (datefollup.getText().toString().equals(""))
                jObj.put("Followup", "");
            else
                jObj.put("Followup", datefollup.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("LeadDetails : request", jObj.toString());
        return jObj;
    }

    private JSONObject jsonMake() {
        // Request body for a web lead follow-up keyed by dispatch_id. The employee id and name are
        // sent empty and lead_type goes in employee_type.
        JSONObject jObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jObj.put("access_token",
                    CommonMethods.getstringvaluefromkey(LeadDetailsActivity.this, "access_token"));
            jObj.put("dispatch_id", Ldid);
            jObj.put("employee_id", "");
            jObj.put("employee_name", "");
            jObj.put("employee_type", lead_type);
            jObj.put("tag", "android");
            // A missing date becomes the "0000-00-00" placeholder, as for statuses that need no
            // follow-up.
            if (datefollup.getText().toString().equals(""))
                jObj.put("followup_date", "0000-00-00");
            else
                jObj.put("followup_date", datefollup.getText().toString());
            jObj.put("followup_status", selectStatus);
            // Unlike jsonMakePrivate, only an exactly empty remark becomes "NA"; a remark of
            // spaces is sent as typed.
            if (edit_Remark.getText().toString().equals(""))
                jObj.put("followup_comments", "NA");
            else
                jObj.put("followup_comments", edit_Remark.getText().toString());

            // Only dealer users add statusupdatedby, built as the user name, a hyphen and the
            // dealer code; other user types omit the key.
            if (CommonMethods.getstringvaluefromkey(activity, "user_type").equalsIgnoreCase("dealer"))
                jObj.put("statusupdatedby", CommonMethods.getstringvaluefromkey(LeadDetailsActivity.this, "user_name") + "-" + CommonMethods.getstringvaluefromkey(LeadDetailsActivity.this, "dealer_code"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The access token is stripped from the logged text only; the returned request still
        // carries it.
        Log.e("Request Sales Lead", "jObj " + withoutAccessToken(jObj));
        return jObj;

    }

    // request text for logging, with the access token left out
    private static String withoutAccessToken(JSONObject jObj) {
        try {
            // The copy is made by reparsing the text, so removing the token does not touch the
            // request object the caller sends. A parse failure logs an empty string.
            JSONObject copy = new JSONObject(jObj.toString());
            copy.remove("access_token");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first; the refresh and the extra finish() follow, with
        // exceptions caught so back navigation is never blocked.
        super.onBackPressed();
        try {
            if (CommonMethods.getstringvaluefromkey(activity, "isLeadDetails").equalsIgnoreCase("true"))
                MainActivity.getFragmentRefreshListener().onRefresh();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDateFuture(View v) {
        // The picker opens on today's date. Because the custom OK button calls onDateSet itself,
        // the field changes only when OK is tapped.
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (okPressed) {
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Month values from the picker start at 0, so one is added, and both parts are
                    // padded to two digits. Month index 2 and day 5 become "03" and "05".
                    String mDay = String.valueOf(dayOfMonth), mMonth = String.valueOf(monthOfYear + 1);
                    if (mDay.length() == 1)
                        mDay = "0" + mDay;
                    if (mMonth.length() == 1)
                        mMonth = "0" + mMonth;
                    strDate = year + "-" + mMonth + "-" + mDay;

                    datefollup.setText(strDate);
                }
                // Reset on every call, so only the call that directly follows an OK tap writes the
                // field.
                okPressed = false;
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Cancel closes the dialog without a date; together with setCancelable(false) this leaves
        // the two buttons as the only way out.
        datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        // This replaces the dialog's own OK handling. The picked date reaches onDateSet only
        // through the direct call below, with okPressed set first.
        datePickerDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;
                            DatePicker d = datePickerDialog.getDatePicker();
                            date.onDateSet(d, d.getYear(), d.getMonth(), d.getDayOfMonth());
                        }
                    }
                });

        long timenow = System.currentTimeMillis();
        // The minimum date is the current moment, so the picker offers no day before today.
        datePickerDialog.getDatePicker().setMinDate(timenow);
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }

    public void setDate(View v) {
        // Same picker as setDateFuture without the minimum date, so past dates can be chosen, and
        // the result is written with a trailing space.
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (okPressed) {
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String mDay = String.valueOf(dayOfMonth), mMonth = String.valueOf(monthOfYear + 1);
                    if (mDay.length() == 1)
                        mDay = "0" + mDay;
                    if (mMonth.length() == 1)
                        mMonth = "0" + mMonth;
                    strDate = year + "-" + mMonth + "-" + mDay;
                    // The trailing space stays in the text; the update button's empty check still
                    // passes, and jsonMake sends the date with the space.
                    datefollup.setText(strDate + " ");
                }
                okPressed = false;
            }

        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            okPressed = false;

                        }
                    }
                });

        datePickerDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            okPressed = true;
                            DatePicker d = datePickerDialog.getDatePicker();
                            date.onDateSet(d, d.getYear(), d.getMonth(), d.getDayOfMonth());

                        }
                    }
                });

        // With cancel disabled, the dialog only closes through its Cancel or OK buttons.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }

    /**
     * Handles the web-lead follow-up response. It first snapshots the dialog's status, date and
     * remark into the up fields, so the follow-up dialog must have been opened in this process.
     */
    public static void Parseupdatefollowlead(JSONObject followlead, Activity activity) {
        upleadstatus = spinSelectStatus.getSelectedItem().toString();
        upnextfollowdate = datefollup.getText().toString();
        upremark = edit_Remark.getText().toString();
        Log.e("ParseUpdate ", "followlead " + followlead.toString());
        try {
            // A "failure" status shows the error popup for the numeric status_code. The status
            // check is repeated in its own try block, so a failed read here does not skip the
            // success check.
            if (followlead.getString("status").equals("failure")) {
                WebServicesCall.error_popup2(activity, Integer.parseInt(followlead.getString("status_code")), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (followlead.getString("status").equalsIgnoreCase("success")) {
                // On success, isLeadDetails is set so leaving this screen refreshes MainActivity,
                // and the single updated lead row is requested under "WebLeadStore".
                Toast.makeText(activity, "Updated successfully", Toast.LENGTH_LONG).show();
                CommonMethods.setvalueAgainstKey(activity, "isLeadDetails", "true");
                WebServicesCall.webCall(activity, activity, jsonMakegetLeadsWeb(), "WebLeadStore", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the booking dialog. Stock and executive fields are filled only by the picker popups,
     * and the selling price is typed in.
     */
    public void ShowBookNow() {
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.booknowpop1);

        final Button booknowbtn = dialog.findViewById(R.id.booknowbtn);
        final TextView storestocklbl = dialog.findViewById(R.id.storestocklbl);
        final TextView saleexelbl = dialog.findViewById(R.id.saleexelbl);
        final TextView sellingpricelbl = dialog.findViewById(R.id.sellingpricelbl);
        final TextView financereqlbl = dialog.findViewById(R.id.financereqlbl);
        sellingpricetv = dialog.findViewById(R.id.sellingpricetv);
        storestocktv = dialog.findViewById(R.id.storestocktv);
        saleexetv = dialog.findViewById(R.id.saleexetv);
        financereqtv = dialog.findViewById(R.id.financereqtv);
        Button addleadcancel = dialog.findViewById(R.id.addleadcancel);
        addleadcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        {
            // The three required fields are marked with a red asterisk; finance is optional and
            // sent as the checkbox state.
            storestocklbl.setText(Html.fromHtml("STORE STOCK " + "<font color='#B40404'>*</font>"));
            saleexelbl.setText(Html.fromHtml("SALES EXECUTIVE " + "<font color='#B40404'>*</font>"));
            sellingpricelbl.setText(Html.fromHtml("ACTUAL SELLING PRICE " + "<font color='#B40404'>*</font>"));
            financereqlbl.setText(Html.fromHtml("FINANCE REQURIED "));
            CommonMethods.setvalueAgainstKey(LeadDetailsActivity.this, "booknowbtn", "false");
            dialog.getWindow();
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            booknowbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are checked in order stock, executive, price, and the first empty one
                    // stops with a toast. Only when all three are set is the booking request sent
                    // and the dialog closed.
                    if (storestocktv.getText().toString().trim().equals("")) {
                        Toast.makeText(LeadDetailsActivity.this, "Select stock registration no.", Toast.LENGTH_LONG).show();
                    } else if (saleexetv.getText().toString().trim().equals("")) {
                        Toast.makeText(LeadDetailsActivity.this, "Select sales executive name", Toast.LENGTH_LONG).show();
                    } else if (sellingpricetv.getText().toString().trim().equals("")) {
                        Toast.makeText(LeadDetailsActivity.this, "Enter actual selling price", Toast.LENGTH_LONG).show();
                    } else {
                        CommonMethods.setvalueAgainstKey(LeadDetailsActivity.this, "booknowbtn", "false");
                        // Sends jsonMakeBookNow built from the stored stock response, so a stock
                        // must have been picked first. The reply is handled by ParseBookNowStock,
                        // which records the booking in the lead's history.
                        WebServicesCall.webCall(LeadDetailsActivity.activity, LeadDetailsActivity.activity, jsonMakeBookNow(LeadDetailsActivity.bookNowJsonObject), "BooknowStock", 2);
                        dialog.dismiss();
                    }
                }
            });

            saleexetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        try {
                            // The progress dialog is shown only when SplashActivity.progress is
                            // true, and a BadTokenException from showing it is ignored. The
                            // executive list is requested in either case.
                            LeadDetailsActivity.this.dialog = new ProgressDialog(LeadDetailsActivity.this);

                            try {
                                if (SplashActivity.progress) {
                                    LeadDetailsActivity.this.dialog.show();
                                }
                            } catch (WindowManager.BadTokenException e) {
                            }

                            LeadDetailsActivity.this.dialog.setCancelable(false);
                            LeadDetailsActivity.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            LeadDetailsActivity.this.dialog.setContentView(R.layout.progressdialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                GetMethodSalesExecutiveLoadData();
                }
            });

            storestocktv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the first page of stock under "BooknowGetStock"; Parsebooknowgetstock
                    // turns the reply into the registration number popup.
                    WebServicesCall.webCall(LeadDetailsActivity.activity, LeadDetailsActivity.activity, jsonMakeGetStock(), "BooknowGetStock", 1);
                }
            });

            dialog.show();
        }
    }

    /**
     * Full-screen searchable list of registration numbers. Picking one fills the stock field and
     * fetches that stock's full record for booking.
     */
    public static void MethodStockRegisterNumberListPopup(final ArrayList<String> arrayList) {


        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.citylist);
        TextView searchtittle = dialog.findViewById(R.id.searchtittle);
        EditText alertdialog_edittext = dialog.findViewById(R.id.alertdialog_edittext);
        searchtittle.setText("Select Registration no.");
        alertdialog_edittext.setHint("Search Registration no.");

        ImageView dialog_cancel_btn = dialog.findViewById(R.id.dialog_cancel_btn);
        dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        //////// full screen Popup Code  /////////
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Copies the window's current attributes, then forces width and height to fill the screen
        // before applying them.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        //////// full screen Popup Code  ///////
        ImageView backicon = dialog.findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        final EditText myFilter = dialog.findViewById(R.id.alertdialog_edittext);
        final ListView lv = dialog.findViewById(R.id.alertdialog_Listview);
        lv.setChoiceMode(8);
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.simple_list_item_1,

                arrayList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The item is read through the adapter, so after filtering the tapped position
                // still gives the shown registration number.
                stock_reg_number = (parent.getAdapter().getItem(position).toString());

                storestocktv.setText(stock_reg_number);
                // ParsePerticularStock stores the reply in bookNowJsonObject, which the Book Now
                // button reads; a booking sent before this reply arrives uses the previous stock.
                WebServicesCall.webCall(LeadDetailsActivity.activity, LeadDetailsActivity.activity, jsonMakeParsePerticularStock(), "ParsePerticularStock", 1);


                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        myFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Re-filters the adapter after each edit; ArrayAdapter's filter keeps items whose
                // text, or a word in it, starts with the typed text, ignoring case, and runs
                // asynchronously.
                adapter.getFilter().filter(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        dialog.show();
    }

    /*
     * Loads the active sales executives of the dealer
     * */
    private void GetMethodSalesExecutiveLoadData() {
        // Both lists are cleared before the request so a repeat tap does not append duplicates.
        if (salesexecIdList != null)
            salesexecIdList.clear();
        if (salesexecList != null)
            salesexecList.clear();

        // Unauthenticated by URL only; the token travels in the "token" header added in
        // getHeaders.
        JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.

                Method.GET, Global.stock_dealerURL + "dealer/active-executive-list/sales"
                , null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Each element's "Value" goes to the id list and "Text" to the name list; an
                // element that fails to parse is logged and the loop continues.
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject jsonObject = response.getJSONObject(i);
                        salesexecIdList.add(jsonObject.getString("Value"));
                        salesexecList.add(jsonObject.getString("Text"));

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                // The popup is opened from the response callback and dismisses the progress dialog
                // itself.
                MethodsalesexecIdListPopup(salesexecIdList, salesexecList);

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the progress dialog is closed if it is showing and the user
                // is asked to retry; no popup opens.
                if (LeadDetailsActivity.this.dialog != null && LeadDetailsActivity.this.dialog.isShowing()) {
                    LeadDetailsActivity.this.dialog.dismiss();
                }
                Toast.makeText(LeadDetailsActivity.this, "Unable to load sales executives, please try again", Toast.LENGTH_LONG).show();
            }
        })
        {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json; charset=utf-8");
                headers.put("Content-Type", "application/json; charset=utf-8");
                // The token comes from stored preferences each time the request is sent; an empty
                // preference sends an empty header.
                headers.put("token", CommonMethods.getstringvaluefromkey(LeadDetailsActivity.activity, "token"));
                Log.e("token ", "requestMethods");

                return headers;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(mJsonArrayRequest);
    }

    /**
     * Shows the executive list and records the picked name and id. executiveIds holds ids and
     * executiveNames holds names, in matching order.
     */
    public void MethodsalesexecIdListPopup(final ArrayList<String> executiveIds, final ArrayList<String> executiveNames) {


        // Closes the progress dialog held in the field before the local Dialog below shadows that
        // name.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }


        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.citylist);
        TextView searchtittle = dialog.findViewById(R.id.searchtittle);
        EditText alertdialog_edittext = dialog.findViewById(R.id.alertdialog_edittext);
        searchtittle.setText("Sales Executive List");
        alertdialog_edittext.setHint("Search Sales Executive");

        ImageView dialog_cancel_btn = dialog.findViewById(R.id.dialog_cancel_btn);
        dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        //////// full screen Popup Code  /////////
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        //////// full screen Popup Code  ///////
        ImageView backicon = dialog.findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        final EditText myFilter = dialog.findViewById(R.id.alertdialog_edittext);
        final ListView lv = dialog.findViewById(R.id.alertdialog_Listview);
        lv.setChoiceMode(8);
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.simple_list_item_1,

                executiveNames);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                sales_executive_name = (parent.getAdapter().getItem(position).toString());

                // the list may be filtered, so the id is looked up by the name's place in the full list
                sales_executive_id = executiveIds.get(executiveNames.indexOf(sales_executive_name));


                // Only the name is shown; the id is kept in sales_executive_id for
                // jsonMakeBookNow.
                saleexetv.setText(sales_executive_name);


                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        myFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        dialog.show();
    }

    /**
     * Handles the private-lead follow-up response. It snapshots the dialog's values like
     * Parseupdatefollowlead, then shows the server's message for any status other than success.
     */
    public  static void ParseUpdateFollowLeadPrivate(JSONObject jObj, Activity activity) {
        upleadstatus = spinSelectStatus.getSelectedItem().toString();
        upnextfollowdate = datefollup.getText().toString();
        upremark = edit_Remark.getText().toString();

        Log.e("UpdateFolrivate ", "leads " + jObj.toString());
        try {
            if (jObj.getString("status").equalsIgnoreCase("success")) {
                Toast.makeText(activity, "Updated successfully", Toast.LENGTH_LONG).show();
                CommonMethods.setvalueAgainstKey(activity, "isLeadDetails", "true");
                // On success the lead is fetched again by id under "PrivateUpdateLeadStore" so the
                // detail view shows the new status.
                WebServicesCall.webCall(activity, activity, jsonMakePrivateLeadStore(), "PrivateUpdateLeadStore", 1);
            } else {
                Toast.makeText(activity, jObj.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject jsonMakeGetStock() {
        // Requests the first page of 20 stock entries, newest stock_id first, with no filter.
        JSONObject jObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jObj.put("Page", "1");
            jObj.put("PageItems", "20");
            jObj.put("OrderBy", "stock_id");
            jObj.put("OrderByReverse", "true");
            jObj.put("where", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj;

    }

    public static void Parsebooknowgetstock(JSONObject jObj, Activity activity) {
        Log.e("jsonMakeGetStock ", "parse " + jObj.toString());
        // A new list is created on each call, so a failed parse shows only the numbers read before
        // the failure.
        registnumberArrayList = new ArrayList<>();
        try {
            JSONArray regArray = jObj.getJSONArray("data");
            for (int i = 0; i < regArray.length(); i++) {
                // Each data element is parsed from its string form, and only registration_number
                // is kept.
                JSONObject jsonObject = new JSONObject(regArray.getString(i));
                String reg = jsonObject.getString("registration_number");
                registnumberArrayList.add(reg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The popup opens even when parsing failed, possibly with an empty list.
        MethodStockRegisterNumberListPopup(registnumberArrayList);
    }

    public static void ParseUpdateFollowLeadForBooknow(JSONObject bookNowJsonObject, Activity activity) {
        Log.e("PriorWebjObj ", "booknowWeb " + bookNowJsonObject.toString());
        try {
            // Only the exact status "failure" shows the error popup; any other status reports a
            // successful booking.
            if (bookNowJsonObject.getString("status").equals("failure")) {
                WebServicesCall.error_popup2(activity, Integer.parseInt(bookNowJsonObject.getString("status_code")), "");
            } else {
                Toast.makeText(activity, "Booked successfully", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void ParseUpdateFollowLeadPrivateForBookNow(JSONObject bookNowJsonObject, Activity activity) {
        Log.e("PriorWebjObj ", "booknowPri " + bookNowJsonObject.toString());
        try {
            // The message is read only to confirm the key exists; if it is missing, the exception
            // skips the toast.
            String msg = bookNowJsonObject.getString("message");
            Toast.makeText(activity, "Booked successfully", Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses the dispatch id Ldid as LeadId together with the private lead type.
     */
    private static JSONObject jsonMakeforbookstockupdatehistory() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("Type", "mfc");
            jObj.put("LeadId", Ldid);
            jObj.put("LeadType", Ltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParseUpdate ", "jObj " + jObj.toString());
        return jObj;
    }

    /**
     * Private-lead history entry for a booking: it resends the lead's existing status and
     * follow-up date with an empty remark.
     */
    private static JSONObject jsonMakePrivateBookedHistory() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("Type", "mfc");
            jObj.put("LeadId", LeadDetailsActivity.Leadid);
            jObj.put("LeadType", LeadDetailsActivity.Ltype);
            jObj.put("LeadStatus", Lstatus);
            jObj.put("LeadRemark", "");
            jObj.put("Followup", Lfollupdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParseUpdatePrivate ", "jObj " + jObj.toString());
        return jObj;
    }

    /**
     * Web-lead history entry for a booking: the employee fields are single spaces, the date is the
     * "0000-00-00" placeholder and the comment records the booking.
     */
    private static JSONObject jsonMakeBookedHistory() {
        JSONObject jObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jObj.put("access_token",
                    CommonMethods.getstringvaluefromkey(activity, "access_token"));
            jObj.put("dispatch_id", Ldid);
            jObj.put("employee_id", " ");
            jObj.put("employee_name", " ");
            jObj.put("employee_type", " ");
            jObj.put("followup_date", "0000-00-00");
            jObj.put("followup_status", Lstatus);
            jObj.put("followup_comments", "Booked The Stock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged without the access token; the returned object keeps it.
        Log.e("ParseUpdate ", "jObj " + withoutAccessToken(jObj));
        return jObj;
    }

    /**
     * Stock search for the one registration number picked in the popup: page 1 of 10, newest
     * stock_id first, with a single equality condition.
     */
    public static JSONObject jsonMakeParsePerticularStock() {
        JSONObject jObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jObj.put("Page", "1");
            jObj.put("PageItems", "10");
            jObj.put("OrderBy", "stock_id");
            jObj.put("OrderByReverse", "true");
            jsonObject.put("column", "registration_number");
            jsonObject.put("operator", "=");
            jsonObject.put("value", stock_reg_number);
            jsonArray.put(jsonObject);
            jObj.put("where", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj;

    }

    public static void ParsePerticularStock(JSONObject jObj, Activity activity) {
        Log.e("ParseGetStock ", "parse " + jObj.toString());
        // The whole response is stored without checking its status, and jsonMakeBookNow later
        // reads data[0] from it.
        bookNowJsonObject = jObj;

    }

    /**
     * Retrofit form of jsonMakePrivateLeadStore: the newest single private lead whose id equals
     * Leadid. It is sent only when the internet check passes; otherwise an offline alert is shown.
     */
    private static void getPreparePrivateUpdateLeadStore() {
        ArrayList<CustomWhere> whereOr = new ArrayList<>();
        PrivateLeadRequest privateLeadRequest = new PrivateLeadRequest();
        privateLeadRequest.setPage("1");
        privateLeadRequest.setPageItems("1");
        privateLeadRequest.setOrderBy("created_at");
        privateLeadRequest.setOrderByReverse("true");
        privateLeadRequest.setWhereOr(whereOr);

        List<CustomWhere> where = new ArrayList<>();
        CustomWhere where1 = new CustomWhere();
        where1.setColumn("id");
        where1.setOperator("=");
        where1.setValue(Leadid);
        where.add(where1);

        privateLeadRequest.setWhere(where);
        privateLeadRequest.setWherein(new ArrayList<>());
        if (CommonMethods.isInternetWorking(activity)) {
            getfetchPrivateUpdateLeadStore(privateLeadRequest, activity);
        } else {
            CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
        }
    }

    private static void getfetchPrivateUpdateLeadStore(PrivateLeadRequest privateLeadRequest, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        // The spinner is hidden on both outcomes. A parsed body goes to
        // NormalLeadsDetailsFragment.RetroParsePrivateLeadStore, and any exception while handling
        // it is swallowed.
        PrivateLeadService.fetchPrivateLeads(mContext, privateLeadRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(mContext);
                try {
                    Response<PrivateLeadResponse> response = (Response<PrivateLeadResponse>) object;
                    PrivateLeadResponse privateLeadResponse = response.body();
                    Log.i("TAG", "Response " + new Gson().toJson(privateLeadResponse, PrivateLeadResponse.class));
                    NormalLeadsDetailsFragment.RetroParsePrivateLeadStore(privateLeadResponse);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Retrofit form of jsonMakeParsePerticularStock, with the same page, order and registration
     * filter; the body lands in bookNowStock.
     */
    private static void prepareParsePerticularStock() {
        List<Where> where = new ArrayList<>();
        StockRequest stockRequest = new StockRequest();
        stockRequest.setPage("1");
        stockRequest.setPageItems("10");
        stockRequest.setOrderBy("stock_id");
        stockRequest.setOrderByReverse("true");

        Where where1 = new Where();
        where1.setColumn("registration_number");
        where1.setOperator("=");
        where1.setValue(stock_reg_number);
        where.add(where1);

        stockRequest.setWhere(where);
        getParsePerticularStock(stockRequest, activity);
    }

    private static void getParsePerticularStock(StockRequest stockRequest, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        StockService.fetchStock(stockRequest, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                // A failed cast or body read leaves bookNowStock unchanged, and the spinner is
                // hidden either way.
                try {
                    Response<StockResponse> response = (Response<StockResponse>) object;
                    bookNowStock = response.body();
                } catch (Exception e) {

                }
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Sends the private-lead booking history through Retrofit and reports success on any response
     * that reaches OnSuccess, without reading its body.
     */
    private static void getUpdateFollowLeadPrivateForBookNow(Context mContext, ReqPrivateLeadFollowUp reqPrivateLeadFollowUp) {
        SpinnerManager.showSpinner(mContext);
        AddLeadService.privateFollowUpLeadFromServer(reqPrivateLeadFollowUp, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                try {
                    Response response = (Response) object;
                    Toast.makeText(activity, "Booked successfully", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Web-lead counterpart: on any OnSuccess the booking is reported without checking the body.
     */
    private static void getUpdateFollowLeadForBooknow(ReqLeadFollowUp reqLeadFollowUp, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        LeadFollowUpService.leadFollowUpFromServer(reqLeadFollowUp, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                try {
                    Response response = (Response) object;
                    Toast.makeText(activity, "Booked successfully", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Builds the stock update that marks the car as booked. Vehicle data is copied from the first
     * data element of the stored stock response, and the dialog adds the price, executive and
     * finance flag.
     */
    public static JSONObject jsonMakeBookNow(JSONObject jObj) {
        JSONObject jObj1 = new JSONObject();


        try {
            JSONArray jSONArray = jObj.getJSONArray("data");
            // Requires a non-empty data array; reading element 0 throws otherwise, and the partly
            // built object is returned.
            JSONObject jsonObject = new JSONObject(jSONArray.getString(0));
            jObj1.put("stock_id", jsonObject.getString("stock_id"));
            jObj1.put("stock_source", jsonObject.getString("stock_source"));
            jObj1.put("posted_date", jsonObject.getString("posted_date"));
            jObj1.put("vehicle_make", jsonObject.getString("vehicle_make"));
            jObj1.put("vehicle_model", jsonObject.getString("vehicle_model"));
            jObj1.put("vehicle_variant", jsonObject.getString("vehicle_variant"));
            // Registration and manufacture months are always sent as "01", whatever the stock
            // record holds.
            jObj1.put("reg_month", "01");
            jObj1.put("reg_year", jsonObject.getString("reg_year"));
            jObj1.put("registraion_city", jsonObject.getString("registraion_city"));
            jObj1.put("registration_number", jsonObject.getString("registration_number"));
            jObj1.put("colour", jsonObject.getString("colour"));
            jObj1.put("kilometer", jsonObject.getString("kilometer"));
            jObj1.put("owner", jsonObject.getString("owner"));
            // Insurance and its expiry date are sent as "NA" when blank after trimming.
            if (jsonObject.getString("insurance").trim().equalsIgnoreCase("")) {
                jObj1.put("insurance", "NA");
            } else {
                jObj1.put("insurance", jsonObject.getString("insurance"));
            }
            if (jsonObject.getString("insurance_exp_date").trim().equalsIgnoreCase("")) {
                jObj1.put("insurance_exp_date", "NA");
            } else {
                jObj1.put("insurance_exp_date", jsonObject.getString("insurance_exp_date"));
            }

            jObj1.put("selling_price", jsonObject.getString("selling_price"));
            jObj1.put("bought_price", jsonObject.getString("bought_price"));
            // getString returns the text "null" for a JSON null, so a null refurbishment cost
            // becomes "0".
            if (jsonObject.getString("refurbishment_cost").trim().equalsIgnoreCase("null")) {
                jObj1.put("refurbishment_cost", "0");
            } else {
                jObj1.put("refurbishment_cost", jsonObject.getString("refurbishment_cost"));
            }
            jObj1.put("procurement_executive_id", jsonObject.getString("procurement_executive_id"));
            jObj1.put("cng_kit", jsonObject.getString("cng_kit"));
            if (jsonObject.getString("private_vehicle").equals("null")) {
                // Putting null into an org.json object removes the key, so a null private_vehicle
                // is left out of the request; otherwise the value is read as a boolean.
                jObj1.put("private_vehicle", null);
            } else {
                jObj1.put("private_vehicle", jsonObject.getBoolean("private_vehicle"));
            }
            jObj1.put("comments", jsonObject.getString("comments"));
            jObj1.put("manufacture_month", "01");
            jObj1.put("is_offload", jsonObject.getString("is_offload"));
            jObj1.put("manufacture_year", jsonObject.getString("manufacture_year"));
            jObj1.put("updated_by_device", "MOBILE");
            jObj1.put("is_featured_car", "false");
            // Fixed values mark the stock as booked and not featured, and tag the update as coming
            // from mobile.
            jObj1.put("is_booked", "true");
            // The selling price is sent as typed; the dialog only checks that it is not blank.
            jObj1.put("actual_selling_price", sellingpricetv.getText().toString());
            jObj1.put("sales_executive_id", LeadDetailsActivity.sales_executive_id);
            jObj1.put("finance_required", financereqtv.isChecked());
            jObj1.put("chassis_number", jsonObject.getString("chassis_number"));
            jObj1.put("engine_number", jsonObject.getString("engine_number"));
            jObj1.put("dealer_price", jsonObject.getString("dealer_price"));
            jObj1.put("dealer_code", jsonObject.getString("dealer_code"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("booknow ", "Exception " + e.toString());

        }
        Log.e("booknow ", "booknow " + jObj1.toString());
        return jObj1;
    }

    public static void Parsebooknow(JSONObject jObj, String leadoutTime) {
    }

    public  static void ParseBookNowStock(JSONObject jObj, Activity activity) {
        // Marks the screen for a list refresh on exit, then records the booking in the lead's
        // follow-up history.
        CommonMethods.setvalueAgainstKey(activity, "isLeadDetails", "true");
        UpdateFollowUpForStatusHistory();
    }

    /**
     * Picks the history request by WLEADS; with neither PrivateLeads nor WebLeads stored, nothing
     * is sent.
     */
    private static void UpdateFollowUpForStatusHistory() {
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("PrivateLeads")) {
            WebServicesCall.webCall(activity, activity, jsonMakePrivateBookedHistory(), "UpdateFollowLeadPrivateForBookNow", 2);
        }
        if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
            WebServicesCall.webCall(activity, activity, jsonMakeBookedHistory(), "UpdateFollowLeadForBooknow", 1);
        }
    }

    public static void ParseUpdateFollowupLeadBookNow(JSONObject jObj, Activity activity) {
        Log.e("Submit ", "ParseUpdateFollowupLeadBookNow " + jObj.toString());
        try {
            // Shows the server's message only on success; other statuses are ignored.
            if (jObj.getString("status").equalsIgnoreCase("success")) {
                Toast.makeText(activity, jObj.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static JSONObject jsonMakegetLeadsWeb() {
        // Fetches the updated web lead as a single row, with the columns renamed through
        // alias_fields to the names the lead screens read.
        JSONObject jObj1 = new JSONObject();
        JSONObject leadIdWhere = new JSONObject();
        JSONObject targetIdWhere = new JSONObject();
        JSONObject targetSourceWhere = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        JSONArray wherenotinarray = new JSONArray();

        try {
            jObj1.put("filter_by_fields", "");
            // per_page and page of 1 return just the matching lead.
            jObj1.put("per_page", 1);
            jObj1.put("page", 1);
            jObj1.put("tag", "android");
            jObj1.put("alias_fields", "leads.created_at as PostedDate,leads.created_at as LeadDate," +
                    "leads.id as id,dispatched.id as dispatchid," +
                    "leads.customer_name as Name," +
                    "leads.customer_mobile as Mobile," +
                    "leads.customer_email as Email," +
                    "leads.primary_make,leads.primary_model,leads.primary_variant," +
                    "leads.secondary_make,leads.secondary_model,leads.secondary_variant," +
                    "leads.register_no as regno," +
                    "leads.register_month as regmonth," +
                    "leads.register_year as regyear," +
                    "leads.color,leads.kms,mfg_year," +
                    "leads.owner as owners," +
                    "leads.register_city,leads.stock_listed_price as price," +
                    "dispatched.status,dispatched.followup_comments as remark," +
                    "dispatched.followup_date as FollowUpDate," +
                    "dispatched.employee_name as ExecutiveName");
            leadIdWhere.put("column", "leads.id");
            leadIdWhere.put("operator", "=");
            leadIdWhere.put("value", Webleadid);
            targetIdWhere.put("column", "dispatched.target_id");
            targetIdWhere.put("operator", "=");
            targetIdWhere.put("value", CommonMethods.getstringvaluefromkey(activity, "dealer_code"));
            jsonArray1.put(targetIdWhere);
            targetSourceWhere.put("column", "dispatched.target_source");
            targetSourceWhere.put("operator", "=");
            targetSourceWhere.put("value", "MFC");
            jsonArray1.put(targetSourceWhere);
            // targetIdWhere is added twice. custom_where therefore holds four conditions in this
            // order: target_id, target_source, leads.id, then target_id again.
            jsonArray1.put(leadIdWhere);
            jsonArray1.put(targetIdWhere);
            jObj1.put("wherenotin", wherenotinarray);
            jObj1.put("custom_where", jsonArray1);
            jObj1.put("access_token",
                    CommonMethods.getstringvaluefromkey(activity, "access_token"));
        } catch (Exception e) {
            Log.e("NewCheck ", "Exception " + e.toString());
        }
        Log.e("NewCheck ", "Request " + withoutAccessToken(jObj1));
        return jObj1;
    }

    public static void Parsewebleadstore(JSONObject jObj, Activity activity) {
        // The response body is ignored; the follow-up history list reloads itself.
        FollowupHistoryFragment.reloadAPI();
    }

    private static JSONObject jsonMakePrivateLeadStore() {
        // The newest single private lead whose id equals Leadid, with empty where_or and wherein
        // arrays.
        JSONObject jObj1 = new JSONObject();
        JSONObject leadIdWhere = new JSONObject();
        JSONArray jsonArray0 = new JSONArray();
        JSONArray wherearray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();

        try {
            jObj1.put("PageItems", "1");
            jObj1.put("Page", "1");
            jObj1.put("OrderBy", "created_at");
            jObj1.put("OrderByReverse", "true");
            jObj1.put("where_or", jsonArray0);
            leadIdWhere.put("column", "id");
            leadIdWhere.put("operator", "=");
            leadIdWhere.put("value", Leadid);
            wherearray.put(leadIdWhere);
            jObj1.put("where", wherearray);
            jObj1.put("wherein", jsonArray2);
        } catch (JSONException e) {
        }
        Log.e("PrivateLeadStore ", "JsonExcep " + jObj1.toString());
        return jObj1;
    }

    /**
     * Retrofit form of the web-lead follow-up. On success it snapshots the dialog's values like
     * Parseupdatefollowlead, then refreshes the lead row if the internet check passes.
     */
    private void leadFollowUpHistory(ReqLeadFollowUp reqLeadFollowUp, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        LeadFollowUpService.leadFollowUpFromServer(reqLeadFollowUp, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(mContext);
                upleadstatus = spinSelectStatus.getSelectedItem().toString();
                upnextfollowdate = datefollup.getText().toString();
                upremark = edit_Remark.getText().toString();
                try {
                    Response<ResLeadFollowUp> response = (Response<ResLeadFollowUp>) object;
                    // A "success" body refreshes the lead row and a "failure" body shows the error
                    // popup for its status code; any other status does nothing, and a null body is
                    // swallowed by the catch.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        ResLeadFollowUp resLeadFollowUp = response.body();
                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_LONG).show();
                        if (CommonMethods.isInternetWorking(activity)) {
                            prepareWebLeadStore();
                        } else {
                            CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failure")) {
                        WebServicesCall.error_popup2(activity, response.body().getStatusCode(), "");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
                Log.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Retrofit form of the private-lead follow-up; on a success status it refetches the lead by id
     * through getPreparePrivateUpdateLeadStore.
     */
    private void privateFollowUpLead(ReqPrivateLeadFollowUp reqPrivateLeadFollowUp, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        AddLeadService.privateFollowUpLeadFromServer(reqPrivateLeadFollowUp, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                // Values are copied before the body is checked, so they are recorded even when the
                // server reports failure.
                upleadstatus = spinSelectStatus.getSelectedItem().toString();
                upnextfollowdate = datefollup.getText().toString();
                upremark = edit_Remark.getText().toString();
                SpinnerManager.hideSpinner(mContext);
                try {
                    Response<ResPrivateLeadFollowUp> response = (Response<ResPrivateLeadFollowUp>) object;
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(activity, "Updated successfully", Toast.LENGTH_LONG).show();
                        getPreparePrivateUpdateLeadStore();
                    }
                    Log.e(TAG, response.body().getStatus());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
                Log.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * Retrofit form of jsonMakeBookNow: it copies the first stock record into a ReqUpdateStock
     * with the same fixed months, the same NA and zero defaults, and the booked flag. The data
     * list must not be empty.
     */
    private void prepareBooknowStock(StockResponse stockResponse) {
        List<StockData> stockDataList = stockResponse.getData();
        StockData stockData = stockDataList.get(0);
        ReqUpdateStock reqUpdateStock = new ReqUpdateStock();
        reqUpdateStock.setStockId(String.valueOf(stockData.getStockId()));
        reqUpdateStock.setStockSource(stockData.getStockSource());
        reqUpdateStock.setPostedDate(stockData.getPostedDate());
        reqUpdateStock.setVehicleMake(stockData.getVehicleMake());
        reqUpdateStock.setVehicleModel(stockData.getVehicleModel());
        reqUpdateStock.setVehicleVariant(stockData.getVehicleVariant());
        reqUpdateStock.setRegMonth("01");
        reqUpdateStock.setRegYear(stockData.getRegYear());
        reqUpdateStock.setRegistraionCity(stockData.getRegistraionCity());
        reqUpdateStock.setRegistrationNumber(stockData.getRegistrationNumber());
        reqUpdateStock.setColour(stockData.getColour());
        reqUpdateStock.setKilometer(String.valueOf(stockData.getKilometer()));
        reqUpdateStock.setOwner(String.valueOf(stockData.getOwner()));
        if (stockData.getInsurance().trim().equalsIgnoreCase("")) {
            reqUpdateStock.setInsurance("NA");
        } else {
            reqUpdateStock.setInsurance(stockData.getInsurance());
        }
        if (stockData.getInsuranceExpDate().trim().equalsIgnoreCase("")) {
            reqUpdateStock.setInsuranceExpDate("NA");
        } else {
            reqUpdateStock.setInsuranceExpDate(stockData.getInsuranceExpDate());
        }
        reqUpdateStock.setSellingPrice(String.valueOf(stockData.getSellingPrice()));
        reqUpdateStock.setBoughtPrice(String.valueOf(stockData.getBoughtPrice()));
        // Here the refurbishment cost is checked against a real null, since the typed model holds
        // null rather than the text "null".
        if (stockData.getRefurbishmentCost() == null) {
            reqUpdateStock.setRefurbishmentCost("0");
        } else {
            reqUpdateStock.setRefurbishmentCost(String.valueOf(stockData.getRefurbishmentCost()));
        }
        reqUpdateStock.setProcurementExecutiveId(String.valueOf(stockData.getProcurementExecutiveId()));
        reqUpdateStock.setCngKit(stockData.getCngKit());
        // Private vehicle is compared with the text "null", and null is stored in that case.
        if (stockData.getPrivateVehicle().equals("null")) {
            reqUpdateStock.setPrivateVehicle(null);
        } else {
            reqUpdateStock.setPrivateVehicle(stockData.getPrivateVehicle());
        }
        reqUpdateStock.setComments(stockData.getComments());
        reqUpdateStock.setManufactureMonth("01");
        reqUpdateStock.setIsOffload(stockData.getIsOffload());
        reqUpdateStock.setManufactureYear(stockData.getManufactureYear());
        reqUpdateStock.setUpdatedByDevice("MOBILE");
        reqUpdateStock.setIsFeaturedCar("false");
        reqUpdateStock.setIsBooked("true");
        reqUpdateStock.setActualSellingPrice(sellingpricetv.getText().toString());
        reqUpdateStock.setSalesExecutiveId(sales_executive_id);
        reqUpdateStock.setFinanceRequired(financereqtv.isChecked());
        reqUpdateStock.setChassisNumber(stockData.getChassisNumber());
        reqUpdateStock.setEngineNumber(stockData.getEngineNumber());
        reqUpdateStock.setDealerPrice(String.valueOf(stockData.getDealerPrice()));
        reqUpdateStock.setDealerCode(stockData.getDealerCode());
        // Sends the update; on success getBooknowStock writes the booking history.
        getBooknowStock(reqUpdateStock, activity);
    }

    private void getBooknowStock(ReqUpdateStock reqUpdateStock, Context mContext) {
        SpinnerManager.showSpinner(mContext);
        YearService.getUpdateStockFromServer(reqUpdateStock, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                // Any response that reaches OnSuccess records the booking history; the response
                // itself is not inspected.
                try {
                    Response response = (Response) object;
                    UpdateFollowUpForStatusHistory();
                } catch (Exception e) {

                }
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Retrofit form of jsonMakeGetStock: page 1 of 20, newest stock_id first, with an empty filter
     * list.
     */
    private void prepareBooknowGetStock() {
        ArrayList<Where> where = new ArrayList<>();
        StockRequest stockRequest = new StockRequest();
        stockRequest.setPage("1");
        stockRequest.setPageItems("20");
        stockRequest.setOrderBy("stock_id");
        stockRequest.setOrderByReverse("true");
        stockRequest.setWhere(where);
        getBooknowGetStock(this, stockRequest);
    }

    private void getBooknowGetStock(Context mContext, StockRequest stockRequest) {
        SpinnerManager.showSpinner(mContext);
        // The list is replaced before the request, so the popup shows only this response's
        // numbers.
        registnumberArrayList = new ArrayList<>();
        StockService.fetchStock(stockRequest, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                try {
                    Response<StockResponse> response = (Response<StockResponse>) object;
                    List<StockData> stockDataList = response.body().getData();
                    for (int i = 0; i < stockDataList.size(); i++) {
                        registnumberArrayList.add(stockDataList.get(i).getRegistrationNumber());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shown even when reading the body failed, with whatever numbers were collected,
                // before the spinner is hidden.
                MethodStockRegisterNumberListPopup(registnumberArrayList);
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

    /**
     * Retrofit form of jsonMakegetLeadsWeb, with the same alias fields and one row per page. The
     * custom conditions are added in the order lead id, dealer target id, then target source
     * "MFC".
     */
    private void prepareWebLeadStore() {
        WebLeadReq1 webLeadReq = new WebLeadReq1();
        List<CustomWhere> customWhere = new ArrayList<>();
        webLeadReq.setFilterByFields("");
        webLeadReq.setPerPage("1");
        webLeadReq.setPage("1");
        webLeadReq.setTag("android");
        webLeadReq.setAliasFields("leads.created_at as PostedDate,leads.created_at as LeadDate," +
                "leads.id as id,dispatched.id as dispatchid," +
                "leads.customer_name as Name," +
                "leads.customer_mobile as Mobile," +
                "leads.customer_email as Email," +
                "leads.primary_make,leads.primary_model,leads.primary_variant," +
                "leads.secondary_make,leads.secondary_model,leads.secondary_variant," +
                "leads.register_no as regno," +
                "leads.register_month as regmonth," +
                "leads.register_year as regyear," +
                "leads.color,leads.kms,mfg_year," +
                "leads.owner as owners," +
                "leads.register_city,leads.stock_listed_price as price," +
                "dispatched.status,dispatched.followup_comments as remark," +
                "dispatched.followup_date as FollowUpDate," +
                "dispatched.employee_name as ExecutiveName");

        CustomWhere leadIdWhere = new CustomWhere();
        leadIdWhere.setColumn("leads.id");
        leadIdWhere.setOperator("=");
        leadIdWhere.setValue(Webleadid);
        customWhere.add(leadIdWhere);

        CustomWhere targetIdWhere = new CustomWhere();
        targetIdWhere.setColumn("dispatched.target_id");
        targetIdWhere.setOperator("=");
        targetIdWhere.setValue(CommonMethods.getstringvaluefromkey(activity, "dealer_code"));
        customWhere.add(targetIdWhere);

        CustomWhere targetSourceWhere = new CustomWhere();
        targetSourceWhere.setColumn("dispatched.target_source");
        targetSourceWhere.setOperator("=");
        targetSourceWhere.setValue("MFC");
        customWhere.add(targetSourceWhere);

        webLeadReq.setWherenotin(new ArrayList<>());
        webLeadReq.setCustomWhere(customWhere);
        // The access token is read from preferences when the request is built.
        webLeadReq.setAccessToken(CommonMethods.getstringvaluefromkey(activity, "access_token"));
        getWebLeadStore(this, webLeadReq);
    }

    private void getWebLeadStore(Context mContext, WebLeadReq1 webLeadReq) {
        SpinnerManager.showSpinner(mContext);
        // Only the spinner reacts to the outcome; the fetched lead is not used here.
        WebLeadsService.fetchWebLeads(mContext, webLeadReq, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(mContext);
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }

}
