package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Sold stocks: pages of the "sales" table filtered by a request's "where" and "WhereIn"
 * conditions, in its order, or, when it has the condition "isEmail", every matching sale mailed
 * as a report to the signed-in user (kept in the "mails" table); and the warranty types. The seed
 * gives each sale's dates as days before the day the back end starts.
 */
public class Sales {

    private static final String DAY = "yyyy-MM-dd";

    static void register(BackEnd b) {
        Data data = b.data;
        for (JsonObject sale : data.table("sales")) {
            if (!sale.has("sold_days_ago")) continue;
            int soldAgo = sale.remove("sold_days_ago").getAsInt(), bookedBefore = sale.remove("booked_days_before_sale").getAsInt();
            sale.addProperty("sold_date", daysAgo(soldAgo));
            sale.addProperty("date_of_booking", daysAgo(soldAgo + bookedBefore));
        }
        b.route(Accounts.MFC + "franchise/WSRTSR", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            boolean mail = false;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sale : data.table("sales")) {
                boolean keep = true;
                for (JsonElement c : list(call.body, "where")) keep &= matches(sale, c.getAsJsonObject());
                for (JsonElement c : list(call.body, "WhereIn")) {
                    String column = Data.text(c.getAsJsonObject(), "column");
                    if (column.equals("isEmail")) mail = true;
                    else keep &= in(Data.text(sale, column), c.getAsJsonObject().getAsJsonArray("values"));
                }
                if (keep) rows.add(sale);
            }
            String orderBy = Data.text(call.body, "OrderBy");
            Comparator<JsonObject> order = Data.order(orderBy.isEmpty() ? "sold_date" : orderBy);
            rows.sort(Data.text(call.body, "OrderByReverse").equals("true") ? order.reversed() : order);
            if (mail) return mail(data, user, rows);
            int size = number(call.body, "PageItems", 10), page = number(call.body, "Page", 1);
            JsonArray out = new JsonArray();
            for (JsonObject sale : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                JsonObject row = sale.deepCopy();
                row.addProperty("sold_days", Math.round((today().getTime() - day(Data.text(sale, "sold_date")).getTime()) / 86400000.0));
                out.add(row);
            }
            JsonObject reply = BackEnd.success("Sales");
            reply.addProperty("total", rows.size());
            reply.add("data", out);
            return reply;
        });
        b.route(Accounts.MFC + "dealer/warranty-types", call -> {
            if (Accounts.user(data, call) == null) return Accounts.unauthorized();
            JsonArray types = new JsonArray();
            for (JsonObject type : data.table("warranty_types")) types.add(Data.text(type, "warranty_type"));
            return types;
        });
    }

    /** The report: one line a sale, sent to the user's e-mail (or his dealer's). */
    private static JsonElement mail(Data data, JsonObject user, List<JsonObject> rows) {
        JsonObject dealer = data.find("dealers", "dealer_code", Data.text(user, "dealer_code"));
        String to = user.has("email") ? Data.text(user, "email") : dealer == null ? "" : Data.text(dealer, "dealer_email");
        StringBuilder body = new StringBuilder();
        for (JsonObject sale : rows) {
            body.append(String.join(", ", Data.text(sale, "sold_date"), Data.text(sale, "dealer_code"), Data.text(sale, "make"),
                    Data.text(sale, "model"), Data.text(sale, "variant"), Data.text(sale, "registration_number"),
                    Data.text(sale, "selling_price"), Data.text(sale, "warranty_type"))).append('\n');
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", "Sales report (" + rows.size() + " sales)");
        mail.addProperty("body", body.toString());
        data.insert("mails", mail);
        return new JsonPrimitive("Report of " + rows.size() + " sales sent to " + to);
    }

    private static boolean matches(JsonObject sale, JsonObject condition) {
        String value = Data.text(sale, Data.text(condition, "column")), wanted = Data.text(condition, "value");
        String operator = Data.text(condition, "operator");
        if (operator.equalsIgnoreCase("like")) {
            return value.toLowerCase(Locale.ROOT).contains(wanted.replace("%", "").toLowerCase(Locale.ROOT));
        }
        int c = compare(value, wanted);
        switch (operator) {
            case "=": return c == 0;
            case "!=": return c != 0;
            case "<": return c < 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            case ">=": return c >= 0;
            default: return false;
        }
    }

    /** Numbers by value, other text (dates as yyyy-MM-dd) alphabetically, ignoring case. */
    private static int compare(String x, String y) {
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareToIgnoreCase(y);
        }
    }

    private static boolean in(String value, JsonArray values) {
        if (values != null) for (JsonElement v : values) if (!v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static List<JsonElement> list(JsonObject body, String key) {
        List<JsonElement> items = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) items.add(e);
        return items;
    }

    private static int number(JsonObject body, String key, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(Data.text(body, key)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Date today() {
        return day(new SimpleDateFormat(DAY).format(new Date()));
    }

    private static Date day(String text) {
        try {
            return new SimpleDateFormat(DAY).parse(text);
        } catch (java.text.ParseException e) {
            return today();
        }
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat(DAY).format(c.getTime());
    }
}
