/*
 * Lets the user pick one date or a date range on a DateRangeCalendarView. On Done it passes the
 * range as yyyy-MM-dd strings, plus the type given at construction, to a SalesFilterSelected
 * callback and then dismisses. The calendar listener stores each pick in startDt/endDt and in the
 * string fields, checks it against today's midnight and recolors the Done button; onClick repeats
 * that check before calling back. initView, run from onCreate, wires up the listener and both
 * buttons, so onCreate must run before any selection can arrive. A static reference follows
 * whichever instance was most recently constructed or attached.
 */
package com.telvotia.mfc_dealer.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EventDialog extends Dialog implements View.OnClickListener {



    /**
     * Set in the constructor and whenever this dialog's window is attached, so it points to the
     * most recently constructed or shown dialog. It is cleared when that dialog's window is detached.
     */
    public static EventDialog mFilterCon;
    /**
     * Used for the toasts and for the drawables that recolor the Done button; the dialog's own
     * context is kept separately in mContext.
     */
    Activity activity;

    private DateRangeCalendarView mCalendar;
    private Button mYes, mCancel;

    /**
     * Updated on every calendar pick, valid or not, so these can disagree with the string fields
     * below; that is why onClick re-validates them instead of trusting the strings.
     */
    private Date startDt, endDt;
    /**
     * Empty means no valid date has been chosen since onCreate. The strings are set only after
     * startDt is assigned, so a non-empty value also means startDt and endDt are non-null when
     * onClick reads them.
     */
    private String startDateString = "";
    private String endDateString = "";
    private SalesFilterSelected mFilterSelected;
    private String dateType;
    Context mContext;
    private String TAG = SalesCalendarFilterDialog.class.getSimpleName();

    public EventDialog(Activity activity, View.OnClickListener listener, String type, SalesFilterSelected mFilterSelected) {
        super(activity);
        this.activity = activity;
        this.dateType = type;
        startDateString = "";
        endDateString = "";
        this.mFilterSelected = mFilterSelected;
        mFilterCon = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_date_picker_dialog);
        Log.i(TAG, "onCreate: ");

        mContext = getContext();
        // Clears anything left over from construction, so Done is refused until the calendar
        // reports a valid pick.
        startDateString = "";
        endDateString = "";
        initView();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFilterCon = this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears only when no newer dialog has claimed the static reference since, so detaching an
        // older dialog does not wipe out a newer one's reference.
        if (mFilterCon == this) {
            mFilterCon = null;
        }
    }

    private void initView() {



        mCalendar = findViewById(R.id.calendar);


        mCalendar.setCalendarListener(mListener);
        mYes = findViewById(R.id.btnDone);
        mCancel = findViewById(R.id.btnCancel);

        mYes.setOnClickListener(this);

        mCancel.setOnClickListener(this);

    }

    /**
     * Compares against local midnight of the current day in the default time zone, so any moment
     * today passes: with the time now at 15:00, a pick of today at 00:00 returns true, while
     * yesterday at 23:59 returns false.
     */
    private boolean validDate(Date inputDate) {
        Calendar calendarObj = Calendar.getInstance();
        //Set time of current date to 00:00:00
        calendarObj.set(Calendar.HOUR_OF_DAY, 0);
        calendarObj.set(Calendar.MINUTE, 0);
        calendarObj.set(Calendar.SECOND, 0);
        calendarObj.set(Calendar.MILLISECOND, 0);

        Date today = calendarObj.getTime();

        if (inputDate.before(today)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Start must pass the single-date check, and end must equal or follow start. Start today with
     * end tomorrow is valid, start today with end yesterday is not, and a start before today fails
     * whatever the end.
     */
    private boolean validDate(Date startDate, Date endDate) {
        if (validDate(startDate) && (startDate.equals(endDate) || endDate.after(startDate))) {
            return true;
        } else {
            return false;
        }
    }


    private DateRangeCalendarView.CalendarListener mListener = new DateRangeCalendarView.CalendarListener() {
        @Override
        public void onFirstDateSelected(Calendar startDate) {
            Date dateSelected = new Date(startDate.getTimeInMillis());
            startDt = dateSelected;
            // A single tap is treated as a one-day range, so end mirrors start until a second date
            // arrives.
            endDt = startDt;
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd");

            if (validDate(dateSelected)) {
                startDateString = dateFormatter.format(dateSelected);
                endDateString = startDateString;
                // Only the background changes to signal validity; the Done button stays clickable
                // either way, which is why onClick validates again.
                mYes.setBackground(activity.getResources().getDrawable(R.drawable.done_blue_button));
            } else {
                Toast.makeText(activity, "Please select Date from today", Toast.LENGTH_SHORT).show();
                mYes.setBackground(activity.getResources().getDrawable(R.drawable.event_button_bg));
            }
        }

        @Override
        public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
            Date dateStart = new Date(startDate.getTimeInMillis());
            Date dateEnd = new Date(endDate.getTimeInMillis());
            startDt = dateStart;
            endDt = dateEnd;
            // On failure, startDt and endDt keep the new invalid range while the strings keep the
            // last valid one.
            if (validDate(dateStart, dateEnd)) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                        "yyyy-MM-dd");
                startDateString = dateFormatter.format(dateStart);
                endDateString = dateFormatter.format(dateEnd);
                mYes.setBackground(activity.getResources().getDrawable(R.drawable.done_blue_button));
                Log.e("DateRange ", "dateStart " + dateFormatter.format(dateStart) + " dateEnd " + dateFormatter.format(dateEnd));
            } else {
                Toast.makeText(activity, "Please valid range of dates", Toast.LENGTH_SHORT).show();
                mYes.setBackground(activity.getResources().getDrawable(R.drawable.event_button_bg));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:

                if (!startDateString.equals("")) {
                    // Equal dates take the single-date check; otherwise the range check runs, and
                    // it also rejects an end that falls before start.
                    if (startDt.equals(endDt)) {
                        if (validDate(startDt)) {
                            mFilterSelected.onSalesFilterSelection(startDateString, endDateString, dateType);
                            dismiss();
                        } else {
                            showDialog();
                        }
                    } else {
                        if (validDate(startDt, endDt)) {
                            mFilterSelected.onSalesFilterSelection(startDateString, endDateString, dateType);
                            dismiss();
                        } else {
                            showDialog();
                        }
                    }

                } else {
                    showDialog();
                }


                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        Toast.makeText(activity, "Please select valid Date", Toast.LENGTH_SHORT).show();
    }
}
