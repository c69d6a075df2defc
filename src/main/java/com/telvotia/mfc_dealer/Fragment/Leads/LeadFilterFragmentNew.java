/*
 * Builds a lead filter screen with three collapsible sections: post date, follow-up date and lead
 * status. onCreateView first restores earlier choices from the "MFC" shared preferences and from a
 * FilterInstance parsed from the "leadfilter" JSON. It then attaches the listeners. Within each
 * date section the preset boxes act as a radio group, and a custom range comes from two date
 * dialogs, where the "to" dialog opens only after OK in the "from" dialog. Selections end up in
 * public static fields (the status JSON array and four custom date strings) and in the widgets.
 * The code here never writes them back to preferences.
 */
package com.telvotia.mfc_dealer.Fragment.Leads;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.Leads.FilterInstance;
import com.telvotia.mfc_dealer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class LeadFilterFragmentNew extends Fragment {

    String TAG = this.getClass().getSimpleName();
    /**
     * Stays null until InitUI assigns it, and onCreateView reads filter keys from it right after
     * that call, so InitUI has to run first.
     */
    private SharedPreferences mSharedPreferences = null;
    Context c;
    /**
     * Context for every DatePickerDialog built below, set in InitUI from getActivity().
     */
    Activity activity;
    /**
     * The restore code shows card1 for post-date options, card3 for follow-up options and card5
     * for lead status boxes.
     */
    CardView card1, card3, card5;
    /**
     * Shared by all four date dialogs. Each OK listener sets it to true just before calling its
     * onDateSet, and each onDateSet sets it back to false, so one dialog's OK never carries over
     * into the next dialog.
     */
    private boolean okPressed = false;
    /**
     * Latest post date picked in either step, as yyyy-MM-dd. The "from" step writes it just before
     * setPostCustomDateTo reads it as the minimum date of the "to" picker.
     */
    private String postcalendardates = "";
    /**
     * Holds the selected status names, added in lowercase by the checkbox listeners. Because it is
     * static it outlives a fragment instance until onCreateView assigns a new array.
     */
    public static JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * Custom post-date bounds as zero-padded yyyy-MM-dd, written only when OK is pressed in the
     * matching dialog.
     */
    public static String postCustomFromDate = "";
    public static String postCustomToDate = "";
    /**
     * Set to "fromdate" only by a tap on the post calendar, and nothing shown here resets it.
     */
    private String chooseFromDate = "";
    /**
     * Output slot for MethodofMonth. Each caller reads it right after the call to build a label.
     */
    private String regisMonth = "";
    /**
     * Same role as postcalendardates, but for the follow-up dialogs, and setFollowCustomDateTo
     * reads it as its minimum date.
     */
    private String followcalendardates = "";
    public static String followCustomFromDate = "";
    public static String followCustomToDate = "";
    /**
     * True means the section's card is hidden and the next header tap will open it.
     */
    private boolean flagpostdate = true, flagfollowup = true, flagstatus = true;
    /**
     * Filter state restored in onCreateView. It is static, so the newest instance's value replaces
     * any earlier one.
     */
    public static FilterInstance mInstance = null;

    /**
     * Static widget references are reassigned on every onCreateView, so they always point at the
     * most recently inflated view.
     */
    public static TextView postdate, followup, leadstatus;
    /**
     * After a restore PDfromdate shows the whole stored range. After picking, it shows only the
     * start date followed by " -", and PDtodate shows the end date.
     */
    public static TextView PDfromdate, PDtodate;
    public static TextView FWfromdate, FWtodate;
    public static TextView postcalendardate, followupcalendardate;
    /**
     * Lead status boxes whose listeners keep leadstatusJsonArray in step with their checked state.
     */
    public static CheckBox chopen, chhot, chwarm, chcold, chlost, chsold;
    public static CheckBox chposttoday, chpostyester, chpost7days, chpost15days, chfollowtmrw, chfollowtoday, chfollowyester, chfollowlast7days;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.layout_leads_filter2, container, false);

        // Fills mSharedPreferences and every widget field that the restore code below touches.
        InitUI(view);
        // Starts from FilterInstance.getInstance(). That value is replaced by the Gson-parsed
        // object only when the "leadfilter" key holds a non-empty string.
        mInstance = FilterInstance.getInstance();
        Gson gson = new Gson();

        String leadFilter = mSharedPreferences.getString("leadfilter", "");

        if (leadFilter != null && !leadFilter.equals("")) {
            mInstance = gson.fromJson(leadFilter, FilterInstance.class);
        }

        // A fresh array is assigned first so that statuses left in this static field by an earlier
        // instance are dropped when the restored filter has none.
        leadstatusJsonArray = new JSONArray();
        if (mInstance.getLeadstatusJsonArray() != null) {
            leadstatusJsonArray = mInstance.getLeadstatusJsonArray();
        }

        // Each preset key is only tested for being non-empty, so any stored value counts as
        // checked and opens card1. No listeners are attached yet, so these setChecked calls do not
        // uncheck the sibling boxes. Two presets restored together both stay checked.
        if (!mSharedPreferences.getString("psotDtoday", "").equals("")) {
            card1.setVisibility(View.VISIBLE);
            chposttoday.setChecked(true);
        }

        if (!mSharedPreferences.getString("psotDyesterday", "").equals("")) {
            card1.setVisibility(View.VISIBLE);
            chpostyester.setChecked(true);
        }
        if (!mSharedPreferences.getString("psotD7days", "").equals("")) {
            card1.setVisibility(View.VISIBLE);
            chpost7days.setChecked(true);
        }

        if (!mSharedPreferences.getString("psotD15days", "").equals("")) {
            card1.setVisibility(View.VISIBLE);
            chpost15days.setChecked(true);
        }

        // The stored value is two yyyy-MM-dd parts joined by "@". Both parts go through
        // StringtoDateFromat and are shown together in PDfromdate, while PDtodate is left as it
        // is.
        if (!mSharedPreferences.getString("chpDCustomfromtodate", "").equals("")) {
            card1.setVisibility(View.VISIBLE);
            String fromtodate = mSharedPreferences.getString("chpDCustomfromtodate", "");
            String[] splitarray = fromtodate.split("@");
            PDfromdate.setText(StringtoDateFromat(splitarray[0]) + " - " + StringtoDateFromat(splitarray[1]));
        }
        // Follow-up presets are restored the same way as the post presets. Any non-empty value
        // ticks the box and opens card3.
        if (!mSharedPreferences.getString("fwotDtomorrow", "").equals("")) {
            card3.setVisibility(View.VISIBLE);
            chfollowtmrw.setChecked(true);
        }
        if (!mSharedPreferences.getString("fwotDtoday", "").equals("")) {
            card3.setVisibility(View.VISIBLE);
            chfollowtoday.setChecked(true);
        }
        if (!mSharedPreferences.getString("fwotDyester", "").equals("")) {
            card3.setVisibility(View.VISIBLE);
            chfollowyester.setChecked(true);
        }
        if (!mSharedPreferences.getString("fwotD7days", "").equals("")) {
            card3.setVisibility(View.VISIBLE);
            chfollowlast7days.setChecked(true);
        }
        // Same "@"-joined yyyy-MM-dd pair as the post range, shown whole in FWfromdate.
        if (!mSharedPreferences.getString("chfDCustomfromtodate", "").equals("")) {
            card3.setVisibility(View.VISIBLE);
            String fromtodate = mSharedPreferences.getString("chfDCustomfromtodate", "");
            String[] splitarray = fromtodate.split("@");
            FWfromdate.setText(StringtoDateFromat(splitarray[0]) + " - " + StringtoDateFromat(splitarray[1]));
        }

        // Card5 is shown whenever "statusinfo" is non-empty. Which boxes get ticked depends only
        // on leadstatusJsonArray, not on that key's value.
        if (mSharedPreferences.getString("statusinfo", "").equals("")) {
            card5.setVisibility(View.GONE);

        } else {
            card5.setVisibility(View.VISIBLE);
            if (leadstatusJsonArray != null) {
                try {
                    // Matching ignores case, so "Open" or "OPEN" both tick chopen. Entries that
                    // match none of the six names are skipped, and toString lets non-string
                    // entries still be compared.
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.get(i).toString();
                        if (lstatus.equalsIgnoreCase("open")) {
                            chopen.setChecked(true);
                        }
                        if (lstatus.equalsIgnoreCase("hot")) {
                            chhot.setChecked(true);
                        }
                        if (lstatus.equalsIgnoreCase("warm")) {
                            chwarm.setChecked(true);
                        }
                        if (lstatus.equalsIgnoreCase("cold")) {
                            chcold.setChecked(true);
                        }
                        if (lstatus.equalsIgnoreCase("lost")) {
                            chlost.setChecked(true);
                        }
                        if (lstatus.equalsIgnoreCase("sold")) {
                            chsold.setChecked(true);
                        }
                    }
                } catch (Exception ex) {
                    // An exception ends the loop early, and boxes ticked before it stay checked.
                    ex.printStackTrace();
                }

            }
        }

        // The flags follow the visibility left by the restore above, so the first tap on a header
        // whose card is already open hides it.
        flagpostdate = card1.getVisibility() != View.VISIBLE;
        flagfollowup = card3.getVisibility() != View.VISIBLE;
        flagstatus = card5.getVisibility() != View.VISIBLE;
        // Each header tap flips its card and its arrow: up arrow while the card is open, down
        // arrow while it is hidden.
        postdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagpostdate) {
                    card1.setVisibility(View.VISIBLE);
                    postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    flagpostdate = false;
                } else {
                    postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card1.setVisibility(View.GONE);
                    flagpostdate = true;
                }
            }
        });

        followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagfollowup) {
                    followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    card3.setVisibility(View.VISIBLE);
                    flagfollowup = false;
                } else {
                    followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card3.setVisibility(View.GONE);
                    flagfollowup = true;
                }
            }
        });

        leadstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagstatus) {
                    leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    card5.setVisibility(View.VISIBLE);
                    flagstatus = false;
                } else {
                    leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                    card5.setVisibility(View.GONE);
                    flagstatus = true;
                }
            }
        });

        // Every status listener follows the same two steps. First it drops the entry equal,
        // ignoring case, to its status. Then it appends the lowercase name only if the box is now
        // checked. So checking a box moves its status to the end of the array, and unchecking
        // removes it.
        chopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("open")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The append runs after the removal loop, so the status is removed first and then
                // added back in lowercase.
                if (isChecked) {
                    leadstatusJsonArray.put("open");
                }
            }
        });
        // Same remove-then-append steps as chopen, using "hot".
        chhot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("hot")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    leadstatusJsonArray.put("hot");
                }
            }
        });
        // Same remove-then-append steps as chopen, using "warm".
        chwarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("warm")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    leadstatusJsonArray.put("warm");
                }
            }
        });
        // Same remove-then-append steps as chopen, using "cold".
        chcold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("cold")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    leadstatusJsonArray.put("cold");
                }
            }
        });
        // Same remove-then-append steps as chopen, using "lost".
        chlost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("lost")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    leadstatusJsonArray.put("lost");
                }
            }
        });
        // Same remove-then-append steps as chopen, using "sold".
        chsold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    for (int i = 0; i < leadstatusJsonArray.length(); i++) {
                        String lstatus = leadstatusJsonArray.getString(i);
                        if (lstatus.equalsIgnoreCase("sold")) {
                            leadstatusJsonArray.remove(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isChecked) {
                    leadstatusJsonArray.put("sold");
                }
            }
        });
        // Checking any post preset unchecks the other three and blanks both range labels.
        // Unchecking does nothing. That is why the setChecked(false) calls here reach the
        // siblings' listeners with isChecked false and stop there instead of recursing. The static
        // postCustomFromDate and postCustomToDate are not touched.
        chposttoday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chpostyester.setChecked(false);
                    chpost7days.setChecked(false);
                    chpost15days.setChecked(false);
                    PDfromdate.setText("");
                    PDtodate.setText("");
                }
            }
        });
        chpostyester.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chposttoday.setChecked(false);
                    chpost7days.setChecked(false);
                    chpost15days.setChecked(false);
                    PDfromdate.setText("");
                    PDtodate.setText("");
                }
            }
        });
        chpost7days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chposttoday.setChecked(false);
                    chpostyester.setChecked(false);
                    chpost15days.setChecked(false);
                    PDfromdate.setText("");
                    PDtodate.setText("");
                }
            }
        });
        chpost15days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chposttoday.setChecked(false);
                    chpostyester.setChecked(false);
                    chpost7days.setChecked(false);
                    PDfromdate.setText("");
                    PDtodate.setText("");
                }
            }
        });
        // A custom range replaces the presets, so all four are unchecked before the "from" dialog
        // opens. That dialog chains into the "to" dialog when OK is pressed.
        postcalendardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chposttoday.setChecked(false);
                chpostyester.setChecked(false);
                chpost7days.setChecked(false);
                chpost15days.setChecked(false);
                chooseFromDate = "fromdate";
                setPostCustomDateFrom(view);
            }
        });

        // Follow-up presets follow the same radio-group rule as the post presets, using their own
        // four boxes and the FW labels.
        chfollowtmrw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chfollowtoday.setChecked(false);
                    chfollowlast7days.setChecked(false);
                    chfollowyester.setChecked(false);
                    FWfromdate.setText("");
                    FWtodate.setText("");
                }
            }
        });
        chfollowtoday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chfollowtmrw.setChecked(false);
                    chfollowlast7days.setChecked(false);
                    chfollowyester.setChecked(false);
                    FWfromdate.setText("");
                    FWtodate.setText("");
                }
            }
        });

        chfollowyester.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chfollowtmrw.setChecked(false);
                    chfollowlast7days.setChecked(false);
                    chfollowtoday.setChecked(false);
                    FWfromdate.setText("");
                    FWtodate.setText("");
                }
            }
        });
        chfollowlast7days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chfollowtmrw.setChecked(false);
                    chfollowyester.setChecked(false);
                    chfollowtoday.setChecked(false);
                    FWfromdate.setText("");
                    FWtodate.setText("");
                }
            }
        });
        // Unchecks the four follow-up presets and opens the follow-up "from" dialog. Unlike the
        // post calendar, this tap leaves chooseFromDate unchanged.
        followupcalendardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chfollowtmrw.setChecked(false);
                chfollowyester.setChecked(false);
                chfollowtoday.setChecked(false);
                chfollowlast7days.setChecked(false);
                setFollowCustomDateFrom(view);
            }
        });
        return view;
    }

    /**
     * Looks up the preferences and every widget this class uses. It relies on getActivity() being
     * non-null, which holds while onCreateView runs on an attached fragment.
     */
    private void InitUI(View view) {
        // The "MFC" private preferences file is where every restore key read in onCreateView comes
        // from.
        mSharedPreferences = getActivity().getSharedPreferences("MFC", Context.MODE_PRIVATE);
        activity = getActivity();
        c = getContext();

        card1 = view.findViewById(R.id.card1);
        card3 = view.findViewById(R.id.card3);
        card5 = view.findViewById(R.id.card5);

        // All three cards start hidden. onCreateView reopens only those whose restored keys are
        // non-empty.
        card1.setVisibility(View.GONE);
        card3.setVisibility(View.GONE);
        card5.setVisibility(View.GONE);

        postdate = view.findViewById(R.id.postdate);
        followup = view.findViewById(R.id.followup);
        leadstatus = view.findViewById(R.id.leadstatus);

        PDfromdate = view.findViewById(R.id.fromdate);
        PDtodate = view.findViewById(R.id.todate);
        FWfromdate = view.findViewById(R.id.fromdatefoll);
        FWtodate = view.findViewById(R.id.todatefoll);

        postcalendardate = view.findViewById(R.id.postcalendardate);
        followupcalendardate = view.findViewById(R.id.followupcalendardate);

        // All three headers start with the down arrow that the toggles use for the closed state.
        postdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        followup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        leadstatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);

        chopen = view.findViewById(R.id.chopen);
        chhot = view.findViewById(R.id.chhot);
        chwarm = view.findViewById(R.id.chwarm);
        chcold = view.findViewById(R.id.chcold);
        chlost = view.findViewById(R.id.chlost);
        chsold = view.findViewById(R.id.chsold);

        chposttoday = view.findViewById(R.id.chposttoday);
        chpostyester = view.findViewById(R.id.chpostyester);
        chpost7days = view.findViewById(R.id.chpost7days);
        chpost15days = view.findViewById(R.id.chpost15days);

        chfollowtmrw = view.findViewById(R.id.chfollowtmrw);
        chfollowtoday = view.findViewById(R.id.chfollowtoday);
        chfollowyester = view.findViewById(R.id.chfollowyester);
        chfollowlast7days = view.findViewById(R.id.chfollowlast7days);

        card1 = view.findViewById(R.id.card1);
        card3 = view.findViewById(R.id.card3);
        card5 = view.findViewById(R.id.card5);

        card1.setVisibility(View.GONE);
        card3.setVisibility(View.GONE);
        card5.setVisibility(View.GONE);
    }

    public void setPostCustomDateFrom(View v) {
        // The dialog opens on today's date, taken from this Calendar.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener value = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, final int date) {
                if (okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DATE, date);

                    // Zero-padding keeps the stored string in yyyy-MM-dd form so
                    // setPostCustomDateTo can parse it back. For example, day 7 becomes "07", and
                    // month index 0 becomes month+1 = 1, then "01".
                    String dateval = String.valueOf(date);
                    if (dateval.length() == 1) {
                        dateval = "0" + dateval;
                    }
                    String monthval = String.valueOf(month + 1);
                    if (monthval.length() == 1) {
                        monthval = "0" + monthval;
                    }
                    postcalendardates = year + "-" + monthval + "-" + dateval;
                    postCustomFromDate = postcalendardates;
                    // MethodofMonth is passed the unpadded number because it compares against "1"
                    // to "12". A padded "03" would match nothing. For example, month index 2 gives
                    // "3", which gives "March".
                    MethodofMonth(String.valueOf(month + 1));

                    // The trailing " -" makes this label read as the start of a range, and
                    // PDtodate supplies the end.
                    PDfromdate.setText(dateval + " " + regisMonth + " " + year + " -");
                }

                // Reset before chaining, so the next dialog starts with false until its own OK
                // sets it.
                okPressed = false;
                setPostCustomDateTo(view);
            }
        };

        //@date Picker
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, value,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    okPressed = false;
                }
            }
        });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    okPressed = true;
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    // This OK listener replaces the dialog's default one, so onDateSet only runs
                    // from here, after okPressed has been set to true.
                    value.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });

        // The maximum of now keeps a custom post date at today or earlier.
        long now = System.currentTimeMillis();
        datePickerDialog.getDatePicker().setMaxDate(now);
        // Back and outside touches cannot dismiss this dialog, so it only closes through Cancel or
        // OK, and both paths reset okPressed.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * Second step of the post range. Its minimum date comes from the start date just chosen, and
     * OK writes postCustomToDate and PDtodate.
     */
    public void setPostCustomDateTo(View v) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener value = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, final int date) {
                if (okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DATE, date);

                    String dateval = String.valueOf(date);
                    if (dateval.length() == 1) {
                        dateval = "0" + dateval;
                    }
                    String monthval = String.valueOf(month + 1);
                    if (monthval.length() == 1) {
                        monthval = "0" + monthval;
                    }
                    postcalendardates = year + "-" + monthval + "-" + dateval;
                    postCustomToDate = postcalendardates;
                    MethodofMonth(String.valueOf(month + 1));

                    // Unlike the start label, this one has no trailing dash.
                    PDtodate.setText(dateval + " " + regisMonth + " " + year);
                }

                okPressed = false;
            }
        };

        //@date Picker
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, value,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // Cancelling here blanks both labels, including the start text written in the
                    // first step. postCustomFromDate keeps the value set there.
                    PDfromdate.setText("");
                    PDtodate.setText("");
                    dialog.cancel();
                    okPressed = false;
                }
            }
        });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    okPressed = true;
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    value.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });

        String datetomanage = "";
        if (chooseFromDate.equals("fromdate")) {
            datetomanage = postcalendardates;
        } else {
            datetomanage = postcalendardates;
        }

        // Parsing with the default time zone gives local midnight of the start day. Used as the
        // minimum, it stops the end date from falling before the start. If postcalendardates is
        // empty or malformed, parse throws ParseException, time stays 0, and the minimum becomes
        // the epoch.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        long time = 0;
        try {
            d = f.parse(datetomanage);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long now = System.currentTimeMillis();
        datePickerDialog.getDatePicker().setMinDate(time);
        // As in the first step, back and outside taps cannot close the dialog, so Cancel or OK is
        // the only way out.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * Writes an English month name into regisMonth for a number from "1" to "12", without padding.
     * Any other input leaves the previous value in place.
     */
    private void MethodofMonth(String month) {
        if (month.equals("1")) {
            regisMonth = "January";
        }
        if (month.equals("2")) {
            regisMonth = "February";
        }
        if (month.equals("3")) {
            regisMonth = "March";
        }
        if (month.equals("4")) {
            regisMonth = "April";
        }
        if (month.equals("5")) {
            regisMonth = "May";
        }
        if (month.equals("6")) {
            regisMonth = "June";
        }
        if (month.equals("7")) {
            regisMonth = "July";
        }
        if (month.equals("8")) {
            regisMonth = "August";
        }
        if (month.equals("9")) {
            regisMonth = "September";
        }
        if (month.equals("10")) {
            regisMonth = "October";
        }
        if (month.equals("11")) {
            regisMonth = "November";
        }
        if (month.equals("12")) {
            regisMonth = "December";
        }

    }

    /**
     * This opens the follow-up "from" picker and chains into setFollowCustomDateTo on OK.
     */
    public void setFollowCustomDateFrom(View v) {
        // Starts the follow-up dialog on today's date.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener value = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, final int date) {
                if (okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DATE, date);

                    String dateval = String.valueOf(date);
                    if (dateval.length() == 1) {
                        dateval = "0" + dateval;
                    }
                    String monthval = String.valueOf(month + 1);
                    if (monthval.length() == 1) {
                        monthval = "0" + monthval;
                    }
                    // Same zero-padded yyyy-MM-dd form as the post range, so setFollowCustomDateTo
                    // can parse it as its minimum date.
                    followcalendardates = year + "-" + monthval + "-" + dateval;
                    followCustomFromDate = followcalendardates;
                    MethodofMonth(String.valueOf(month + 1));

                    // Start label with a trailing " -". FWtodate supplies the end after the second
                    // step.
                    FWfromdate.setText(dateval + " " + regisMonth + " " + year + " -");
                }

                okPressed = false;
                // Chains into the follow-up "to" dialog once OK has been handled.
                setFollowCustomDateTo(view);
            }
        };

        //@date Picker
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, value,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    okPressed = false;
                }
            }
        });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    okPressed = true;
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    value.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });

        // No maximum date is set here, unlike the post-date picker, so the follow-up range can
        // start on a future day.
        long now = System.currentTimeMillis();
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * Second step of the follow-up range. It mirrors setPostCustomDateTo but reads
     * followcalendardates for its minimum and writes followCustomToDate and FWtodate.
     */
    public void setFollowCustomDateTo(View v) {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener value = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, final int date) {
                if (okPressed) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DATE, date);

                    String dateval = String.valueOf(date);
                    if (dateval.length() == 1) {
                        dateval = "0" + dateval;
                    }
                    String monthval = String.valueOf(month + 1);
                    if (monthval.length() == 1) {
                        monthval = "0" + monthval;
                    }
                    followcalendardates = year + "-" + monthval + "-" + dateval;
                    followCustomToDate = followcalendardates;
                    MethodofMonth(String.valueOf(month + 1));

                    // End label for the follow-up range, without the trailing dash used by the
                    // start label.
                    FWtodate.setText(dateval + " " + regisMonth + " " + year);
                }

                okPressed = false;
            }
        };

        //@date Picker
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, value,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {

                    // Cancel blanks both follow-up labels, including the start text from the first
                    // step. followCustomFromDate keeps its value.
                    FWfromdate.setText("");
                    FWtodate.setText("");

                    dialog.cancel();
                    okPressed = false;
                }
            }
        });

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    okPressed = true;
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    value.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });

        String datetomanage = "";
        if (chooseFromDate.equals("fromdate")) {
            datetomanage = followcalendardates;
        } else {
            datetomanage = followcalendardates;
        }

        // Local midnight of the chosen follow-up start becomes the minimum, so the end cannot come
        // first. As in the post version, an unparseable start leaves time at 0.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        long time = 0;
        try {
            d = f.parse(datetomanage);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long now = System.currentTimeMillis();
        datePickerDialog.getDatePicker().setMinDate(time);
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    /**
     * Turns a yyyy-MM-dd string into "dd MMMM yyyy", with the month name in the default locale.
     * For example, month 03 and day 05 become "05 March" followed by the year under an English
     * locale. Any exception, including a parse failure, returns an empty string, so the restored
     * range label shows a blank half instead of crashing.
     */
    private String StringtoDateFromat(String dateStr) {
        String date = "";
        Date fivedate = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            fivedate = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy");
            date = outputFormat.format(fivedate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }


}
