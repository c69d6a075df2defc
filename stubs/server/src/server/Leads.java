package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The leads of the dealers: web leads of the lead-management service ("web_leads", columns named
 * table.column as the queries name them: leads.*, dispatched.*) and walk-in (private) leads
 * ("private_leads"), each filtered by the request's conditions, ordered and paged. A user sees the
 * leads of the dealers he looks after; a lead-management service client sees every dealer's. A
 * follow-up update changes the lead and adds an entry to its history ("web_lead_history" by dispatch
 * id, "private_lead_history" by lead id); a report of a list is mailed to the user; the lead
 * statuses of each kind come from "lead_statuses". A private lead made a stock is bought.
 */
public class Leads {

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(Accounts.LMS + "mfcwapp/getleads", call -> {
            JsonObject user = Accounts.lmsUser(data, Data.text(call.body, "access_token"));
            boolean client = Accounts.lmsClient(data, Data.text(call.body, "access_token")) != null;
            if (user == null && !client) return Accounts.unauthorized();
            Set<String> codes = new java.util.HashSet<>();
            for (JsonObject dealer : data.table("dealers")) if (client || Rdm.dealerCodes(data, user).contains(Data.text(dealer, "dealer_code"))) codes.add(Data.text(dealer, "dealer_code"));
            JsonObject query = call.body.deepCopy();
            if (query.has("where_in")) query.add("wherein", query.get("where_in"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lead : data.table("web_leads")) {
                if (codes.contains(Data.text(lead, "dispatched.target_id")) && !excluded(lead, query.getAsJsonArray("wherenotin"))) rows.add(lead);
            }
            JsonObject reply = Query.page(Query.select(rows, query), query);
            JsonArray picked = new JsonArray();
            for (JsonElement lead : reply.getAsJsonArray("data")) picked.add(alias(lead.getAsJsonObject(), Data.text(query, "alias_fields")));
            reply.add("data", picked);
            return reply;
        });
        b.route(Accounts.MFC + "dealer/private-leads/getlead", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            Set<String> codes = Rdm.dealerCodes(data, user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lead : data.table("private_leads")) if (codes.contains(Data.text(lead, "dealer_id"))) rows.add(lead);
            JsonObject reply = Query.page(Query.select(rows, call.body), call.body);
            // follow-up dates are given with their time, as the lists read them
            JsonArray timed = new JsonArray();
            for (JsonElement lead : reply.getAsJsonArray("data")) {
                JsonObject copy = lead.getAsJsonObject().deepCopy();
                if (Data.text(copy, "follow_date").length() == 10) copy.addProperty("follow_date", Data.text(copy, "follow_date") + " 00:00:00");
                timed.add(copy);
            }
            reply.add("data", timed);
            return reply;
        });
        b.route(Accounts.LMS + "mfcwapp/leadupdate", call -> {
            JsonObject user = Accounts.lmsUser(data, Data.text(call.body, "access_token"));
            if (user == null) return Accounts.unauthorized();
            JsonObject lead = webLead(data, user, Data.text(call.body, "dispatch_id"));
            if (lead == null) return BackEnd.failure("404", "No such lead");
            String status = Data.text(call.body, "followup_status");
            if (status.trim().isEmpty()) return BackEnd.failure("400", "The status is required");
            lead.addProperty("dispatched.status", status);
            lead.addProperty("dispatched.followup_date", Data.text(call.body, "followup_date").trim());
            lead.addProperty("dispatched.followup_comments", Data.text(call.body, "followup_comments"));
            JsonObject entry = new JsonObject();
            entry.addProperty("dispatch_id", Data.text(lead, "dispatched.id"));
            entry.addProperty("created_at", now());
            entry.addProperty("followup_status", status);
            entry.addProperty("followup_date", Data.text(call.body, "followup_date").trim());
            entry.addProperty("followup_comments", Data.text(call.body, "followup_comments"));
            data.insert("web_lead_history", entry);
            return BackEnd.success("Lead updated successfully");
        });
        b.route(Accounts.LMS + "mfcwapp/getleadhistory", call -> {
            JsonObject user = Accounts.lmsUser(data, Data.text(call.body, "access_token"));
            if (user == null) return Accounts.unauthorized();
            JsonObject lead = webLead(data, user, Data.text(call.body, "dispatch_id"));
            if (lead == null) return BackEnd.failure("404", "No such lead");
            JsonObject reply = BackEnd.success("ok");
            reply.add("followup_history", history(data, "web_lead_history", "dispatch_id", Data.text(lead, "dispatched.id")));
            return reply;
        });
        b.route(Accounts.LMS + "mfcwapp/emailreport", call -> {
            JsonObject user = Accounts.lmsUser(data, Data.text(call.body, "access_token"));
            if (user == null) return Accounts.unauthorized();
            JsonObject query = call.body.deepCopy();
            if (query.has("where_in")) query.add("wherein", query.get("where_in"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lead : data.table("web_leads")) {
                if (Rdm.dealerCodes(data, user).contains(Data.text(lead, "dispatched.target_id"))) rows.add(lead);
            }
            return mail(data, user, Data.text(query, "report_prefix"), Query.select(rows, query).size());
        });
        b.route(Accounts.MFC + "dealer/private-leads/update", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject lead = privateLead(data, user, Data.text(call.body, "LeadId"));
            if (lead == null) return BackEnd.failure("404", "No such lead");
            String status = Data.text(call.body, "LeadStatus");
            if (status.trim().isEmpty()) return BackEnd.failure("400", "The status is required");
            lead.addProperty("lead_status", status);
            lead.addProperty("follow_date", Data.text(call.body, "Followup").trim());
            lead.addProperty("remark", Data.text(call.body, "LeadRemark"));
            lead.addProperty("updated_at", now());
            JsonObject entry = new JsonObject();
            entry.addProperty("lead_id", Data.text(lead, "id"));
            entry.addProperty("created_at", now());
            entry.addProperty("lead_status", status);
            entry.addProperty("follow_date", Data.text(call.body, "Followup").trim());
            entry.addProperty("remark", Data.text(call.body, "LeadRemark"));
            data.insert("private_lead_history", entry);
            return BackEnd.success("Lead updated successfully");
        });
        b.route(Accounts.MFC + "dealer/private-leads/get-followup", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject lead = privateLead(data, user, Data.text(call.body, "LeadId"));
            if (lead == null) return BackEnd.failure("404", "No such lead");
            JsonObject reply = BackEnd.success("ok");
            reply.add("data", history(data, "private_lead_history", "lead_id", Data.text(lead, "id")));
            return reply;
        });
        b.route(Accounts.MFC + "dealer/private-leads/create", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            for (String key : NEW_LEAD) {
                if (Data.text(call.body, key).trim().isEmpty()) return BackEnd.failure("400", key.replace('_', ' ') + " is required");
            }
            long id = 0;
            for (JsonObject row : data.table("private_leads")) id = Math.max(id, row.get("id").getAsLong());
            JsonObject lead = call.body.deepCopy();
            lead.addProperty("id", id + 1);
            lead.addProperty("dealer_id", Data.text(user, "dealer_code").isEmpty() ? Data.text(call.body, "dealer_id") : Data.text(user, "dealer_code"));
            lead.addProperty("status", "active");
            lead.addProperty("created_at", now());
            lead.addProperty("created_by", Data.text(user, "user_id"));
            // as the seed's walk-ins hold them: the lead's day and the used-car tag
            lead.addProperty("lead_date2", Data.text(call.body, "lead_date"));
            lead.addProperty("lead_tags", "usedcar");
            data.insert("private_leads", lead);
            JsonObject reply = BackEnd.success("Lead added successfully");
            reply.addProperty("id", id + 1);
            return reply;
        });
        b.route(Accounts.MFC + "dealer/private-leads/email-report", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lead : data.table("private_leads")) {
                if (Rdm.dealerCodes(data, user).contains(Data.text(lead, "dealer_id"))) rows.add(lead);
            }
            // procurement's report asks for the mail with an "isEmail" condition, which no lead has
            JsonObject query = call.body.deepCopy();
            JsonArray in = new JsonArray();
            if (query.has("wherein")) for (JsonElement c : query.getAsJsonArray("wherein")) if (!Data.text(c.getAsJsonObject(), "column").equals("isEmail")) in.add(c);
            query.add("wherein", in);
            return mail(data, user, "Private Lead Report", Query.select(rows, query).size());
        });
        b.route(Accounts.MFC + "master/lead-status", call -> {
            if (Accounts.user(data, call) == null) return Accounts.unauthorized();
            JsonObject reply = BackEnd.success("ok");
            reply.add("data", BackEnd.array(data.table("lead_statuses")));
            return reply;
        });
    }

    /** A private lead of which a stock was made (the "lead_id" of the stock's create, ProcConvertStock) is bought. */
    static void bought(Data data, String leadId) {
        JsonObject lead = data.find("private_leads", "id", leadId);
        if (lead == null) return;
        lead.addProperty("lead_status", "Bought");
        JsonObject entry = new JsonObject();
        entry.addProperty("lead_id", leadId);
        entry.addProperty("created_at", now());
        entry.addProperty("lead_status", "Bought");
        entry.addProperty("follow_date", "");
        entry.addProperty("remark", "Converted to stock");
        data.insert("private_lead_history", entry);
    }

    /** What a new private lead must carry. */
    static final String[] NEW_LEAD = {"lead_type", "lead_status", "customer_name", "customer_mobile", "make", "model"};

    /** A web lead of the user's dealers by its dispatch id, or null. */
    static JsonObject webLead(Data data, JsonObject user, String dispatchId) {
        JsonObject lead = data.find("web_leads", "dispatched.id", dispatchId);
        return lead != null && Rdm.dealerCodes(data, user).contains(Data.text(lead, "dispatched.target_id")) ? lead : null;
    }

    /** A private lead of the user's dealers by its id, or null. */
    static JsonObject privateLead(Data data, JsonObject user, String id) {
        JsonObject lead = data.find("private_leads", "id", id);
        return lead != null && Rdm.dealerCodes(data, user).contains(Data.text(lead, "dealer_id")) ? lead : null;
    }

    /** A lead's history entries, the latest first. */
    static JsonArray history(Data data, String table, String column, String id) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : data.table(table)) if (Data.text(entry, column).equals(id)) entries.add(0, entry);
        return BackEnd.array(entries);
    }

    /** Mails a report of a list to the user (kept in "mails"); the reply is the text the app shows. */
    static JsonPrimitive mail(Data data, JsonObject user, String title, int count) {
        String to = Data.text(user, "email").isEmpty() ? Data.text(user, "username") + "@mail.example" : Data.text(user, "email");
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", (title.isEmpty() ? "Lead Report" : title) + " (" + count + " leads)");
        mail.addProperty("sent_at", now());
        data.insert("mails", mail);
        return new JsonPrimitive(Data.text(mail, "subject") + " sent to " + to);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Whether a lead's column holds one of the values of a wherenotin condition. */
    static boolean excluded(JsonObject lead, JsonArray wherenotin) {
        if (wherenotin == null) return false;
        for (JsonElement e : wherenotin) {
            JsonObject c = e.getAsJsonObject();
            String value = Data.text(lead, Data.text(c, "column")).toLowerCase(Locale.US);
            for (JsonElement v : c.getAsJsonArray("value")) if (v.getAsString().toLowerCase(Locale.US).equals(value)) return true;
        }
        return false;
    }

    /**
     * The fields of "column as Alias, column, ..." under their aliases (a column without one keeps
     * its last part); a column without its table is looked up by that last part.
     */
    static JsonObject alias(JsonObject lead, String aliasFields) {
        if (aliasFields.trim().isEmpty()) return lead;
        JsonObject out = new JsonObject();
        for (String field : aliasFields.split(",")) {
            String[] parts = field.trim().split("(?i)\\s+as\\s+");
            String column = parts[0].trim(), alias = parts.length > 1 ? parts[1].trim() : column.substring(column.lastIndexOf('.') + 1);
            JsonElement value = lead.get(column);
            if (value == null) {
                for (String key : lead.keySet()) if (key.endsWith("." + column)) value = lead.get(key);
            }
            if (value != null) out.add(alias, value);
        }
        return out;
    }
}
