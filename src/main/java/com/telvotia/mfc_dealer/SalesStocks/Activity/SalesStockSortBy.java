/*
 * Dialog that lets the user pick one stock sort from three rows (sold-out date, selling price and
 * year), each switching between two directions. A tap on a row shows only that row's arrow, flips
 * the row's flag and sets leadsortbystatus to a sort code. Apply dismisses the dialog, stores that
 * code in the SSSortInstanceLeadSection singleton and calls onPSortSelection on the hosting
 * activity, which must implement PSortedL. On opening, the stored code is read back so the dialog
 * starts from the sort already stored.
 */
package com.telvotia.mfc_dealer.SalesStocks.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Procurement.ProcInterface.PSortedL;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSSortInstanceLeadSection;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

public class SalesStockSortBy extends Dialog implements View.OnClickListener {


    private Button mApply;
    private TextView leads_posted_date_l_to_o;
    private TextView leads_followup_date_l_to_o;

    private ImageView posteddateimg;
    private ImageView folowimg;
    private ImageView yearArrow;
    private TextView year;

    private RelativeLayout mRelativeLayoutLeadPostedDate;
    private RelativeLayout mRelativeLayoutLeadFollowupDate;
    private RelativeLayout yearClick;

    private Context mContext;
    private Activity mActivity;

    /**
     * Each flag is true when its row last chose oldest or lowest first; a tap flips it, so a tap
     * on a row whose flag is false picks the ascending code. Flags are kept per row and are not
     * reset by taps elsewhere: tapping sold-out date, then price, then sold-out date again gives
     * soldout_date_o_l, sellingprice_o_l, then soldout_date_l_o.
     */
    private boolean postedFlag = false;
    private boolean followFlag = false;
    private boolean yearFlag = false;

    /**
     * Sort code to store on Apply. It stays empty until a row is tapped or isSortingApplied
     * recognises the stored code; if neither happens, Apply stores that empty value.
     */
    private String leadsortbystatus = "";

    private PSortedL mSortedbyLead;

    String TAG = this.getClass().getSimpleName();

    /**
     * mActivity is kept for the PSortedL cast in onCreate and for reading the user type on Apply.
     */
    public SalesStockSortBy(Context mContext, Activity mActivity) {
        super(mContext);
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesstock_sort_dialog);
        Log.i(TAG, "onCreate: ");

        // Throws ClassCastException here if the activity does not implement PSortedL, before any
        // view is set up.
        mSortedbyLead = (PSortedL) mActivity;

        InitUI();
    }

    private void InitUI() {

        leads_posted_date_l_to_o = findViewById(R.id.leads_posted_date_l_to_o);
        leads_followup_date_l_to_o = findViewById(R.id.leads_followup_date_l_to_o);
        year = findViewById(R.id.year);
        mApply = findViewById(R.id.stock_sort_apply);

        posteddateimg = findViewById(R.id.posteddateimg);
        folowimg = findViewById(R.id.folowimg);
        yearArrow = findViewById(R.id.yearArrow);

        mRelativeLayoutLeadPostedDate = findViewById(R.id.lsrl1);
        mRelativeLayoutLeadFollowupDate = findViewById(R.id.lsrl2);
        yearClick = findViewById(R.id.lsrl3);

        // Default look before restoring: the sold-out date arrow is shown at 180 degrees and the
        // others are hidden. isSortingApplied overrides this when it recognises a stored code.
        posteddateimg.setVisibility(View.VISIBLE);
        posteddateimg.animate().rotation(180).setDuration(180).start();
        folowimg.setVisibility(View.INVISIBLE);
        yearArrow.setVisibility(View.INVISIBLE);


        mRelativeLayoutLeadPostedDate.setOnClickListener(this);
        mRelativeLayoutLeadFollowupDate.setOnClickListener(this);
        yearClick.setOnClickListener(this);
        mApply.setOnClickListener(this);

        // Must run after the lookups above, since it writes to those labels and arrows.
        isSortingApplied();
    }

    @Override
    public void onClick(View v) {
        // Taps on the three rows change only local state and labels; nothing is stored until the
        // Apply case.
        switch (v.getId()) {
            case R.id.lsrl1:
                posteddateimg.setVisibility(View.VISIBLE);
                folowimg.setVisibility(View.INVISIBLE);
                yearArrow.setVisibility(View.INVISIBLE);
                // In all three rows, rotation 180 goes with the latest or highest first label and
                // rotation 0 with oldest or lowest first; the 180 ms duration is only the
                // animation length.
                if (postedFlag) {
                    postedFlag = false;
                    leadsortbystatus = "soldout_date_l_o";
                    posteddateimg.animate().rotation(180).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Soldout date(Latest to Oldest)");
                } else {
                    postedFlag = true;
                    leadsortbystatus = "soldout_date_o_l";
                    posteddateimg.animate().rotation(0).setDuration(180).start();
                    leads_posted_date_l_to_o.setText("Soldout date(Oldest to Latest)");
                }
                break;
            case R.id.lsrl2:
                folowimg.setVisibility(View.VISIBLE);
                posteddateimg.setVisibility(View.INVISIBLE);
                yearArrow.setVisibility(View.INVISIBLE);
                if (followFlag) {
                    followFlag = false;
                    leadsortbystatus = "sellingprice_l_o";
                    folowimg.animate().rotation(180).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Selling price(High to low)");
                } else {
                    followFlag = true;
                    leadsortbystatus = "sellingprice_o_l";
                    folowimg.animate().rotation(0).setDuration(180).start();
                    leads_followup_date_l_to_o.setText("Selling price(Low to High)");
                }
                break;
            case R.id.lsrl3:
                folowimg.setVisibility(View.INVISIBLE);
                posteddateimg.setVisibility(View.INVISIBLE);
                yearArrow.setVisibility(View.VISIBLE);
                if (yearFlag) {
                    yearFlag = false;
                    // The code is spelled "year_1_o" with a digit one; isSortingApplied compares
                    // against the same spelling, so both places must change together.
                    leadsortbystatus = "year_1_o";
                    yearArrow.animate().rotation(180).setDuration(180).start();
                    year.setText("Year(Latest to Oldest)");
                } else {
                    yearFlag = true;
                    leadsortbystatus = "year_o_l";
                    yearArrow.animate().rotation(0).setDuration(180).start();
                    year.setText("Year(Oldest to Latest)");
                }
                break;
            case R.id.stock_sort_apply:{
                // The code is stored in the singleton before onPSortSelection runs, so a listener
                // that reads it gets the new value.
                dismiss();
                SSSortInstanceLeadSection.getInstance().setSortby(leadsortbystatus);
                mSortedbyLead.onPSortSelection();

                // screen tracking for non-dealer users
                if (!CommonMethods.getstringvaluefromkey(mActivity,"user_type").equalsIgnoreCase("dealer")) {
                    Application.getInstance().trackScreenView(mActivity, "Asm Sales SortBy - Android");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Restores arrows, labels and leadsortbystatus from the stored sort, so pressing Apply without
     * a tap keeps it. A restored oldest or lowest first sets its row's flag, so the first tap on
     * that row reverses it.
     */
    private void isSortingApplied() {

        // The l_o branches leave their flag false, so the next tap on that row switches to the
        // ascending code. When no branch matches, the InitUI defaults stay and leadsortbystatus
        // remains empty.
        if (SSSortInstanceLeadSection.getInstance().getSortby().equals("soldout_date_l_o")) {
            posteddateimg.setVisibility(View.VISIBLE);
            yearArrow.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(180).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Soldout date(Latest to Oldest)");
                leadsortbystatus = "soldout_date_l_o";
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("soldout_date_o_l")) {
            posteddateimg.setVisibility(View.VISIBLE);
            yearArrow.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            posteddateimg.animate().rotation(0).setDuration(180).start();
            leads_posted_date_l_to_o.setText("Soldout date(Oldest to Latest)");
                leadsortbystatus = "soldout_date_o_l";
                postedFlag = true;
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("sellingprice_l_o")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            yearArrow.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(180).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Selling price(High to Low)");
                leadsortbystatus = "sellingprice_l_o";
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("sellingprice_o_l")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            yearArrow.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.VISIBLE);
            folowimg.animate().rotation(0).setDuration(180).start();
            leads_followup_date_l_to_o.setText("Selling price(Low to High)");
                leadsortbystatus = "sellingprice_o_l";
                followFlag = true;
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("year_1_o")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            yearArrow.setVisibility(View.VISIBLE);
            yearArrow.animate().rotation(180).setDuration(180).start();
            year.setText("Year(Latest to Oldest)");
                leadsortbystatus = "year_1_o";
        } else if (SSSortInstanceLeadSection.getInstance().getSortby().equals("year_o_l")) {
            posteddateimg.setVisibility(View.INVISIBLE);
            folowimg.setVisibility(View.INVISIBLE);
            yearArrow.setVisibility(View.VISIBLE);
            yearArrow.animate().rotation(0).setDuration(180).start();
            year.setText("Year(Oldest to Latest)");
                leadsortbystatus = "year_o_l";
                yearFlag = true;
        }
    }
}
