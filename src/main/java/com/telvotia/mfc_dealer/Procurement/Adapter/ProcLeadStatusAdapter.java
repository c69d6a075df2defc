/*
 * Shows LeadstatusModel entries as a list of checkboxes and keeps
 * ProcurementFilterBy.leadstatusJsonArray, a static JSON array shared with that screen, in step
 * with them. Each row's check state is read from the model's checked field and written back to it.
 * Checking adds the name to the shared array, and unchecking removes every case-insensitive match
 * from it.
 */
package com.telvotia.mfc_dealer.Procurement.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementFilterBy;
import com.telvotia.mfc_dealer.R;

import java.util.ArrayList;

import org.json.JSONException;

public class ProcLeadStatusAdapter extends ArrayAdapter {
    /**
     * Raw list; getItem casts each element to LeadstatusModel, so an element of any other type
     * throws ClassCastException.
     */
    private ArrayList dataSet;
    Context mContext;
    private static class ViewHolder {
        CheckBox checkBox;
    }
    public ProcLeadStatusAdapter(ArrayList data, Context context) {
        super(context, R.layout.row_checkbox, data);
        this.dataSet = data;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return dataSet.size();
    }
    @Override
    public LeadstatusModel getItem(int position) {
        return (LeadstatusModel) dataSet.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View result;
        // Rows are recycled: a new view caches its CheckBox in a tag, and a reused view reads it
        // back.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_checkbox, parent, false);
            holder.checkBox = convertView.findViewById(R.id.checkBox);
            result=convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            result=convertView;
        }
        final LeadstatusModel item = getItem(position);
        // The old listener is cleared before setChecked so that restoring this item's state on a
        // recycled row does not fire the previous item's listener and edit the shared array.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.checked);
        holder.checkBox.setText(item.name);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                item.checked=isChecked;
                if (isChecked)
                {
                    // Names are appended without a presence check; removal matches every copy, so
                    // duplicates are cleared together.
                    ProcurementFilterBy.leadstatusJsonArray.put(item.name);

                } else {
                    LeadStatusArray(item.name);
                }
            }
        });
        return result;
    }
        /**
         * Walks the shared array and removes each entry equal to name ignoring case; i is stepped
         * back after a removal because the next entry shifts into index i and would otherwise be
         * skipped.
         */
        private void LeadStatusArray(String name)
        {
            try {
                for(int i=0; i<ProcurementFilterBy.leadstatusJsonArray.length(); i++){
                    if (ProcurementFilterBy.leadstatusJsonArray.getString(i).equalsIgnoreCase(name)) {
                        ProcurementFilterBy.leadstatusJsonArray.remove(i);
                        i--;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

}
