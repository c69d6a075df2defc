package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The list requests' conditions as the app sends them: "where" [{column, operator, value}] (all
 * must hold), "wherein" [{column, values}] (the column is one of the values), "where_or" (one must
 * hold) and "custom_where"; "OrderBy" / "OrderByReverse" and "Page" / "PageItems".
 */
public class Query {

    /** The rows that meet every condition of the request body. */
    public static List<JsonObject> select(List<JsonObject> rows, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (all(row, list(body, "where")) && all(row, list(body, "custom_where")) && in(row, list(body, "wherein", "where_in"))
                    && any(row, list(body, "where_or", "whereOr"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Orders by the body's OrderBy (descending when OrderByReverse is "true"), then returns its page. */
    public static JsonObject page(List<JsonObject> rows, JsonObject body) {
        String orderBy = text(body, "OrderBy", "order_by", "orderBy");
        if (!orderBy.isEmpty()) {
            Comparator<JsonObject> order = Data.order(orderBy);
            rows.sort("true".equalsIgnoreCase(text(body, "OrderByReverse", "order_by_reverse", "orderByReverse")) ? order.reversed() : order);
        }
        int page = number(text(body, "Page", "page"), 1), size = number(text(body, "PageItems", "per_page", "pageItems"), rows.size());
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) data.add(rows.get(i));
        JsonObject reply = BackEnd.success("ok");
        reply.addProperty("total", rows.size());
        reply.addProperty("page", page);
        reply.add("data", data);
        return reply;
    }

    /** Whether a row meets {column, operator, value}: =, !=, <, <=, >, >= (numbers by value) or like (% wildcards). */
    public static boolean matches(JsonObject row, JsonObject condition) {
        String actual = Data.text(row, Data.text(condition, "column")), value = Data.text(condition, "value");
        String operator = Data.text(condition, "operator").trim().toLowerCase(Locale.US);
        if (operator.equals("like")) {
            return actual.toLowerCase(Locale.US).contains(value.replace("%", "").toLowerCase(Locale.US));
        }
        int c = compare(actual, value);
        switch (operator) {
            case "!=":
            case "<>":
                return c != 0;
            case "<":
                return c < 0;
            case "<=":
                return c <= 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            default:
                return c == 0;
        }
    }

    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    private static boolean all(JsonObject row, List<JsonObject> conditions) {
        for (JsonObject c : conditions) if (!matches(row, c)) return false;
        return true;
    }

    private static boolean any(JsonObject row, List<JsonObject> conditions) {
        for (JsonObject c : conditions) if (matches(row, c)) return true;
        return conditions.isEmpty();
    }

    private static boolean in(JsonObject row, List<JsonObject> conditions) {
        for (JsonObject c : conditions) {
            JsonElement values = c.has("values") ? c.get("values") : c.get("value");
            boolean found = false;
            if (values != null && values.isJsonArray()) {
                for (JsonElement v : values.getAsJsonArray()) found |= compare(Data.text(row, Data.text(c, "column")), v.getAsString()) == 0;
            }
            if (!found) return false;
        }
        return true;
    }

    private static List<JsonObject> list(JsonObject body, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : keys) {
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement c : e.getAsJsonArray()) if (c.isJsonObject()) out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    private static String text(JsonObject body, String... keys) {
        for (String key : keys) if (body.has(key)) return Data.text(body, key);
        return "";
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
