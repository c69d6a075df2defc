/*
 * Binds a list of Parameter rows into RecyclerView items. Each item shows the parameter name, its
 * actual and target values as "actual / target", and a coloured bar chosen from its status. The
 * adapter keeps the caller's list reference, so any change to that list must be followed by a
 * notify call.
 */
package rdm;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CustomFonts;

import java.util.List;

import rdm.model.Parameter;

public class RDMColumnListAdapter extends RecyclerView.Adapter<RDMColumnListAdapter.ViewHolder> {
    List<Parameter> parameter;
    private String TAG = RDMColumnListAdapter.class.getSimpleName();
    Activity activity;
    public RDMColumnListAdapter(Activity activity,List<Parameter> parameter){
        this.parameter =parameter;
        this.activity=activity;
    }
    @NonNull
    @Override
    public RDMColumnListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.column_item_rdm_dealer_list,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        Log.i(TAG, "onCreateView: ");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RDMColumnListAdapter.ViewHolder holder, int position) {
        holder.tvParameterTitle.setText(parameter.get(position).getName());

        String actualValue= parameter.get(position).getActualValue();
        String targetValue= parameter.get(position).getTargetValue();

        // A null or empty value shows as 0; for example, a null actual and a target of 12 display
        // as 0 / 12.
        if(actualValue==null || actualValue.equalsIgnoreCase("")){
            actualValue="0";
        }
        if(targetValue==null || targetValue.equalsIgnoreCase("")){
            targetValue="0";
        }

        holder.tvActualTargetValue.setText(actualValue+" / "+targetValue);
        setImageColorBackground(holder.ivParamSmallTab,parameter.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return parameter.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvParameterTitle,tvActualTargetValue;
        ImageView ivParamSmallTab;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvParameterTitle=itemView.findViewById(R.id.tvParameterTitle);
            // The font is set once per holder, when its view is created, not on every bind;
            // activity must be non-null by then.
            tvParameterTitle.setTypeface(CustomFonts.getRobotoMedium(activity.getApplicationContext()));
            tvActualTargetValue =itemView.findViewById(R.id.tvActualTargetValue);
            ivParamSmallTab=itemView.findViewById(R.id.ivParamSmallTab);
        }
    }

    /**
     * Status is matched ignoring case. Red, Green and Amber pick the pink, green and yellow bar
     * drawables, and null or empty clears the background. Any other text changes nothing, so a
     * recycled view keeps the bar from its previous row.
     */
    public void setImageColorBackground(ImageView imageView, String status){
        if(status==null || status.equalsIgnoreCase("")){
            // Each branch clears the image, so only the background bar shows.
            imageView.setImageResource(android.R.color.transparent);
            imageView.setBackground(null);
        }else if(status.equalsIgnoreCase("Red")){
            imageView.setImageResource(android.R.color.transparent);
            imageView.setBackground(activity.getResources().getDrawable(R.drawable.all_dealer_pink_bar));
        }else if(status.equalsIgnoreCase("Green")){
            imageView.setImageResource(android.R.color.transparent);
            imageView.setBackground(activity.getResources().getDrawable(R.drawable.all_dealer_green_bar));
        }else if(status.equalsIgnoreCase("Amber")){
            imageView.setImageResource(android.R.color.transparent);
            imageView.setBackground(activity.getResources().getDrawable(R.drawable.all_dealer_yellow_bar));
        }
    }
}
