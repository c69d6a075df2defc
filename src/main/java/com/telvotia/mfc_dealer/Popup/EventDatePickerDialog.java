/*
 * A dialog tied to a host Activity whose creation step only inflates the event layout; the shown
 * code does not set the button, filter callback, date type or date strings.
 */
package com.telvotia.mfc_dealer.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telvotia.mfc_dealer.Interface.LeadSection.FilterSelected;
import com.telvotia.mfc_dealer.R;

public class EventDatePickerDialog extends Dialog implements
        View.OnClickListener {


    private Button mYes;
    Activity activity;
    private FilterSelected mFilterSelected;
    private String dateType;
    private String startDateString = "", endDateString = "";
    /**
     * The log tag is taken from the simple class name, so it follows the class if it is renamed.
     */
    private String TAG = EventDatePickerDialog.class.getSimpleName();

    /**
     * The Activity is stored as well as passed to Dialog as its context, so the host stays
     * reachable from this dialog.
     */
    public EventDatePickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_event_dialog);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
