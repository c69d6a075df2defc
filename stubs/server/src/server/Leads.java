package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The leads of the dealers: web leads of the lead-management service ("web_leads", columns named
 * table.column as the queries name them: leads.*, dispatched.*) and walk-in (private) leads
 * ("private_leads"), each filtered by the request's conditions, ordered and paged. A user sees the
 * leads of the dealers he looks after; a lead-management service client sees every dealer's.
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
            return Query.page(Query.select(rows, call.body), call.body);
        });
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
