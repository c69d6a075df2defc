/*
 * Stand-in for the calendardaterangepicker library's DateRangeCalendarView (not served by the
 * registry; README, "Stand-ins"): a month of day cells with previous / next month buttons. The
 * first tap picks a start date; a second tap on the same or a later day picks the range's end,
 * an earlier one starts again. The listener hears each pick, as the library's does.
 */
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangeCalendarView extends LinearLayout {

    public interface CalendarListener {
        void onFirstDateSelected(Calendar startDate);

        void onDateRangeSelected(Calendar startDate, Calendar endDate);
    }

    private final Calendar month = Calendar.getInstance();
    private Calendar start, end;
    private CalendarListener listener;

    /**
     * The styling attributes in attrs go only to LinearLayout and are never read here, unlike the
     * library's view, which takes its colours from them; in this stub cells are black on white and
     * a picked range is a fixed blue.
     */
    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        show();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    private void show() {
        removeAllViews();
        LinearLayout header = row();
        header.addView(cell("<", v -> moveMonth(-1)));
        TextView title = cell(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()), null);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(title);
        header.addView(cell(">", v -> moveMonth(1)));
        LinearLayout week = null;
        // Unlike the library's view, this stub draws no row of weekday names above the days, and
        // its weeks start on Sunday.
        int blanks = (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) week = row();
            final int day = i - blanks + 1;
            TextView cell = cell(day < 1 ? "" : String.valueOf(day), day < 1 ? null : v -> pick(day));
            Calendar date = date(day);
            if (day >= 1 && start != null && !date.before(start) && !date.after(end == null ? start : end)) {
                cell.setBackgroundColor(Color.rgb(0x1A, 0x3C, 0x6E));
                cell.setTextColor(Color.WHITE);
            }
            week.addView(cell);
        }
        while (week != null && week.getChildCount() < 7) week.addView(cell("", null));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, OnClickListener click) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setTextColor(Color.BLACK);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (click != null) cell.setOnClickListener(click);
        return cell;
    }

    private Calendar date(int day) {
        Calendar date = (Calendar) month.clone();
        date.set(Calendar.DAY_OF_MONTH, Math.max(day, 1));
        return date;
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        show();
    }

    private void pick(int day) {
        Calendar date = date(day);
        if (start == null || end != null || date.before(start)) {
            start = date;
            end = null;
            if (listener != null) listener.onFirstDateSelected((Calendar) date.clone());
        } else {
            end = date;
            if (listener != null) listener.onDateRangeSelected((Calendar) start.clone(), (Calendar) date.clone());
        }
        show();
    }
}
