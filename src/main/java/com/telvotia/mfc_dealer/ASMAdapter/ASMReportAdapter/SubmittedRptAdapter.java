/*
 * Lists submitted reports, each row showing a company name and day with View and Email buttons.
 * View serializes the row's SubmittedReportModel to JSON with Gson and starts SubmittedDVRExpanded
 * with it. Email opens a confirm dialog; on Confirm it wraps the row's fields in one DVEmail and
 * sends it through DvReport.pushEMail. A spinner shown before the send is hidden by either
 * callback, after which success opens confiirmAlert and failure shows a toast.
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
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.DVEmail;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SubmittedReportModel;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedDVRExpanded;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.List;

public class SubmittedRptAdapter extends RecyclerView.Adapter<SubmittedRptAdapter.ViewHolder> {

    public int position;
    ProgressBar pgs;
    public String TAG = getClass().getSimpleName();
    /**
     * c belongs to this adapter instance. Dialogs, the spinner and
     * the success alert use c. The intent, startActivity and the failure toast use mContext.
     */
    private Context c;
    private ArrayList<SubmittedReportModel> lists;
    private Context mContext;

    /**
     * Argument order matters: mContext comes first and serves startActivity and toasts, c comes
     * last and serves dialogs and the spinner.
     */
    public SubmittedRptAdapter(Context mContext,ArrayList<SubmittedReportModel> lists,Context c) {
        this.lists =lists;
        this.mContext= mContext;
        this.c= c;
    }

    @NonNull
    @Override
    public SubmittedRptAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_submittedreport,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubmittedRptAdapter.ViewHolder viewHolder, int position) {
        // The model is captured as final so both click listeners read this row's data even though
        // they run later.
        final SubmittedReportModel submittedReportModel = lists.get(position);
        viewHolder.companyNametv.setText(submittedReportModel.getCompanyName());
        viewHolder.daytv.setText((submittedReportModel.getDaytv()));
        viewHolder.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SubmittedDVRExpanded.class);
                 SubmittedReportModel object= new SubmittedReportModel();
                 object=submittedReportModel;
                // The whole model, every field Gson can see, travels as one string under the
                // "Json" extra, with the company name repeated under "dealer".
                String json = new Gson().toJson(object);
                Log.i(TAG, "getAllData: "+ json);
                i.putExtra("Json", json);
                i.putExtra("dealer", submittedReportModel.getCompanyName());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String id = submittedReportModel.getId();
                final String  created = submittedReportModel.getCreated();
                final String  time = submittedReportModel.getTimetv();
                final String  date = submittedReportModel.getDatetv();
                final String  latitude = submittedReportModel.getLatitude();
                final String  longitude = submittedReportModel.getLongitude();
                final String dealer_code = submittedReportModel.getDealer_code();
                // Integer.parseInt throws NumberFormatException for a null or non-numeric id, so
                // such a row fails here before the dialog is built.
                final Integer value = Integer.parseInt(id);

                final DvReport dvReport = new DvReport();
                // The request body is a one-element list holding this row's DVEmail; the id is
                // also passed on its own to pushEMail.
                final List dv = new ArrayList<>();
                DVEmail dvEmail = new DVEmail(id,dealer_code,created,date,time,latitude,longitude);
                dv.add(dvEmail);

                // A Dialog needs a context that can host a window, such as an Activity; c is the
                // one used here.
                final Dialog dialog = new Dialog(c);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.common_cus_dialog);
                TextView tvMessage = dialog.findViewById(R.id.Message);
                TextView tvMessage1 = dialog.findViewById(R.id.Message2);
                Button btnCancel = dialog.findViewById(R.id.cancel);
                Button btnConfirm = dialog.findViewById(R.id.Confirm);
                // Only the first message line is set; Message2 keeps whatever the
                // common_cus_dialog layout gives it.
                tvMessage.setText("Are you sure you want to send mail?");

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spinner is shown on c before the request starts, and each callback
                        // hides it first.
                        SpinnerManager.showSpinner(c);
                        dvReport.pushEMail(dv, id, new HttpCallResponse() {
                            @Override
                            public void OnSuccess(Object o) {
                                SpinnerManager.hideSpinner(c);
                                Log.d("successmsg","success sent");
                                confiirmAlert();
                            }
                            @Override
                            public void OnFailure(Throwable error) {
                                SpinnerManager.hideSpinner(c);
                                Log.i("error", "OnFailure: "+error);
                                // Failure is reported with a long toast on mContext and the error
                                // is logged; nothing is retried.
                                Toast.makeText(mContext,"cannot submit "+
                                        "Please check your connection or Host is down ",Toast.LENGTH_LONG).show();

                            }
                        });
                        // dismiss runs once pushEMail returns, so the confirm dialog closes
                        // whether or not a callback has run by then.
                        dialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Builds a non-cancelable AlertDialog on c whose OK button is the only user action that closes
     * it. The title set on the built dialog, "Done", is the one shown, and the second setMessage
     * call replaces the first.
     */
    public void confiirmAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage("Email sent succesfully").setTitle("success");
        builder.setMessage("Email sent Sucessfully").setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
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
        // A null list reports zero rows instead of throwing.
        if (lists!=null) {
            return lists.size();
        }
        return 0;
    }
    public int getPosition() {
        return position;
    }

    /**
     * Views are looked up once when the row is inflated and kept final for reuse across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView companyNametv;
        public final TextView daytv;
        public final Button viewBtn;
        public final Button emailBtn;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            view =itemView;
            companyNametv =  view.findViewById(R.id.wr_cname_tv);
            daytv = view.findViewById(R.id.daytv);
            viewBtn = view.findViewById(R.id.srviewbtn);
            emailBtn = view.findViewById(R.id.sremailtv);
        }
    }


}
