/*
 * Shows the follow-up history of one procurement lead as a list. The lead id and type go into the
 * fragment's arguments and are read back in onCreate. Each visibility hint sends one of two
 * requests, chosen by the stored "PWLEADS" value. Web leads send a JSON request; its response can
 * be turned into rows by the static parser. Private leads use a service callback. Both paths end
 * in attachtoAdapter, which writes to the static list view and adapter that the static methods
 * share with the instance.
 */
package com.telvotia.mfc_dealer.Procurement.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Procurement.Adapter.ProcFollowUpHistoryAdapter;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHFollowup;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHRequest;
import com.telvotia.mfc_dealer.Procurement.ReqResModel.PPFHResponse;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ProcFollowUpHistory extends Fragment {

    /**
     * Static so the static parse and attach methods can reach the list; it holds the list from the
     * most recently inflated view, and attachtoAdapter needs InitUI to have run first.
     */
    static RecyclerView rv_procFollowUpHistory;
    /**
     * Filled only on the private-lead path, with a fresh copy of the response list on each
     * success.
     */
    private static List<PPFHFollowup> mList;
    /**
     * Replaced on every result; while no result has arrived it may be null, and the list shows
     * nothing until attachtoAdapter sets one.
     */
    private static ProcFollowUpHistoryAdapter madapter;
    String TAG = this.getClass().getSimpleName();
    public String leadid;
    public String leadtype;


    /** The platform's form, for the instance it restores with its arguments. */
    public ProcFollowUpHistory() {
    }

    /**
     * Writes the ids into the arguments as well as the fields, so onCreate can read them back
     * after the platform recreates the fragment through the no-argument constructor.
     */
    public ProcFollowUpHistory(String leadid, String leadtype) {
        this.leadid = leadid;
        this.leadtype = leadtype;
        Bundle lead = new Bundle();
        lead.putString("leadid", leadid);
        lead.putString("leadtype", leadtype);
        setArguments(lead);
    }

    /**
     * A "failure" status shows an error popup for the numeric status_code, but parsing still goes
     * on. Each history entry maps created_at to createdOn, followup_status to leadStatus,
     * followup_date to followUp and followup_comments to leadRemark.
     */
    public static void Parseupdatefollowuphistory(JSONObject joResponse, Activity activity) {
        try {
            if (joResponse.getString("status").equals("failure")) {
                WebServicesCall.error_popup2(activity, Integer.parseInt(joResponse.getString("status_code")), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<PPFHFollowup> fhFollowups = new ArrayList<>();
        PPFHFollowup followup;
        try {
            // A missing array or any missing key throws JSONException, so attachtoAdapter is
            // skipped and the rows already shown stay on screen.
            JSONArray ja = joResponse.getJSONArray("followup_history");
            for (int i = 0; i < ja.length(); i++) {
                // The element is read as text and parsed again; for an object element getString
                // returns its JSON text.
                JSONObject object = new JSONObject(ja.getString(i));
                followup = new PPFHFollowup();
                followup.setCreatedOn(object.getString("created_at"));
                followup.setLeadStatus(object.getString("followup_status"));
                followup.setFollowUp(object.getString("followup_date"));
                followup.setLeadRemark(object.getString("followup_comments"));
                fhFollowups.add(followup);
            }
            // Runs only after the whole array parses; an empty array gives an empty list.
            attachtoAdapter(fhFollowups, activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by the two-argument constructor.
        leadid = getArguments().getString("leadid");
        leadtype = getArguments().getString("leadtype");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_proc_follow_up_history, container, false);
        InitUI(view);
        return view;
    }

    private void InitUI(View view) {
        Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(getActivity(), "dealer_code"), "Proc. Follow-up History - Android", "Android");
        rv_procFollowUpHistory = view.findViewById(R.id.rv_procFollowUpHistory);
        SplashActivity.progress = true;
        rv_procFollowUpHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_procFollowUpHistory.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration
                .HORIZONTAL);
        rv_procFollowUpHistory.addItemDecoration(dividerItemDecoration);
        rv_procFollowUpHistory.setAdapter(madapter);

    }

    /**
     * isVisibleToUser is not checked, so a request goes out on every hint change. Only the exact
     * values "WebLeads" and "PrivateLeads" send a request; any other value sends none.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //  To Call API
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "PWLEADS").equals("WebLeads"))
            WebServicesCall.webCall(MainActivity.activity, MainActivity.activity, jsonMake(), "ProcFollowUpHistory", 1);
        if (CommonMethods.getstringvaluefromkey(MainActivity.activity, "PWLEADS").equals("PrivateLeads"))
            FollowRequest();
    }

    /**
     * The body carries the stored access token, the lead id as dispatch_id, and the tag "android".
     * A JSONException is only logged, and the object built so far is still returned.
     */
    public JSONObject jsonMake() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("access_token", CommonMethods.getstringvaluefromkey(getActivity(), "access_token"));
            jsonObject.put("dispatch_id", leadid);
            jsonObject.put("tag", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }


    /**
     * The request type is fixed to "mfc"; the lead id and type come from the arguments.
     */
    private void FollowRequest() {
        PPFHRequest ppfhRequest = new PPFHRequest();

        ppfhRequest.setType("mfc");
        ppfhRequest.setLeadId(leadid);
        ppfhRequest.setLeadType(leadtype);
        FollowResponse(getContext(), ppfhRequest);
    }

    /**
     * The spinner is shown before the call and hidden in both callbacks. On success the body's
     * follow-ups are copied into a new mList. The context is cast to Activity, so it must be the
     * host activity.
     */
    private void FollowResponse(Context context, PPFHRequest ppfhRequest) {
        SpinnerManager.showSpinner(context);
        ProcPrivateLeadService.PPFHLead(context, ppfhRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(context);
                Response<PPFHResponse> response = (Response<PPFHResponse>) object;
                PPFHResponse ppfhResponse = response.body();
                List<PPFHFollowup> mlist = ppfhResponse.getFollowUps();
                mList = new ArrayList<>();
                mList.addAll(mlist);
                attachtoAdapter(mList, (Activity) context);
            }

            @Override
            public void OnFailure(Throwable mThrowable) {
                SpinnerManager.hideSpinner(context);
                mThrowable.printStackTrace();
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating the old adapter.
     */
    private static void attachtoAdapter(List<PPFHFollowup> mlist, Activity activity) {
        madapter = new ProcFollowUpHistoryAdapter(activity, mlist);
        rv_procFollowUpHistory.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        rv_procFollowUpHistory.setLayoutManager(layoutManager);
        rv_procFollowUpHistory.setAdapter(madapter);
    }
}
