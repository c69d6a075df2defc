/*
 * Shows the lead sort layout as a dialog without a title. Tapping either row makes only that row's
 * arrow visible, and the shown code never changes a sort key, a label or an arrow's rotation. Any
 * click that reaches this class's own listener, including Apply, dismisses the dialog. The views,
 * the host Activity and the status string are static fields, so every instance shares them and
 * they refer to the views of whichever dialog was created last.
 */
package com.telvotia.mfc_dealer.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotia.mfc_dealer.R;

public class ToolsSortCustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public static String leadsortbystatus = "";
    public Context activity;
    public static TextView leads_posted_date_l_to_o, leads_followup_date_l_to_o;
    public static ImageView posteddateimg, folowimg;
    public static Activity mActivity;
    public Dialog dialog;
    public Button yes;
    public static RelativeLayout lsrl1, lsrl2;
    public boolean postedFlag = false, followFlag = false;

    public ToolsSortCustomDialogClass(Context context, Activity hostActivity) {
        super(context);
        this.activity = context;
        // The host Activity goes into a static field, so each new instance replaces it for all
        // existing instances.
        mActivity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stock_sort_apply:
                // The dismiss call after the switch runs for whatever view was clicked, so this
                // case only adds an earlier call when Apply is pressed.
                dismiss();
        }

        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lead_sort_dialog);
        leads_posted_date_l_to_o = findViewById(R.id.leads_posted_date_l_to_o);
        leads_followup_date_l_to_o = findViewById(R.id.leads_followup_date_l_to_o);

        posteddateimg = findViewById(R.id.posteddateimg);
        folowimg = findViewById(R.id.folowimg);

        posteddateimg.setVisibility(View.VISIBLE);
        // The dialog starts with the posted date arrow visible at 180. The row listeners below
        // only toggle visibility, so this rotation is never changed afterwards.
        posteddateimg.animate().rotation(180).setDuration(180).start();
        folowimg.setVisibility(View.INVISIBLE);

        lsrl1 = findViewById(R.id.lsrl1);
        lsrl2 = findViewById(R.id.lsrl2);

        lsrl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                posteddateimg.setVisibility(View.VISIBLE);
                folowimg.setVisibility(View.INVISIBLE);

            }
        });

        lsrl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folowimg.setVisibility(View.VISIBLE);
                posteddateimg.setVisibility(View.INVISIBLE);

            }
        });

        yes = findViewById(R.id.stock_sort_apply);
        yes.setOnClickListener(this);

    }

}
