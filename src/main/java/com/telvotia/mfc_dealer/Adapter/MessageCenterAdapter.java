/*
 * Binds message-center entries to rows showing a count and a title, and passes taps to one
 * optional listener. The list is the caller's and is read at bind time. The listener is read only
 * when a row is tapped, so setOnItemClickListener can be called at any point, before or after
 * binding.
 */
package com.telvotia.mfc_dealer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.MessageCDataTwo;
import com.telvotia.mfc_dealer.R;

import java.util.List;

/** The messages of a dealer's message center, each with its count; a tap hands on the message's title. */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {

    public interface ClickListener {
        /**
         * Receives the tapped row view, its adapter position at tap time and the entry's title.
         */
        void onItemClick(View view, int pos, String value);
    }

    private final Context context;
    private final List<MessageCDataTwo> messages;
    private ClickListener clickListener;

    public MessageCenterAdapter(Context context, Activity activity, List<MessageCDataTwo> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_messagecenter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageCDataTwo message = messages.get(position);
        holder.count.setText(String.valueOf(message.getCount()));
        holder.title.setText(message.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position is taken when the tap happens, not at bind time, so it follows later
            // moves; taps are dropped while no listener is set.
            if (clickListener != null) clickListener.onItemClick(v, holder.getAdapterPosition(), message.getTitle());
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up both text views once per row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView count, title;

        ViewHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.message_count);
            title = itemView.findViewById(R.id.message_title);
        }
    }
}
