/*
 * Shows an already submitted dealer visit report read-only, one discussed point at a time.
 * onCreate parses the "Json" intent extra with Gson into a SubmittedReportModel, fills the date,
 * dealer and follow-up fields, and shows the first point. The next and previous buttons move a
 * 1-based level counter through the report's points and redraw the point fields each time. Editing
 * controls are disabled or hidden. Three TextViews live in static fields and are cleared in
 * onDestroy.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedReportModel;
import com.telvotia.mfc_dealer.AddStockModel.dvrPointData;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;

public class SubmittedDVRExpanded extends AppCompatActivity {
    /**
     * Raw report JSON and dealer name, both taken from intent extras in onCreate.
     */
    public String Json = "";
    public String dealer = "";
    ImageView backBtn;
    /**
     * Static, so it can be reached without this instance; onDestroy nulls it so the static
     * reference does not keep a destroyed activity's view alive.
     */
    public static TextView focus_area_dd;
    EditText pointsDiscussed, action_planned, responsibility_tv;
    public static TextView target_date;
    TextView followup_date_set;
    LinearLayout followup_ll;
    TextView dealer_name;
    /**
     * Points list of the parsed report; nextpreSetData compares its size with level to detect the
     * last point.
     */
    ArrayList<dvrPointData> lists;
    SubmittedReportModel dvrReq;
    public static TextView target_date_set;
    TextView textDate, dealerCategorySelect;
    TextView dvr_next_btn, dvr_sumbit_btn;
    TextView point_tv, dvr_pre_btn;

    /**
     * 1-based number of the point on screen; the point shown is at list index level - 1.
     */
    public int level = 1;
    public String TAG = getClass().getSimpleName();
    ArrayList<dvrPointData> points;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setContentView(R.layout.activity_dealer_visit_report);

        backBtn = findViewById(R.id.createRepo_backbtn);
        try {
            // Any failure while reading or parsing is only printed, and onCreate carries on with
            // whatever fields were set.
            Json = getIntent().getStringExtra("Json");
            dealer = getIntent().getStringExtra("dealer");

            Log.i(TAG, "onCreate: " + Json);

            Gson gson = new Gson();

            dvrReq = gson.fromJson(Json.toString(), SubmittedReportModel.class);

            lists = (ArrayList<dvrPointData>) dvrReq.getPoints();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        focus_area_dd = findViewById(R.id.focus_area_dd);
        pointsDiscussed = findViewById(R.id.points_discussed);
        action_planned = findViewById(R.id.action_planned);
        responsibility_tv = findViewById(R.id.responsibility_tv);
        target_date = findViewById(R.id.target_date);
        followup_ll = findViewById(R.id.followup_ll);
        followup_date_set = findViewById(R.id.followup_date_set);
        dealer_name = findViewById(R.id.dealer_name);
        dealer_name.setText("Dealer Name");
        dvr_next_btn = findViewById(R.id.dvr_next_btn);
        dvr_sumbit_btn = findViewById(R.id.dvr_sumbit_btn);
        // Hidden because the report has already been submitted.
        dvr_sumbit_btn.setVisibility(View.INVISIBLE);
        point_tv = findViewById(R.id.point_tv);
        dvr_pre_btn = findViewById(R.id.dvr_pre_btn);
        target_date_set = findViewById(R.id.target_date_set);

        textDate = findViewById(R.id.textDate);
        textDate.setText(dvrReq.getDaytv());
        dealerCategorySelect = findViewById(R.id.spinnerDealer);

        // Passing 0 for all four drawable resources removes any left, top, right and bottom
        // drawable from these fields.
        dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        focus_area_dd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Read-only view of an already submitted report
        followup_ll.setVisibility(View.VISIBLE);
        // The stored target date is written into target_date_set below instead.
        target_date.setVisibility(View.INVISIBLE);
        focus_area_dd.setEnabled(false);
        pointsDiscussed.setEnabled(false);
        action_planned.setEnabled(false);
        responsibility_tv.setEnabled(false);

        Button subDealerVisit = findViewById(R.id.sub_dealer_visit);
        subDealerVisit.setVisibility(View.GONE);

        // Exceptions from paging are caught and printed so a bad point does not close the screen.
        dvr_next_btn.setOnClickListener(view -> {
            try {
                nextpreSetData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dvr_pre_btn.setOnClickListener(view -> {
            try {
                preSetData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dealerCategorySelect.setText(dealer);

        // Show only the date part (first 10 characters) of longer values
        int length = (dvrReq.getFollow_date() != null && !dvrReq.getFollow_date().isEmpty()) ? dvrReq.getFollow_date().length() : 0;
        // For example, a 19-character value keeps only its first 10 characters, while a value of
        // 10 characters or fewer is shown unchanged.
        if (length > 10) {
            followup_date_set.setText(dvrReq.getFollow_date().substring(0, 10));
        } else {
            followup_date_set.setText(dvrReq.getFollow_date());
        }

        // At this point level is 1, so index 0 (the first point) is displayed.
        if (!dvrReq.getPoints().isEmpty()) {
            focus_area_dd.setText(dvrReq.getPoints().get(level - 1).getFocusArea());
            pointsDiscussed.setText(dvrReq.getPoints().get(level - 1).getPointsDiscussed());
            action_planned.setText(dvrReq.getPoints().get(level - 1).getActionPlan());
            responsibility_tv.setText(dvrReq.getPoints().get(level - 1).getResponsibility());
            // Same 10-character truncation as the follow-up date, applied to this point's target
            // date.
            int targetDateLength = (dvrReq.getPoints().get(level - 1).getTargetDate() != null && !dvrReq.getPoints().get(level - 1).getTargetDate().isEmpty()) ? dvrReq.getPoints().get(level - 1).getTargetDate().length() : 0;
            if (targetDateLength > 10) {
                target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate().substring(0, 10));
            } else {
                target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate());
            }

        }

        // With one point the button stays visible at first; pressing it lets nextpreSetData see
        // size 1 == level 1 and hide it without advancing.
        if (dvrReq.getPoints().isEmpty() || dvrReq.getPoints().size() == 0) {
            dvr_next_btn.setVisibility(View.INVISIBLE);
        } else {
            dvr_next_btn.setVisibility(View.VISIBLE);
        }

        // The label shows the 1-based level, e.g. "Point Discussed 1".
        point_tv.setText("Point Discussed " + String.valueOf(level));
    }

    @Override
    protected void onDestroy() {
        // Clears the static view references before the activity goes away.
        focus_area_dd = null;
        target_date = null;
        target_date_set = null;
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void nextpreSetData() {
        try {
            // On the last point (e.g. 3 points and level 3) or with no points, the button is
            // hidden and level is not advanced.
            if (lists.size() == level || dvrReq.getPoints().isEmpty()) {
                dvr_next_btn.setVisibility(View.INVISIBLE);
            } else {

                dvr_next_btn.setVisibility(View.VISIBLE);
                // Advancing from any level of 1 or more gives at least 2, so the next check shows
                // the previous button.
                level = level + 1;

                if (level >= 2) {
                    dvr_pre_btn.setVisibility(View.VISIBLE);
                } else {
                    dvr_pre_btn.setVisibility(View.INVISIBLE);
                }

                point_tv.setText("Point Discussed " + String.valueOf(level));
                // Guards the list read so level - 1 stays a valid index.
                if (dvrReq.getPoints().size() >= level) {

                    action_planned.setText(dvrReq.getPoints().get(level - 1).getActionPlan());
                    focus_area_dd.setText(dvrReq.getPoints().get(level - 1).getFocusArea());
                    pointsDiscussed.setText(dvrReq.getPoints().get(level - 1).getPointsDiscussed());
                    responsibility_tv.setText(dvrReq.getPoints().get(level - 1).getResponsibility());
                    int targetDateLength = (dvrReq.getPoints().get(level - 1).getTargetDate() != null && !dvrReq.getPoints().get(level - 1).getTargetDate().isEmpty()) ? dvrReq.getPoints().get(level - 1).getTargetDate().length() : 0;
                    if (targetDateLength > 10) {
                        target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate().substring(0, 10));
                    } else {
                        target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked again after advancing: moving from point 2 to point 3 of 3 hides the next button
        // at once instead of on the following press.
        if (lists.size() == level || dvrReq.getPoints().isEmpty()) {
            dvr_next_btn.setVisibility(View.INVISIBLE);
        }

    }

    private void preSetData() {
        try {
            // With no points there is nothing to page back to.
            if (dvrReq.getPoints().isEmpty()) {
                return;
            }

            // The previous button is hidden once level reaches 1, which keeps level from dropping
            // below 1 through the UI; an index of -1 would throw and be caught below.
            level = level - 1;
            if (level <= 1) {
                dvr_pre_btn.setVisibility(View.INVISIBLE);
            }
            // Stepping back always leaves a later point, so the next button is shown again.
            dvr_next_btn.setVisibility(View.VISIBLE);
            action_planned.setText(dvrReq.getPoints().get(level - 1).getActionPlan());
            focus_area_dd.setText(dvrReq.getPoints().get(level - 1).getFocusArea());
            pointsDiscussed.setText(dvrReq.getPoints().get(level - 1).getPointsDiscussed());
            responsibility_tv.setText(dvrReq.getPoints().get(level - 1).getResponsibility());
            int targetDateLength = (dvrReq.getPoints().get(level - 1).getTargetDate() != null && !dvrReq.getPoints().get(level - 1).getTargetDate().isEmpty()) ? dvrReq.getPoints().get(level - 1).getTargetDate().length() : 0;
            if (targetDateLength > 10) {
                target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate().substring(0, 10));
            } else {
                target_date_set.setText(dvrReq.getPoints().get(level - 1).getTargetDate());
            }
            // Label is updated last, after the fields of the new point are filled.
            point_tv.setText("Point Discussed " + String.valueOf(level));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
