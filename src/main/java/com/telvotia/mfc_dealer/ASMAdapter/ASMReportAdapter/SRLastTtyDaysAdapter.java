/*
 * Binds a list of SRLastTtyDaysModel rows into a RecyclerView, one row_submittedreport_lasttydays
 * layout per entry showing company name, day, date and time. The adapter keeps the list it was
 * given, and each ViewHolder caches its six views once. onBindViewHolder then copies the model's
 * strings into them by position, and a null list yields zero rows.
 */
package com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.SRLastTtyDaysModel;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;

public class SRLastTtyDaysAdapter extends RecyclerView.Adapter<SRLastTtyDaysAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so edits the caller makes to it appear only
     * after a notify call on this adapter.
     */
    private ArrayList<SRLastTtyDaysModel> lists;

    public SRLastTtyDaysAdapter(ArrayList<SRLastTtyDaysModel> lists) {
        this.lists =lists;
    }

    @NonNull
    @Override
    public SRLastTtyDaysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout params are resolved against it.
        View view = layoutInflater.inflate(R.layout.row_submittedreport_lasttydays,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SRLastTtyDaysAdapter.ViewHolder viewHolder, int position) {
        // position indexes lists directly; getItemCount keeps it within 0..size-1.
        final SRLastTtyDaysModel model = lists.get(position);
        viewHolder.companyNametv.setText(model.getCompanyName());
        viewHolder.daytv.setText((model.getDaytv()));
        viewHolder.datetv.setText((model.getDatetv()));
        viewHolder.timetv.setText(model.getTimetv());
        viewHolder.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        if (lists!=null) {
            return lists.size();
        }
        return 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public TextView companyNametv;
        public TextView daytv;
        public TextView datetv;
        public TextView timetv;
        public Button viewBtn;
        public Button emailBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view =itemView;
            // Lookups run once per inflated row, and every later bind reuses these references.
            companyNametv =  view.findViewById(R.id.sr_cname_tv);
            daytv = view.findViewById(R.id.sr_day_tv);
            datetv =  view.findViewById(R.id.sr_date_tv);
            timetv = view.findViewById(R.id.sr_time_tv);
            viewBtn =  view.findViewById(R.id.sr_view_btn);
            emailBtn =  view.findViewById(R.id.sr_email_btn);
        }
    }
}
