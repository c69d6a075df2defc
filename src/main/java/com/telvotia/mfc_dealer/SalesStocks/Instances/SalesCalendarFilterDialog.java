/*
 * Shows a range calendar and reports the picked dates once OK is pressed. The calendar listener
 * keeps the latest pick in startDateString and endDateString. OK passes them, with the stored
 * dateType, to the receiver, which is the activity itself unless another receiver is given.
 */
package com.telvotia.mfc_dealer.SalesStocks.Instances;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date-range picker for the sales and RDM filters. OK hands the picked range to SalesFilterSelected
 * as yyyy-MM-dd strings, with the type given at construction; a single picked day is a one-day
 * range. OK with nothing picked only asks for a date.
 */
public class SalesCalendarFilterDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final String dateType;
    private final SalesFilterSelected mFilterSelected;
    /**
     * These hold the formatted picks; an empty start means nothing has been picked yet.
     */
    private String startDateString = "", endDateString = "";
    private boolean cancelable = true;

    /** The activity must implement SalesFilterSelected, or this cast throws ClassCastException. */
    public SalesCalendarFilterDialog(Activity activity, String dateType) {
        this(activity, dateType, (SalesFilterSelected) activity);
    }

    public SalesCalendarFilterDialog(Activity activity, String dateType, SalesFilterSelected filterSelected) {
        super(activity);
        this.activity = activity;
        this.dateType = dateType;
        this.mFilterSelected = filterSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_calendar_filter_dialog);
        // Both are reset when the view is built, so pressing OK before any pick shows the prompt.
        startDateString = "";
        endDateString = "";
        ((DateRangeCalendarView) findViewById(R.id.calendar)).setCalendarListener(mListener);
        ((Button) findViewById(R.id.buttonok)).setOnClickListener(this);
        ((Button) findViewById(R.id.btncancel)).setOnClickListener(this);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // The flag is kept in a field so isCancelable can report what was last set.
        cancelable = flag;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonok:
                // With no pick, a toast asks for a date and the dialog stays open, because break
                // skips both the callback and dismiss.
                if (startDateString.isEmpty()) {
                    Toast.makeText(activity, "Please select valid Date", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The receiver is called before dismiss and gets the type unchanged, for example
                // "CustomPostDate" for the booking date.
                mFilterSelected.onSalesFilterSelection(startDateString, endDateString, dateType);
                dismiss();
                break;
            case R.id.btncancel:
                dismiss();
                break;
        }
    }

    private final DateRangeCalendarView.CalendarListener mListener = new DateRangeCalendarView.CalendarListener() {
        @Override
        public void onFirstDateSelected(Calendar startDate) {
            // Until a second date is tapped, end is set to start, and onDateRangeSelected later
            // replaces both. SimpleDateFormat uses the device's default locale and time zone.
            startDateString = new SimpleDateFormat("yyyy-MM-dd").format(startDate.getTime());
            endDateString = startDateString;
        }

        @Override
        public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
            // Both ends are formatted with one formatter, in the order the calendar reports them.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            startDateString = format.format(startDate.getTime());
            endDateString = format.format(endDate.getTime());
        }
    };
}
