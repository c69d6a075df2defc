package com.telvotia.mfc_dealer.SalesStocks.Instances;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-range dialog for the sales and leads filters: hands the picked range back with the date
 * type it was opened for.
 */
public class SalesCalendarFilterDialog extends Dialog implements View.OnClickListener {

    private final String dateType;
    private final SalesFilterSelected mFilterSelected;
    private String startDateString = "", endDateString = "";
    private boolean cancelable = true;

    public SalesCalendarFilterDialog(Activity activity, String dateType, SalesFilterSelected filterSelected) {
        super(activity);
        this.dateType = dateType;
        this.mFilterSelected = filterSelected;
    }

    public SalesCalendarFilterDialog(Activity activity, String dateType) {
        this(activity, dateType, (SalesFilterSelected) activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_date_picker_dialog);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ((DateRangeCalendarView) findViewById(R.id.calendar)).setCalendarListener(new DateRangeCalendarView.CalendarListener() {
            @Override
            public void onFirstDateSelected(Calendar startDate) {
                startDateString = format.format(startDate.getTime());
                endDateString = startDateString;
            }

            @Override
            public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
                startDateString = format.format(startDate.getTime());
                endDateString = format.format(endDate.getTime());
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            if (startDateString.isEmpty()) {
                Toast.makeText(getContext(), "Please select valid Date", Toast.LENGTH_SHORT).show();
                return;
            }
            mFilterSelected.onSalesFilterSelection(startDateString, endDateString, dateType);
        }
        dismiss();
    }
}
