/*
 * Stand-in for the vehicle-loan module's customer-details service (stubs/ README entry "server"):
 * cities by name, drop-down options, the signed-in dealer's loan applications (search, details)
 * and the lender's form for one of them, which a submission fills in and moves on to
 * "Banks Form Filled".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerDetails {

    static final String BASE = "/autofin/api/";
    static final int PAGE_SIZE = 20;

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(BASE + "Pincode/city-by-name/*", call -> {
            String name = tail(call, "Pincode/city-by-name/");
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject city : data.table("autofin_cities")) {
                if (lower(Data.text(city, "city")).startsWith(name)) cities.add(city);
            }
            cities.sort(Data.order("city"));
            return reply(true, "", BackEnd.array(cities));
        });
        b.route(BASE + "Master/dropdown/*", call -> {
            String list = tail(call, "Master/dropdown/"), search = lower(call.param("search"));
            JsonArray details = new JsonArray();
            boolean known = false;
            for (JsonObject option : data.table("autofin_dropdowns")) {
                if (!lower(Data.text(option, "list")).equals(list)) continue;
                known = true;
                if (!lower(Data.text(option, "displayLabel")).contains(search)) continue;
                JsonObject detail = new JsonObject();
                detail.add("displayLabel", option.get("displayLabel"));
                detail.add("value", option.get("value"));
                details.add(detail);
            }
            JsonObject found = new JsonObject();
            found.add("details", details);
            return known ? reply(true, "", found) : reply(false, "No such list", null);
        });
        b.route(BASE + "Customer/search", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String search = lower(call.param("search")), status = call.param("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject customer : data.table("autofin_customers")) {
                String text = lower(Data.text(customer, "firstName") + " " + Data.text(customer, "lastName") + " "
                        + Data.text(customer, "mobile") + " " + Data.text(customer, "city"));
                if (Data.text(customer, "dealer_code").equals(Data.text(user, "dealer_code")) && text.contains(search)
                        && (status.isEmpty() || status.equals(Data.text(customer, "status")))) found.add(customer);
            }
            found.sort(Data.order("customerId").reversed());
            int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
            return reply(true, "", BackEnd.array(found.subList(Math.min(found.size(), page * PAGE_SIZE), Math.min(found.size(), (page + 1) * PAGE_SIZE))));
        });
        b.route(BASE + "Customer/details/*", call -> {
            JsonObject customer = customer(data, call, "Customer/details/");
            return customer == null ? reply(false, "No such customer", null) : reply(true, "", customer);
        });
        b.route(BASE + "Customer/additional-fields/*", call -> {
            JsonObject customer = customer(data, call, "Customer/additional-fields/");
            if (customer == null) return reply(false, "No such customer", null);
            Map<String, JsonObject> sections = new LinkedHashMap<>();
            Map<String, String> values = new LinkedHashMap<>();
            if (call.body.has("fields")) {
                for (JsonElement field : call.body.getAsJsonArray("fields")) {
                    values.put(Data.text(field.getAsJsonObject(), "apiKey"), Data.text(field.getAsJsonObject(), "value").trim());
                }
            }
            for (JsonObject row : data.table("autofin_fields")) {
                if (call.method.equals("POST") && row.get("isMandatory").getAsBoolean() && values.getOrDefault(Data.text(row, "apiKey"), "").isEmpty()) {
                    return reply(false, "Please enter " + Data.text(row, "label"), null);
                }
                JsonObject section = sections.computeIfAbsent(Data.text(row, "section"), name -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("sectionName", name);
                    s.add("fields", new JsonArray());
                    return s;
                });
                JsonObject field = new JsonObject(), api = new JsonObject();
                for (String key : new String[]{"label", "isMandatory", "fieldType"}) field.add(key, row.get(key));
                api.add("apiKey", row.get("apiKey"));
                api.add("url", row.get("url"));
                field.add("apiDetails", api);
                section.getAsJsonArray("fields").add(field);
            }
            if (!call.method.equals("POST")) return reply(true, "", BackEnd.array(sections.values()));
            customer.add("additionalFields", BackEnd.GSON.toJsonTree(values));
            customer.addProperty("status", "Banks Form Filled");
            return reply(true, "Application submitted", null);
        });
    }

    /** The signed-in dealer's customer whose id ends the path, or null. */
    private static JsonObject customer(Data data, BackEnd.Call call, String prefix) {
        JsonObject user = Accounts.user(data, call), customer = data.find("autofin_customers", "customerId", tail(call, prefix));
        return user == null || customer == null || !Data.text(customer, "dealer_code").equals(Data.text(user, "dealer_code")) ? null : customer;
    }

    /** The (decoded) path after BASE + prefix, in lower case. */
    private static String tail(BackEnd.Call call, String prefix) {
        return lower(call.path.substring((BASE + prefix).length()));
    }

    private static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** The service's reply: status, message, statusCode and data. */
    private static JsonObject reply(boolean status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("statusCode", status ? "200" : "400");
        o.add("data", data);
        return o;
    }
}
