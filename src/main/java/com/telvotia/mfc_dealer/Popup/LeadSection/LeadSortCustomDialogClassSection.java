/*
 * Lets the user sort leads by posted date or by follow-up date, each either Latest to Oldest or
 * Oldest to Latest, and publishes the choice through the SortInstanceLeadSection singleton.
 * onCreate casts the host Activity to SortedbyLead, finds the views, shows posted date in the
 * Latest to Oldest pose, and then restores whatever sort key the singleton already holds. Each row
 * tap updates that row's arrow, its label and the pending key. Apply dismisses the dialog, stores
 * the key in the singleton and then notifies the host.
 */
package com.telvotia.mfc_dealer.Popup.LeadSection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.Interface.LeadSection.SortedbyLead;
import com.telvotia.mfc_dealer.R;

public class LeadSortCustomDialogClassSection extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The pending sort key is one of four strings and is written to the singleton only on Apply.
     * It stays empty if no row is tapped and the singleton holds no recognised key.
     */
    private String leadsortbystatus = "";
    private Context mContext;
    private TextView leads_posted_date_l_to_o, leads_followup_date_l_to_o;
    private ImageView posteddateimg, folowimg;
    private Activity mActivity;
    private Button mApply;
    private RelativeLayout mRelativeLayoutLeadPostedDate, mRelativeLayoutLeadFollowupDate;
    private boolean postedFlag = false;
    private boolean followFlag = false;
    private SortedbyLead mSortedbyLead;

    public LeadSortCustomDialogClassSection(Context mContext, Activity mActivity) {
        super(mContext);
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lead_sort_dialog);
        // The cast happens here rather than in the constructor, so an Activity that does not
        // implement SortedbyLead throws ClassCastException when the dialog is first created.
        mSortedbyLead = (SortedbyLead) mActivity;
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

        // The default pose shows the posted date arrow at 180, which is Latest to Oldest. The
        // pending key still stays empty until a restore or a tap sets it.
        posteddateimg.setVisibility(View.VISIBLE);
        posteddateimg.animate().rotation(180).setDuration(180).start();
        folowimg.setVisibility(View.INVISIBLE);

        mRelativeLayoutLeadPostedDate.setOnClickListener(this);
        mRelativeLayoutLeadFollowupDate.setOnClickListener(this);
        mApply.setOnClickListener(this);

        // This must run after the views are found, because it changes their visibility, rotation
        // and text.
        isSortingApplied();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lsrl1:
                posteddateimg.setVisibility(View.VISIBLE);
                folowimg.setVisibility(View.INVISIBLE);
                // Both flags start false; isSortingApplied sets one when it restores Oldest to
                // Latest. So the first tap on a row reverses a restored order for that row, else
                // selects Oldest to Latest, and later taps alternate. Rotation 180 means Latest to
                // Oldest, 0 means Oldest to Latest.
                if (postedFlag) {
                    postedFlag = false;
                    leadsortbystatus = "posted_date_l_o";
                    posteddateimg.animate().rotation(180).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Posted date(Latest to Oldest)");
                } else {
                    postedFlag = true;
                    leadsortbystatus = "posted_date_o_l";
                    posteddateimg.animate().rotation(0).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Posted date(Oldest to Latest)");
                }
                break;
            // The follow-up row works like the posted row but has its own flag, so switching rows
            // keeps each row's direction. Example: with followFlag false, one tap selects
            // folowup_date_o_l and sets the flag, and a second tap selects folowup_date_l_o and
            // clears it.
            case R.id.lsrl2:
                folowimg.setVisibility(View.VISIBLE);
                posteddateimg.setVisibility(View.INVISIBLE);
                if (followFlag) {
                    followFlag = false;
                    leadsortbystatus = "folowup_date_l_o";
                    folowimg.animate().rotation(180).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Follow up date(Latest to Oldest)");
                } else {
                    followFlag = true;
                    leadsortbystatus = "folowup_date_o_l";
                    folowimg.animate().rotation(0).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Follow up date(Oldest to Latest)");
                }
                break;
            case R.id.stock_sort_apply:
                dismiss();
                // The key is stored before onSortSelection runs, so the host reads the new value
                // when it is notified.
                SortInstanceLeadSection.getInstance().setSortby(leadsortbystatus);
                mSortedbyLead.onSortSelection();
                break;
        }

    }


    private void isSortingApplied() {
        // Any value other than the four keys, including an empty string, matches no branch and
        // leaves the defaults from InitUI with an empty pending key. A null value would throw
        // NullPointerException at this first equals call.
        if (SortInstanceLeadSection.getInstance().getSortby().equals("posted_date_l_o")) {
            posteddateimg.setVisibility(View.VISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(180).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Posted date(Latest to Oldest)");
            leadsortbystatus = "posted_date_l_o";
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("posted_date_o_l")) {
            posteddateimg.setVisibility(View.VISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(0).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Posted date(Oldest to Latest)");
            leadsortbystatus = "posted_date_o_l";
            postedFlag = true;
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_l_o")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(180).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Follow up date(Latest to Oldest)");
            leadsortbystatus = "folowup_date_l_o";
        } else if (SortInstanceLeadSection.getInstance().getSortby().equals("folowup_date_o_l")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(0).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Follow up date(Oldest to Latest)");
            leadsortbystatus = "folowup_date_o_l";
            followFlag = true;
        }
    }

}
