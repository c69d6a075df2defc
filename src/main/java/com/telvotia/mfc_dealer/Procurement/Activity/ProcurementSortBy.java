/*
 * Shows a dialog for choosing how the procurement lead list is sorted: by posted date or follow-up
 * date, each newest-first or oldest-first. On creation it restores the sort already stored in the
 * ProcSortInstanceLeadSection singleton. Each tap on a row then switches the active key and that
 * row's arrow. Apply stores the chosen key in the singleton and tells the host activity, through
 * PSortedL, that a sort was selected.
 */
package com.telvotia.mfc_dealer.Procurement.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcSortInstanceLeadSection;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSortedL;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

public class ProcurementSortBy extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * This is the host activity, cast in onCreate. The activity passed to the constructor must
     * implement PSortedL, or that cast throws ClassCastException.
     */
    private PSortedL mSortedbyLead;
    private Activity mActivity;
    private RelativeLayout mRelativeLayoutLeadPostedDate,
            mRelativeLayoutLeadFollowupDate;
    private TextView leads_posted_date_l_to_o,
            leads_followup_date_l_to_o;
    private Button mApply;
    private ImageView posteddateimg, folowimg;
    /**
     * Each flag is true while its row shows Oldest to Latest.
     */
    private boolean postedFlag = false, followFlag = false;
    /**
     * This is the key handed to the singleton on Apply. It keeps its starting value if no saved
     * key matches and no row is tapped.
     */
    private String leadsortbystatus = "";

    public ProcurementSortBy(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lead_sort_dialog);
        // The cast happens here, before InitUI registers the Apply click that uses it.
        mSortedbyLead = (PSortedL) mActivity;
        InitUI();
    }

    private void InitUI() {
        leads_posted_date_l_to_o = findViewById(R.id.leads_posted_date_l_to_o);
        leads_followup_date_l_to_o = findViewById(R.id.leads_followup_date_l_to_o);
        mApply = findViewById(R.id.stock_sort_apply);
        posteddateimg = findViewById(R.id.posteddateimg);
        folowimg = findViewById(R.id.folowimg);
        mRelativeLayoutLeadPostedDate = findViewById(R.id.lsrl1);
        mRelativeLayoutLeadFollowupDate = findViewById(R.id.lsrl2);

        // By default the posted-date arrow is shown at 180 degrees, the Latest to Oldest
        // direction. isSortingApplied replaces this when a saved key matches.
        posteddateimg.setVisibility(View.VISIBLE);
        posteddateimg.animate().rotation(180).setDuration(180).start();
        folowimg.setVisibility(View.INVISIBLE);

        mRelativeLayoutLeadPostedDate.setOnClickListener(this);
        mRelativeLayoutLeadFollowupDate.setOnClickListener(this);
        mApply.setOnClickListener(this);

        // Logs an analytics event tagged with the dealer code each time the dialog is created.
        Application.getInstance().trackEvent(CommonMethods.
                        getstringvaluefromkey(mActivity, "dealer_code"),
                "Proc. SortBy - Android", "Android");

        isSortingApplied();

    }

    @Override
    public void onClick(View v) {

        // Tapping a row shows only that row's arrow. A rotation of 0 means Oldest to Latest, and
        // 180 means Latest to Oldest.
        switch (v.getId()) {
            case R.id.lsrl1:
                posteddateimg.setVisibility(View.VISIBLE);
                folowimg.setVisibility(View.INVISIBLE);
                // A flag is false unless its row was restored as Oldest to Latest, so the first
                // tap on a row flips the direction it shows. Each further tap flips it again.
                if (!postedFlag) {
                    postedFlag = true;
                    leadsortbystatus = "posted_date_o_l";
                    posteddateimg.animate().rotation(0).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Posted date(Oldest to Latest)");
                } else {
                    postedFlag = false;
                    leadsortbystatus = "posted_date_l_o";
                    posteddateimg.animate().rotation(180).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Posted date(Latest to Oldest)");

                }

                break;
            case R.id.lsrl2:
                // followFlag is separate from postedFlag, so returning to a row resumes from that
                // row's last direction. Example: tap posted (posted_date_o_l), then follow, then
                // posted again, and the key becomes posted_date_l_o.
                folowimg.setVisibility(View.VISIBLE);
                posteddateimg.setVisibility(View.INVISIBLE);

                if (!followFlag) {
                    followFlag = true;
                    leadsortbystatus = "folowup_date_o_l";
                    folowimg.animate().rotation(0).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Follow up date(Oldest to Latest)");

                } else {
                    followFlag = false;
                    leadsortbystatus = "folowup_date_l_o";
                    folowimg.animate().rotation(180).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Follow up date(Latest to Oldest)");

                }
                break;
            case R.id.stock_sort_apply:
                // The singleton is updated before the callback, so the host sees the new key when
                // it is notified.
                dismiss();

                ProcSortInstanceLeadSection.getInstance().setSortby(leadsortbystatus);
                mSortedbyLead.onPSortSelection();

                break;

        }
    }

    /**
     * Restores the arrows, labels and leadsortbystatus from the saved key. The Latest to Oldest
     * keys leave their flag false, so the next tap gives Oldest to Latest; the Oldest to Latest
     * keys set it true. A key matching none of the four leaves the default look from InitUI.
     */
    private void isSortingApplied() {
        if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("posted_date_l_o")) {
            posteddateimg.setVisibility(View.VISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(180).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Posted date(Latest to Oldest)");
            leadsortbystatus = "posted_date_l_o";

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("posted_date_o_l")) {
            posteddateimg.setVisibility(View.VISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(0).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Posted date(Oldest to Latest)");
            leadsortbystatus = "posted_date_o_l";
            postedFlag = true;

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_l_o")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(180).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Follow up date(Latest to Oldest)");
            leadsortbystatus = "folowup_date_l_o";

        } else if (ProcSortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_o_l")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(0).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Follow up date(Oldest to Latest)");
            leadsortbystatus = "folowup_date_o_l";
            followFlag = true;

        }

    }

}
