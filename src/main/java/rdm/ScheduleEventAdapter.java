/*
 * Binds a list of events to rows of schedule_event_item. A tap on a row starts EventEditActivity
 * with a Bundle built from that row's event. The list and the host Activity are held by reference,
 * and the adapter never copies or changes the list, so whoever changes the list must call the
 * notify methods. getIntentData also reads the host's own Intent, so the meeting type passed on is
 * whatever extra the host was started with.
 */
package rdm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.AppConstants;

import java.util.ArrayList;
import java.util.List;

import rdm.model.EventData;
import rdm.model.Participant;

/**
 * A dealer's scheduled events; tapping one opens it in EventEditActivity.
 */
public class ScheduleEventAdapter extends RecyclerView.Adapter<ScheduleEventAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it live.
     */
    private final List<EventData> eventDataList;
    private final Activity activity;

    public ScheduleEventAdapter(List<EventData> eventDataList, Activity activity) {
        this.eventDataList = eventDataList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.schedule_event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventData event = eventDataList.get(position);
        holder.tvEventTitle.setText(event.getEventTitle());
        holder.tvEventType.setText(event.getEventType());
        // Start and end are joined as given, e.g. "10:00 - 11:00"; a null side prints as "null".
        holder.tvEventTime.setText(event.getEventStartDateTime() + " - " + event.getEventEndDateTime());
        holder.tvEventLocation.setText(event.getEventLocation());
        // The listener captures this row's event, but the Bundle is built only at tap time, so the
        // host Intent is read then.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, EventEditActivity.class).putExtra("intent_data", getIntentData(event))));
    }

    /**
     * The keys EventEditActivity reads; the meeting type is the one the hosting screen was opened
     * with.
     */
    private Bundle getIntentData(EventData event) {
        Bundle bundle = new Bundle();
        bundle.putString("dealer_code", event.getDealerCode());
        bundle.putString("dealer_name", event.getDealerName());
        bundle.putString("event_title", event.getEventTitle());
        bundle.putString("event_description", event.getEventDescription());
        bundle.putString("event_location", event.getEventLocation());
        bundle.putString("event_type", event.getEventType());
        bundle.putString("event_id", event.getEventId());
        bundle.putString("is_all_day_event", event.getIsAllDayEvent());
        bundle.putString("event_start", event.getEventStartDateTime());
        bundle.putString("event_end", event.getEventEndDateTime());
        // A host started without this extra gives null, which is sent as "" so the receiver always
        // finds a string.
        String meetingType = activity.getIntent().getStringExtra(AppConstants.MEETING_TYPE);
        bundle.putString(AppConstants.MEETING_TYPE, meetingType == null ? "" : meetingType);
        bundle.putString("meeting_id", event.getMteamsEventId());
        // Only participant emails are passed on. A null participant list still gives an empty
        // ArrayList under the key, never a missing one.
        ArrayList<String> participants = new ArrayList<>();
        if (event.getParticipants() != null) {
            for (Participant participant : event.getParticipants()) {
                participants.add(participant.getEmail());
            }
        }
        bundle.putStringArrayList("event_participants", participants);
        return bundle;
    }

    @Override
    public int getItemCount() {
        return eventDataList.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEventTitle, tvEventType, tvEventTime, tvEventLocation;

        ViewHolder(View view) {
            super(view);
            tvEventTitle = view.findViewById(R.id.tvEventTitle);
            tvEventType = view.findViewById(R.id.tvEventType);
            tvEventTime = view.findViewById(R.id.tvEventTime);
            tvEventLocation = view.findViewById(R.id.tvEventLocation);
        }
    }
}
