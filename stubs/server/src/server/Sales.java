package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Sold stocks: pages of the "sales" table by a request's "where" and "WhereIn" conditions and
 * order, or, when it has the condition "isEmail", every matching sale mailed as a report to the
 * signed-in user (kept in the "mails" table); and the warranty types. The seed gives each sale's
 * dates as days before the day the back end starts.
 */
public class Sales {

    private static final String DAY = "yyyy-MM-dd";

    static void register(BackEnd b) {
        Data data = b.data;
        for (JsonObject sale : data.table("sales")) {
            if (!sale.has("sold_days_ago")) continue;
            int soldAgo = sale.remove("sold_days_ago").getAsInt(), bookedBefore = sale.remove("booked_days_before_sale").getAsInt();
            sale.addProperty("sold_date", daysAgo(soldAgo));
            sale.addProperty("warranty_punched_date", daysAgo(soldAgo));
            sale.addProperty("date_of_booking", daysAgo(soldAgo + bookedBefore));
        }
        b.route(Accounts.MFC + "franchise/WSRTSR", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject query = call.body.deepCopy();
            JsonArray in = new JsonArray();
            boolean mail = false;
            JsonElement whereIn = query.remove("WhereIn");
            if (whereIn != null && whereIn.isJsonArray()) {
                for (JsonElement c : whereIn.getAsJsonArray()) {
                    if (Data.text(c.getAsJsonObject(), "column").equals("isEmail")) mail = true;
                    else in.add(c);
                }
            }
            query.add("wherein", in);
            if (mail) {
                query.remove("Page");
                query.remove("PageItems");
            }
            JsonObject reply = Query.page(Query.select(data.table("sales"), query), query);
            JsonArray page = reply.getAsJsonArray("data");
            if (mail) return mail(data, user, page);
            long today = day(new SimpleDateFormat(DAY).format(new Date()));
            for (int i = 0; i < page.size(); i++) {
                JsonObject row = page.get(i).getAsJsonObject().deepCopy();
                row.addProperty("sold_days", Math.round((today - day(Data.text(row, "sold_date"))) / 86400000.0));
                page.set(i, row);
            }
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
    private static JsonElement mail(Data data, JsonObject user, JsonArray sales) {
        JsonObject dealer = data.find("dealers", "dealer_code", Data.text(user, "dealer_code"));
        String to = user.has("email") ? Data.text(user, "email") : dealer == null ? "" : Data.text(dealer, "dealer_email");
        StringBuilder body = new StringBuilder();
        for (JsonElement e : sales) {
            JsonObject sale = e.getAsJsonObject();
            body.append(String.join(", ", Data.text(sale, "sold_date"), Data.text(sale, "dealer_code"), Data.text(sale, "make"),
                    Data.text(sale, "model"), Data.text(sale, "variant"), Data.text(sale, "registration_number"),
                    Data.text(sale, "selling_price"), Data.text(sale, "warranty_type"))).append('\n');
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", "Sales report (" + sales.size() + " sales)");
        mail.addProperty("body", body.toString());
        data.insert("mails", mail);
        return new JsonPrimitive("Report of " + sales.size() + " sales sent to " + to);
    }

    private static long day(String text) {
        try {
            return new SimpleDateFormat(DAY).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat(DAY).format(c.getTime());
    }
}
