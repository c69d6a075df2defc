package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Dealer events (search, participants, create, edit) and the Teams calendar calls that make and
 * change an event's online meeting. Seed events name their day as an offset from the day the back
 * end starts ("day") with "start_time" / "end_time", so the calendar is always current.
 */
public class Events {

    static final String EVENTS = "/mfc_apis/v2/api/franchise/event/", GRAPH = "/v1.0/me/events";

    static void register(BackEnd b) {
        Data data = b.data;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonObject event : data.table("events")) {
            if (!event.has("day")) continue;
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DATE, event.remove("day").getAsInt());
            String date = day.format(when.getTime());
            event.addProperty("event_start_date_time", date + " " + Data.text(event, "start_time"));
            event.addProperty("event_end_date_time", date + " " + Data.text(event, "end_time"));
            event.remove("start_time");
            event.remove("end_time");
        }

        b.route(EVENTS + "search", call -> {
            if (Accounts.user(data, call) == null) return Accounts.unauthorized();
            return Query.page(Query.select(data.table("events"), call.body), call.body);
        });
        b.route(EVENTS + "fetchparticipants", call -> {
            if (Accounts.user(data, call) == null) return Accounts.unauthorized();
            JsonArray participants = new JsonArray();
            for (JsonObject p : data.table("dealer_participants")) {
                if (Data.text(p, "dealer_code").equals(Data.text(call.body, "dealer_code"))) participants.add(p);
            }
            JsonObject reply = BackEnd.success("Participants of " + Data.text(call.body, "dealer_code"));
            reply.add("participants", participants);
            return reply;
        });
        b.route(EVENTS + "creates", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String refused = refused(data, call.body);
            if (refused != null) return result(false, refused);
            JsonObject event = new JsonObject();
            int id = 0;
            for (JsonObject e : data.table("events")) id = Math.max(id, Integer.parseInt(Data.text(e, "event_id")));
            // Text, as the app hands ids back: a number would come back as "7.0".
            event.addProperty("event_id", String.valueOf(id + 1));
            event.addProperty("created_by", Data.text(user, "user_id"));
            fill(data, event, call.body);
            data.insert("events", event);
            JsonObject reply = result(true, "Event created successfully");
            reply.addProperty("event_id", String.valueOf(id + 1));
            return reply;
        });
        b.route(EVENTS + "edit", call -> {
            if (Accounts.user(data, call) == null) return Accounts.unauthorized();
            JsonObject event = data.find("events", "event_id", Data.text(call.body, "event_id"));
            if (event == null) return result(false, "No such event");
            String refused = refused(data, call.body);
            if (refused != null) return result(false, refused);
            fill(data, event, call.body);
            return result(true, "Event updated successfully");
        });

        b.route(GRAPH, call -> {
            if (bearer(call) == null) return graphError(call, 401, "InvalidAuthenticationToken", "Access token is empty.");
            JsonObject meeting = call.body.deepCopy();
            meeting.addProperty("id", "AAMk" + UUID.randomUUID().toString().replace("-", ""));
            online(meeting);
            data.insert("mteams_events", meeting);
            call.status = 201;
            return meeting;
        });
        b.route(GRAPH + "/*", call -> {
            if (bearer(call) == null) return graphError(call, 401, "InvalidAuthenticationToken", "Access token is empty.");
            JsonObject meeting = data.find("mteams_events", "id", call.path.substring(GRAPH.length() + 1));
            if (meeting == null) return graphError(call, 404, "ErrorItemNotFound", "The specified object was not found in the store.");
            for (String key : call.body.keySet()) meeting.add(key, call.body.get(key));
            online(meeting);
            return meeting;
        });
    }

    /** Why an event can't be stored, or null: it needs a title, a known dealer and an end not before its start. */
    private static String refused(Data data, JsonObject body) {
        if (Data.text(body, "event_title").trim().isEmpty()) return "The event needs a title";
        if (data.find("dealers", "dealer_code", Data.text(body, "dealer_code")) == null) return "No such dealer";
        if (Data.text(body, "event_end_date_time").compareTo(Data.text(body, "event_start_date_time")) < 0) {
            return "The event ends before it starts";
        }
        return null;
    }

    /** Copies the request's fields onto the event, with the dealer's name and each participant's name where known. */
    private static void fill(Data data, JsonObject event, JsonObject body) {
        for (String key : new String[]{"event_title", "event_description", "event_location", "event_type", "is_all_day_event",
                "event_start_date_time", "event_end_date_time", "dealer_code", "mteams_event_id"}) {
            event.addProperty(key, Data.text(body, key));
        }
        event.addProperty("dealer_name", Data.text(data.find("dealers", "dealer_code", Data.text(body, "dealer_code")), "dealer_display_name"));
        JsonArray participants = new JsonArray();
        if (body.has("participants")) {
            for (JsonElement p : body.getAsJsonArray("participants")) {
                String email = Data.text(p.getAsJsonObject(), "email");
                JsonObject known = data.find("dealer_participants", "email", email);
                JsonObject participant = new JsonObject();
                participant.addProperty("email", email);
                participant.addProperty("name", known == null ? email : Data.text(known, "name"));
                participants.add(participant);
            }
        }
        event.add("participants", participants);
    }

    /**
     * The join link is built here from the event's own id, whereas Microsoft Graph has Teams
     * create the online meeting and returns the join link that Teams issues.
     */
    private static void online(JsonObject meeting) {
        boolean online = meeting.has("isOnlineMeeting") && meeting.get("isOnlineMeeting").getAsBoolean();
        if (online && !meeting.has("onlineMeeting")) {
            JsonObject onlineMeeting = new JsonObject();
            onlineMeeting.addProperty("joinUrl", "https://teams.example/l/meetup-join/" + Data.text(meeting, "id"));
            meeting.add("onlineMeeting", onlineMeeting);
        }
    }

    /**
     * Any non-empty token after "Bearer " is accepted here, unlike Microsoft Graph, which checks
     * the token and answers 401 InvalidAuthenticationToken for one it cannot validate.
     */
    private static String bearer(BackEnd.Call call) {
        String auth = call.authorization == null ? "" : call.authorization;
        return auth.startsWith("Bearer ") && auth.length() > 7 ? auth.substring(7) : null;
    }

    private static JsonObject graphError(BackEnd.Call call, int status, String code, String message) {
        call.status = status;
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", success);
        o.addProperty("message", message);
        return o;
    }
}
