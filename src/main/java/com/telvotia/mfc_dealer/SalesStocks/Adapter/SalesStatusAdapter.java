package com.telvotia.mfc_dealer.SalesStocks.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SaleStockFilterBy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Adapter of LeadstatusModel rows shown as checkboxes. Checking a row adds its name to the shared
 * SaleStockFilterBy.leadstatusJsonArray, and unchecking removes it.
 */
public class SalesStatusAdapter extends ArrayAdapter {
    private ArrayList dataSet;
    Context mContext;

    public SalesStatusAdapter(ArrayList data, Context context) {
        super(context, R.layout.row_checkbox, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public LeadstatusModel getItem(int i) {
        // The raw list is cast per item, so it must hold only LeadstatusModel objects or this
        // throws ClassCastException.
        return (LeadstatusModel) dataSet.get(i);
    }

    private static class ViewHolder {
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_checkbox, parent, false);

            holder.checkBox = convertView.findViewById(R.id.checkBox);


            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (ViewHolder) convertView.getTag();


        }
        // Get the data item for this position
        final LeadstatusModel item = getItem(position);

        // Set the name as the checkBox text and the "boolean" to checkBox

        // Detach the listener of a recycled row before restoring the checked state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.checked);
        holder.checkBox.setText(item.name);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is written back to the model so that a recycled row restores it
                // through setChecked above.
                item.checked = isChecked;
                if (isChecked) {
                    // put appends the name as given, with no check for one already present.
                    SaleStockFilterBy.leadstatusJsonArray.put(item.name);
                } else {
                    LeadStatusArray(item.name );
                }


            }
        });


        return convertView;
    }

    /**
     * Removes entries of the shared filter array that equal name, ignoring case. A JSONException
     * from getString is only logged, and it ends the scan.
     */
    private void LeadStatusArray(String name) {

       try {
           for (int i = 0; i < SaleStockFilterBy.leadstatusJsonArray.length(); i++) {
               // Removing the unchecked status from the filter array.
               String objectId = SaleStockFilterBy.leadstatusJsonArray.getString(i);
               if (objectId.equalsIgnoreCase(name)) {
                   SaleStockFilterBy.leadstatusJsonArray.remove(i);
                   i--;
               }
           }
       }catch (JSONException e) {
           e.printStackTrace();
       }

    }

}
