package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * The dealers' stock (table "stocks"): the store with its filters, order and pages, update (edit,
 * featuring, booking), create, park-and-sell delete, the trade-in prices, and the add-stock look-ups
 * (years, makes, models and variants of "vehicle_models", cities of "cities", a dealer's executives).
 */
public class Stock {

    static final String MFC = Accounts.MFC;
    /** How many cars a dealer may feature at a time. */
    static final int MAX_FEATURED = 3;
    static final int FIRST_YEAR = 2002;
    /** What a create must carry. */
    static final String[] REQUIRED = {"vehicle_make", "vehicle_model", "vehicle_variant", "registration_number", "manufacture_year",
            "kilometer", "selling_price", "dealer_price"};

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(MFC + "dealer/stocks/store", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : visible(data, user)) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("stock_age", age(Data.text(row, "posted_date")));
                // months are kept as numbers and shown by name
                for (String month : new String[]{"reg_month", "manufacture_month"}) copy.addProperty(month, monthName(Data.text(row, month)));
                rows.add(copy);
            }
            return Query.page(Query.select(rows, call.body), call.body);
        });
        b.route(MFC + "dealer/stocks/update", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null) return reply("FAILURE", "No such stock");
            if (isTrue(call.body, "is_featured_car") && !isTrue(stock, "is_featured_car")) {
                int featured = 0;
                for (JsonObject row : visible(data, user)) {
                    if (row.get("dealer_code").equals(stock.get("dealer_code")) && isTrue(row, "is_featured_car") && !isTrue(row, "is_sold")) featured++;
                }
                if (featured >= MAX_FEATURED) {
                    return reply("FAILURE", "Only " + MAX_FEATURED + " cars can be featured at a time. Take one off the featured list first.");
                }
            }
            if (isTrue(call.body, "is_booked") && !isTrue(stock, "is_booked") && Data.text(call.body, "sales_executive_id").isEmpty()) {
                return reply("FAILURE", "A booking needs the sales executive");
            }
            if (isTrue(call.body, "is_booked") && !isTrue(stock, "is_booked")) {
                stock.addProperty("book_date", Leads.now());
            }
            for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
                if (stock.has(e.getKey()) && !e.getKey().equals("stock_id") && !e.getKey().equals("dealer_code") && !e.getKey().equals("posted_date")) {
                    stock.add(e.getKey(), e.getValue());
                }
            }
            names(data, stock);
            return reply("SUCCESS", "Stock updated successfully");
        });
        b.route(MFC + "dealer/stocks/create", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            for (String key : REQUIRED) {
                if (Data.text(call.body, key).trim().isEmpty()) return reply("FAILURE", key.replace('_', ' ') + " is required");
            }
            String dealer = Data.text(user, "dealer_code").isEmpty() ? Data.text(call.body, "dealer_code") : Data.text(user, "dealer_code");
            String number = Data.text(call.body, "registration_number");
            for (JsonObject row : data.table("stocks")) {
                if (Data.text(row, "registration_number").equalsIgnoreCase(number) && !isTrue(row, "is_sold")) {
                    return reply("FAILURE", "A stock with registration no. " + number + " is already listed");
                }
            }
            // a procurement lead converted to this stock (ProcConvertStock) is bought
            JsonElement lead = call.body.remove("lead_id");
            long id = 0;
            for (JsonObject row : data.table("stocks")) id = Math.max(id, row.get("stock_id").getAsLong());
            JsonObject stock = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.table("stocks").get(0).entrySet()) stock.addProperty(e.getKey(), "");
            for (Map.Entry<String, JsonElement> e : call.body.entrySet()) stock.add(e.getKey(), e.getValue());
            stock.addProperty("stock_id", id + 1);
            stock.addProperty("dealer_code", dealer);
            stock.addProperty("posted_date", Leads.now());
            for (String key : new String[]{"is_booked", "is_featured_car", "is_featured_car_admin", "is_certified", "is_offload", "finance_required"}) {
                stock.addProperty(key, "false");
            }
            stock.addProperty("is_sold", "0");
            stock.addProperty("is_display", "true");
            stock.addProperty("photo_count", 0);
            stock.add("images", new JsonArray());
            names(data, stock);
            data.insert("stocks", stock);
            if (lead != null) Leads.bought(data, lead.getAsString());
            JsonObject reply = reply("SUCCESS", "Stock added successfully");
            reply.addProperty("stock_id", id + 1);
            return reply;
        });
        b.route(MFC + "dealer/park-and-sell/delete/*", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = find(data, user, call.path.substring(call.path.lastIndexOf('/') + 1));
            if (stock == null || !Data.text(stock, "stock_source").equals("p&s")) {
                return BackEnd.failure("400", "Only a park and sell stock can be deleted");
            }
            data.delete("stocks", stock);
            return BackEnd.success("Stock deleted successfully");
        });
        b.route(MFC + "dealer/get-details", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null) return BackEnd.failure("400", "No such stock");
            JsonObject reply = BackEnd.success("Trade-in prices");
            reply.add("data", tradeIn(stock));
            return reply;
        });
        b.route(MFC + "dealer/active-executive-list/*", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String type = call.path.substring(call.path.lastIndexOf('/') + 1);
            JsonArray executives = new JsonArray();
            for (JsonObject u : data.table("users")) {
                if (Data.text(u, "user_type").equalsIgnoreCase(type) && Data.text(u, "dealer_code").equals(Data.text(user, "dealer_code"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("Value", Data.text(u, "user_id"));
                    e.addProperty("Text", Data.text(u, "user_name"));
                    executives.add(e);
                }
            }
            return executives;
        });
        b.route(MFC + "master/years", call -> {
            JsonArray years = new JsonArray();
            for (int y = Calendar.getInstance().get(Calendar.YEAR); y >= FIRST_YEAR; y--) years.add(String.valueOf(y));
            return list(years);
        });
        b.route(MFC + "master/makelist", call -> {
            TreeSet<String> makes = new TreeSet<>();
            for (JsonObject row : data.table("vehicle_models")) makes.add(Data.text(row, "make"));
            JsonArray out = new JsonArray();
            for (String make : makes) out.add(make);
            return list(out);
        });
        b.route(MFC + "master/cities", call -> list(BackEnd.array(sorted(data.table("cities"), "city_name"))));
        b.route(MFC + "master/modeldetails/*", call -> models(data, call.path, false));
        b.route(MFC + "master/commercial-modeldetails/*", call -> models(data, call.path, true));
    }

    /** The models and variants of the make that ends the path, private or commercial vehicles. */
    static JsonObject models(Data data, String path, boolean commercial) throws java.io.UnsupportedEncodingException {
        String make = java.net.URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        JsonArray models = new JsonArray();
        for (JsonObject row : sorted(data.table("vehicle_models"), "model")) {
            if (Data.text(row, "make").equalsIgnoreCase(make) && isTrue(row, "commercial") == commercial) {
                JsonObject m = new JsonObject();
                m.addProperty("model", Data.text(row, "model"));
                m.addProperty("variant", Data.text(row, "variant"));
                m.addProperty("fuel_type", Data.text(row, "fuel_type"));
                models.add(m);
            }
        }
        return list(models);
    }

    /** The stock a user may see: a dealer's own, an area manager's dealers', everyone's for the heads. */
    static List<JsonObject> visible(Data data, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        String dealer = Data.text(user, "dealer_code"), type = Data.text(user, "user_type");
        for (JsonObject row : data.table("stocks")) {
            String code = Data.text(row, "dealer_code");
            JsonObject d = data.find("dealers", "dealer_code", code);
            if (dealer.isEmpty() ? !type.equalsIgnoreCase("AM") || (d != null && Data.text(d, "asm_id").equals(Data.text(user, "user_id")))
                    : dealer.equals(code)) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject find(Data data, JsonObject user, String stockId) {
        for (JsonObject row : visible(data, user)) if (Data.text(row, "stock_id").equals(stockId)) return row;
        return null;
    }

    /** The names that go with the executives' ids. */
    static void names(Data data, JsonObject stock) {
        JsonObject procurement = data.find("users", "user_id", Data.text(stock, "procurement_executive_id"));
        JsonObject sales = data.find("users", "user_id", Data.text(stock, "sales_executive_id"));
        stock.addProperty("procurement_executive_name", procurement == null ? "" : Data.text(procurement, "user_name"));
        stock.addProperty("sales_executive_name", sales == null ? "" : Data.text(sales, "user_name"));
    }

    /**
     * Trade-in prices from the selling price: the fair price loses 2% a year of age (up to 10
     * years) and 1% each 20,000 km (up to 10) from 80% of it; the best price lies halfway between
     * the fair and the market (selling) price. Rounded to thousands.
     */
    static JsonObject tradeIn(JsonObject stock) {
        long market = (long) Double.parseDouble(Data.text(stock, "selling_price"));
        int age = Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(Data.text(stock, "manufacture_year")));
        long kms = (long) Double.parseDouble(Data.text(stock, "kilometer"));
        double share = 0.80 - 0.02 * Math.min(age, 10) - 0.01 * Math.min(kms / 20000, 10);
        long fair = Math.round(market * share / 1000) * 1000;
        JsonObject prices = new JsonObject();
        prices.addProperty("trade_in_fair_price", fair);
        prices.addProperty("trade_in_best_price", Math.round((fair + market) / 2000.0) * 1000);
        prices.addProperty("trade_in_market_price", market);
        return prices;
    }

    /** Whole days since a "yyyy-MM-dd HH:mm:ss" date. */
    static long age(String posted) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(posted);
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    static String monthName(String number) {
        try {
            return new java.text.DateFormatSymbols(Locale.US).getShortMonths()[Integer.parseInt(number) - 1];
        } catch (RuntimeException e) {
            return number;
        }
    }

    static boolean isTrue(JsonObject row, String key) {
        String v = Data.text(row, key);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String column) {
        rows.sort(Data.order(column));
        return rows;
    }

    static JsonObject list(JsonArray data) {
        JsonObject reply = BackEnd.success("ok");
        reply.add("data", data);
        return reply;
    }

    static JsonObject reply(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("Message", message);
        o.addProperty("message", message);
        return o;
    }
}
