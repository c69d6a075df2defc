/*
 * Shows a date-range calendar in a dialog and, when OK is pressed, passes the chosen start and end
 * dates, formatted as yyyy-MM-dd, together with the caller's date type to the host Activity, which
 * must implement FilterSelected. The calendar listener writes the range into two string fields as
 * the user picks it. onCreate clears both fields, so a range from an earlier showing is not sent
 * again. A static field refers to this dialog while it is started: onCreate and onStart set it,
 * and onStop clears it only if it still refers to this instance.
 */
package com.telvotia.mfc_dealer.Popup.LeadSection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.telvotia.mfc_dealer.Interface.LeadSection.FilterSelected;
import com.telvotia.mfc_dealer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarFilterDialog extends Dialog implements
        View.OnClickListener {

    Context mContext;
    public static CalendarFilterDialog mFilterCon;

    private DateRangeCalendarView mCalendar;
    private Button mYes;
    private Button mCancel;
    Activity activity;
    private FilterSelected mFilterSelected;
    private String dateType;
    private String startDateString = "", endDateString = "";


    public CalendarFilterDialog(Activity activity, String dateType) {
        super(activity);
        this.activity = activity;
        // The cast runs at construction, so an Activity that does not implement FilterSelected
        // throws ClassCastException before the dialog is ever shown.
        mFilterSelected = (FilterSelected) activity;
        this.dateType = dateType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_view_leads_dialog);

        mContext = getContext();
        // The static reference points at the most recently shown dialog while it is showing.
        mFilterCon = this;
        startDateString = "";
        endDateString = "";
        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        mFilterCon = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check stops an older dialog that is stopping from clearing the reference
        // held by a newer one that has already started.
        if (mFilterCon == this) {
            mFilterCon = null;
        }
    }

    private void initView() {
        mCalendar = findViewById(R.id.calendar);
        mCalendar.setCalendarListener(mListener);
        mYes = findViewById(R.id.buttonok);
        mYes.setOnClickListener(this);
        mCancel = findViewById(R.id.btncancel);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonok:
                // If the user never completed a range, both strings are still empty when they are
                // passed on.
                mFilterSelected.onFilterSelection(startDateString, endDateString, dateType);
                dismiss();
                break;
            case R.id.btncancel:
                dismiss();
                break;
        }

    }

    private DateRangeCalendarView.CalendarListener mListener = new DateRangeCalendarView.CalendarListener() {
        @Override
        public void onFirstDateSelected(Calendar startDate) {
        }

        @Override
        public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
            Date dateStart = new Date(startDate.getTimeInMillis());
            Date dateEnd = new Date(endDate.getTimeInMillis());
            // The pattern is applied in the default time zone, so each date string shows the local
            // calendar day of the selected Calendar's instant.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            startDateString = simpleDateFormat.format(dateStart);
            endDateString = simpleDateFormat.format(dateEnd);
            Log.e("DateRange ", "dateStart " + simpleDateFormat.format(dateStart) + " dateEnd " + simpleDateFormat.format(dateEnd));
        }
    };

}
