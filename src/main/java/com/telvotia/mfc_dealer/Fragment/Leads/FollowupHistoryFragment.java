/*
 * Shows a lead's follow-up history as a list. load builds a request from the stored WLEADS value
 * and LeadDetailsActivity's static lead ids and sends it through WebServicesCall. The reply
 * arrives later in the static ParseFollowUpHistory, which finds the live fragment through the
 * static shown field. onCreateView sets that field and onDestroyView clears it only while it still
 * holds the same instance. reloadAPI uses the same field to ask for the history again.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Adapter.Leads.FollowUpHistoryLeadsAdapter;
import com.telvotia.mfc_dealer.Model.Leads.FollowUpHistoryLeadModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up history of the lead of LeadDetailsActivity: "FollowUpHistory" by its dispatch id
 * for a web lead, "FollowUpHistoryPrivateLeads" by its id and type for a private lead.
 */
public class FollowupHistoryFragment extends Fragment {

    /** The history on screen, which reloadAPI asks again. */
    private static FollowupHistoryFragment shown;
    private RecyclerView recycler;
    /**
     * Visible when the parsed history has no entries, hidden otherwise.
     */
    private TextView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followup_history, container, false);
        recycler = view.findViewById(R.id.followup_history_recycler);
        empty = view.findViewById(R.id.followup_history_empty);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set before load so that the reply and reloadAPI reach this instance; a history view
        // created later replaces it.
        shown = this;
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps a newer fragment's registration if that fragment was created
        // before this view was destroyed.
        if (shown == this) shown = null;
    }

    /** Asks for the history again after a follow-up update. */
    public static void reloadAPI() {
        // With no registered view, nothing is requested.
        if (shown != null) shown.load();
    }

    private void load() {
        Activity activity = getActivity();
        JSONObject jObj = new JSONObject();
        try {
            // Any stored value other than exactly "WebLeads" takes the private-lead branch.
            if (CommonMethods.getstringvaluefromkey(activity, "WLEADS").equals("WebLeads")) {
                jObj.put("access_token", CommonMethods.getstringvaluefromkey(activity, "access_token"));
                jObj.put("dispatch_id", LeadDetailsActivity.Ldid);
                jObj.put("tag", "android");
                WebServicesCall.webCall(activity, activity, jObj, "FollowUpHistory", 1);
            } else {
                jObj.put("Type", "mfc");
                jObj.put("LeadId", LeadDetailsActivity.Leadid);
                jObj.put("LeadType", LeadDetailsActivity.Ltype);
                WebServicesCall.webCall(activity, activity, jObj, "FollowUpHistoryPrivateLeads", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply of either history: "followup_history" (created_at, followup_date, followup_status,
     * followup_comments) of a web lead, or "data" (created_at, follow_date, lead_status, remark) of
     * a private one.
     */
    public static void ParseFollowUpHistory(JSONObject jObj, Activity activity) {
        // The reply is dropped when no history view is registered, for example after onDestroyView
        // cleared shown.
        if (shown == null || shown.recycler == null) return;
        List<FollowUpHistoryLeadModel> list = new ArrayList<>();
        JSONArray web = jObj.optJSONArray("followup_history");
        // The presence of "followup_history" decides which key set is read. A reply with only
        // "data" maps follow_date, lead_status and remark into the same model slots. With neither
        // array, the loop runs zero times and the empty text shows.
        JSONArray entries = web != null ? web : jObj.optJSONArray("data");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject e = entries.optJSONObject(i);
            list.add(web != null
                    ? new FollowUpHistoryLeadModel(e.optString("created_at"), e.optString("followup_date"), e.optString("followup_status"), e.optString("followup_comments"))
                    : new FollowUpHistoryLeadModel(e.optString("created_at"), e.optString("follow_date"), e.optString("lead_status"), e.optString("remark")));
        }
        // A new adapter for each reply replaces the earlier list instead of appending to it.
        shown.recycler.setAdapter(new FollowUpHistoryLeadsAdapter(activity, list, activity));
        shown.empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
