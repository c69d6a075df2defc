/*
 * Shows one row per submitted weekly report, with the dealer name and a line built from the
 * report's createdOn string that gives a weekday and a timestamp. Each row's view button
 * serializes that report with Gson and opens SubmittedWRExpanded with it. Each row's email button
 * asks for confirmation, then hands the report and its id to DvReport.pushEMailWR. A spinner
 * covers the request until a callback fires: success opens confiirmAlert and failure shows a
 * toast.
 */
package com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedWRExpanded;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubmittedRptAdapterWR extends RecyclerView.Adapter<SubmittedRptAdapterWR.ViewHolder> {
    public String TAG = getClass().getSimpleName();
    /**
     * Stored by reference from the constructor. A null list gives zero rows, and a bound position
     * indexes it directly.
     */
    private ArrayList<WeekReportSubmitModel> lists ;
    private Context mContext;
    public   int position;
    /**
     * Replaced with a fresh instance on every bind that reaches the date parse, so it never
     * carries one row's date into another.
     */
    Calendar myCalendar;
    /**
     * Held by this adapter instance. It backs the confirm
     * dialog, the spinner and the success alert, while mContext starts activities and shows
     * toasts.
     */
    private Context context;
    ProgressBar pgs;

    public SubmittedRptAdapterWR(Context mContext,ArrayList<WeekReportSubmitModel> lists,Context context){
        this.lists = lists;
        this.mContext = mContext;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false takes the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_submittedreport,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        WeekReportSubmitModel submittedReportModel = lists.get(pos);
        holder.wr_cname_tv.setText(submittedReportModel.getDealerName());

        // Cleared first so a recycled row keeps no earlier date when createdOn is null, empty or
        // fails to parse.
        holder.daytv.setText("");
        try {
            String str = submittedReportModel.getCreatedOn();
            if (str != null ) {
                if (!str.isEmpty()) {
                Log.i(TAG, "onBindViewHolder: " + str);
                // For a value shaped yyyy-MM-ddTHH:mm:ss, the replace gives yyyy-MM-dd | HH:mm:ss
                // and the first 18 characters keep yyyy-MM-dd | HH:mm, so the first 10 are the
                // date alone. A result shorter than 18 characters throws here, and the catch
                // leaves the text empty.
                String dateStr = str.replace("T", " | ").substring(0, 18);
                String datePart = dateStr.substring(0, 10);
                Log.i("datetime", "onBindViewHolder: " + datePart);
                String[] parts = datePart.split("-");
                // The three parts are read as year, month and day. Calendar months run from 0,
                // hence month - 1 below. A non-numeric part throws NumberFormatException into the
                // catch.
                int day = Integer.parseInt(parts[2]);
                int month = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[0]);

                Log.i("datetime", "onBindViewHolder: " + parts[1]);
                myCalendar = Calendar.getInstance();

                // One day back so DAY_OF_WEEK lines up with getDayOfWEek's Monday-first mapping
                myCalendar.set(year, month - 1, day - 1);

                // Example: a Tuesday date is set to the Monday before, DAY_OF_WEEK returns 2 and
                // getDayOfWEek(2) gives "Tue". A Sunday becomes Saturday, 7, which gives "Sun".
                // Day 1 becomes day 0, which the lenient default Calendar rolls to the last day of
                // the prior month.
                int dayoftheweek = myCalendar.get(Calendar.DAY_OF_WEEK);
                String dayTv = getDayOfWEek(dayoftheweek);
                Log.i(" dayofweek", "OnSuccess: " + dayTv);
                // Shows, for example, "Tue | yyyy-MM-dd | HH:mm".
                holder.daytv.setText(dayTv + " | " + dateStr);
            }
            }
        }

        catch(Exception e){
            // A parse failure is only logged, so the row still wires its buttons below.
            e.printStackTrace();

        }


        holder.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WeekReportSubmitModel userObject = new WeekReportSubmitModel();
                Gson gson = new Gson();
                // Serializes the item at pos, the bind-time position captured by this listener,
                // into the "json" extra for SubmittedWRExpanded.
                String json = gson.toJson(lists.get(pos));

                Log.i("jsonobject1", "onClick: " + json);
                Intent intent_pass = new Intent(mContext, SubmittedWRExpanded.class);
                intent_pass.putExtra("json", json);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                // Activity context.
                intent_pass.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent_pass);

            }
        });


        holder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pushEMailWR takes a list, so the single bound report is wrapped in a one-element
                // list and its id is passed beside it.
                List slist =new ArrayList<WeekReportSubmitModel>();
                slist.add(submittedReportModel);

                DvReport dvr = new DvReport();

                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.common_cus_dialog);
                TextView messageTxt = dialog.findViewById(R.id.Message);
                TextView messageTxt2 = dialog.findViewById(R.id.Message2);
                Button cancelBtn = dialog.findViewById(R.id.cancel);
                Button confirmBtn = dialog.findViewById(R.id.Confirm);
                // Only the first message line is set. Cancel just dismisses, and confirm starts
                // the mail request.
                messageTxt.setText("Are you sure you want to send mail?");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spinner stays up until one of the two callbacks hides it, so both
                        // paths call hideSpinner.
                        SpinnerManager.showSpinner(context);

                        dvr.pushEMailWR(slist, submittedReportModel.getId(), new HttpCallResponse() {
                            @Override
                            public void OnSuccess(Object responseObject) {

                                SpinnerManager.hideSpinner(context);
                                confiirmAlert();

                            }

                            @Override
                            public void OnFailure(Throwable throwable) {
                                SpinnerManager.hideSpinner(context);
                                Toast.makeText(mContext,"Failed to send Email",Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The dialog closes as soon as the request is issued, not when a callback
                        // arrives.
                        dialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public final View view;
        public final TextView daytv;
        public  final Button viewBtn;
        public  final Button emailBtn;
        public  final TextView wr_cname_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            daytv = view.findViewById(R.id.daytv);
            viewBtn = view.findViewById(R.id.srviewbtn);
            emailBtn = view.findViewById(R.id.sremailtv);
            wr_cname_tv = view.findViewById(R.id.wr_cname_tv);
        }
    }
    /**
     * Shows a non-cancelable success alert that only its OK button closes. The second setMessage
     * replaces the first, and setTitle on the built alert replaces the builder's title, so the
     * user sees "Done" over "Email sent Sucessfully".
     */
    public void confiirmAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("Email sent succesfully").setTitle("success");
        builder.setMessage("Email sent Sucessfully").setCancelable(false).setNegativeButton("OK", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle("Done");
        alert.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return lists !=null ? lists.size() : 0 ;
    }
    public int getPosition(){
        return position;
    }

    /**
     * Maps 1 to "Mon" through 7 to "Sun", one step ahead of Calendar's Sunday-first numbering,
     * which is why onBindViewHolder shifts the date back a day. Any other value returns the
     * default "mon".
     */
    public static String getDayOfWEek(int day) {
        String dayTv = "mon";
        switch (day) {
            case 1:
                dayTv = "Mon";
                break;
            case 2:
                dayTv = "Tue";
                break;
            case 3:
                dayTv = "Wed";
                break;
            case 4:
                dayTv = "Thu";
                break;
            case 5:
                dayTv = "Fri";
                break;
            case 6:
                dayTv = "Sat";
                break;
            case 7:
                dayTv = "Sun";
                break;
        }
        return dayTv;
    }
}
