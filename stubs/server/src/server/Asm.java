/*
 * Answers the area managers' dashboard endpoints by counting rows of the in-memory tables, after
 * finding the caller by session token (or by access token for asmdashboard). A route for one
 * dealer first checks that the code is in Rdm.dealerCodes for the user. When it is not, the route
 * answers with empty counts rather than an error. Dates are compared as text, so they only order
 * correctly in yyyy-MM-dd form.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The area managers' side of the dealer app. An area manager (AM) looks after the dealers whose
 * "asm_id" is his; a state head (SM) after the AMs whose "sm_id" is his, a zonal head (ZM) after
 * the SMs whose "zm_id" is his. Their dashboards list those dealers with their warranty balance and
 * warranty sales of the month; a dealer's message center, lead, sales and stock summaries are
 * counted from the tables "web_leads", "private_leads", "sales" and "stocks". The AM's dealer visit
 * reports ("dealer_visits"), weekly reports ("weekly_reports") and monthly targets
 * ("monthly_targets") are kept; reports and dashboards are mailed to the user ("mails").
 */
public class Asm {

    static final String MFC = Accounts.MFC;
    static final String[] MESSAGES = {"Total Warranty Sales Within Week", "Used Car Sales Leads Created yesterday",
            "Used Car Sales Leads without Followup", "Used Car Sales Leads Followup this week", "Booked Stock in last 2 weeks",
            "Procurement Leads Followup this week", "Procurement Leads without Followup", "Procurement Leads Created yesterday"};

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(MFC + "asm/dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            return user == null ? Accounts.unauthorized() : dealerRows(data, Data.text(user, "user_id"));
        });
        b.route(MFC + "asm/state-head-dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            return user == null ? Accounts.unauthorized() : managers(data, user);
        });
        b.route(MFC + "asm/zonal-head-dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonArray heads = new JsonArray();
            for (JsonObject sm : under(data, "zm_id", Data.text(user, "user_id"))) {
                JsonObject head = new JsonObject();
                head.addProperty("state_manager_name", Data.text(sm, "user_name"));
                head.add("area_managers", managers(data, sm));
                heads.add(head);
            }
            return heads;
        });
        b.route(MFC + "asm/dashboard-mail", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            Set<String> mine = Rdm.dealerCodes(data, user);
            StringBuilder body = new StringBuilder();
            int dealers = 0;
            // dealer_code holds a comma-separated list, and codes that are not the user's are
            // skipped; mail() only stores the text as a row of the "mails" table.
            for (String code : Data.text(call.body, "dealer_code").split(",")) {
                if (!mine.contains(code)) continue;
                JsonObject row = dealerRow(data, data.find("dealers", "dealer_code", code));
                body.append(String.join(", ", code, Data.text(row, "dealer_name"), "Warranty Bal: " + Data.text(row, "balance"),
                        "T.W.S.R.(MTD): " + Data.text(row, "warrantypunch"))).append('\n');
                dealers++;
            }
            if (dealers == 0) return message("failure", "No dealer of yours to mail");
            return message("success", "Dashboard of " + dealers + " dealers sent to " + mail(data, user, "Dealer dashboard", body.toString()));
        });
        b.route(MFC + "asm/message-center", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = call.param("dealer_code");
            JsonArray messages = new JsonArray();
            if (Rdm.dealerCodes(data, user).contains(code)) {
                for (String title : MESSAGES) {
                    JsonObject message = new JsonObject();
                    message.addProperty("title", title);
                    message.addProperty("count", messageCount(data, code, title));
                    messages.add(message);
                }
            }
            JsonObject group = new JsonObject();
            group.add("data", messages);
            JsonObject reply = BackEnd.success("ok");
            reply.add("dashboard_data", BackEnd.array(Collections.singletonList(group)));
            return reply;
        });
        b.route(MFC + "asm/stock-dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = call.param("dealer_code");
            boolean mine = Rdm.dealerCodes(data, user).contains(code);
            List<JsonObject> store = new ArrayList<>(), booked = new ArrayList<>(), offload = new ArrayList<>();
            for (JsonObject stock : data.table("stocks")) {
                // Sold cars are left out. Each kept car is a deep copy carrying its stock_age, so
                // the table row is untouched. An offload car is counted both in the store or
                // booked list and in offload.
                if (!mine || !Data.text(stock, "dealer_code").equals(code) || Stock.isTrue(stock, "is_sold")) continue;
                JsonObject row = stock.deepCopy();
                row.addProperty("stock_age", Stock.age(Data.text(stock, "posted_date")));
                (Stock.isTrue(stock, "is_booked") ? booked : store).add(row);
                if (Stock.isTrue(stock, "is_offload")) offload.add(row);
            }
            JsonObject reply = BackEnd.success("ok");
            JsonArray sections = new JsonArray();
            sections.add(section("Stock in store", store, new String[][]{{"Stock up to 30 days", "stock_age", "<=", "30"},
                    {"Stock older than 30 days", "stock_age", ">", "30"}, {"Certified stock", "is_certified", "=", "true"},
                    {"Stock without photos", "photo_count", "=", "0"}}));
            sections.add(section("Booked stock", booked, new String[][]{{"Booked up to 30 days", "stock_age", "<=", "30"},
                    {"Booked older than 30 days", "stock_age", ">", "30"}}));
            sections.add(section("Offload stock", offload, new String[0][]));
            reply.add("dashboard_data", sections);
            return reply;
        });
        b.route(Accounts.LMS + "mfcwapp/asmdashboard", call -> {
            JsonObject user = Accounts.lmsUser(data, Data.text(call.body, "access_token"));
            if (user == null) {
                JsonObject reply = Accounts.unauthorized();
                reply.addProperty("status_code", 401);
                return reply;
            }
            String code = Data.text(call.body, "dealer_code"), from = Data.text(call.body, "from_date"), to = Data.text(call.body, "to_date");
            boolean mine = Rdm.dealerCodes(data, user).contains(code);
            Map<String, Integer> statuses = new LinkedHashMap<>();
            int total = 0;
            for (JsonObject lead : data.table("web_leads")) {
                String created = Data.text(lead, "leads.created_at");
                // from_date and to_date are compared with the whole created_at text, not its first
                // ten characters as within() does. So a to_date holding only the day sorts before
                // any created_at of that day that has a time, and that day's leads drop out.
                if (mine && Data.text(lead, "dispatched.target_id").equals(code)
                        && Data.text(lead, "leads.lead_type").equalsIgnoreCase(Data.text(call.body, "dealer_type"))
                        && created.compareTo(from) >= 0 && created.compareTo(to) <= 0) {
                    statuses.merge(Data.text(lead, "dispatched.status"), 1, Integer::sum);
                    total++;
                }
            }
            JsonObject reply = BackEnd.success("ok");
            reply.addProperty("status_code", 200);
            JsonObject all = new JsonObject();
            all.addProperty("count", total);
            all.addProperty("display_name", "Total Web Leads");
            all.add("filter", new JsonArray());
            reply.add("web_leads", BackEnd.array(Collections.singletonList(all)));
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> status : statuses.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("total", status.getValue());
                row.addProperty("display_name", status.getKey());
                row.add("filter", BackEnd.array(Collections.singletonList(condition("dispatched.status", "=", status.getKey()))));
                rows.add(row);
            }
            reply.add("lead_status", rows);
            return reply;
        });
        b.route(MFC + "asm/private-lead-count", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(call.body, "dealer_code");
            boolean mine = Rdm.dealerCodes(data, user).contains(code);
            int count = 0;
            for (JsonObject lead : data.table("private_leads")) {
                if (mine && Data.text(lead, "dealer_id").equals(code)
                        && Data.text(lead, "lead_type").equalsIgnoreCase(Data.text(call.body, "lead_type")) && within(Data.text(lead, "created_at"), call.body)) {
                    count++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("lead_count", count);
            return BackEnd.array(Collections.singletonList(row));
        });
        b.route(MFC + "asm/warranty-sales-count", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            Map<String, long[]> types = new LinkedHashMap<>();
            for (JsonObject sale : sales(data, user, call.body)) {
                String type = Data.text(sale, "warranty_type");
                if (type.isEmpty()) continue;
                long[] sum = types.computeIfAbsent(type, k -> new long[2]);
                sum[0]++;
                // Each amount is cut to a whole number before it is added.
                sum[1] += (long) Rdm.number(Data.text(sale, "warranty_amount"));
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, long[]> type : types.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("total", type.getValue()[0]);
                row.addProperty("warranty_type", type.getKey());
                row.addProperty("amount", type.getValue()[1]);
                rows.add(row);
            }
            return rows;
        });
        b.route(MFC + "asm/total-sales-count", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject reply = BackEnd.success("ok");
            reply.addProperty("total_count", sales(data, user, call.body).size());
            return reply;
        });
    }

    /** The AMs a user answers for: himself, a state head's, or those of a zonal head's state heads. */
    static List<JsonObject> areaManagers(Data data, JsonObject user) {
        List<JsonObject> ams = new ArrayList<>();
        String type = Data.text(user, "user_type"), id = Data.text(user, "user_id");
        if (type.equals("AM")) ams.add(user);
        if (type.equals("SM")) ams.addAll(under(data, "sm_id", id));
        if (type.equals("ZM")) for (JsonObject sm : under(data, "zm_id", id)) ams.addAll(under(data, "sm_id", Data.text(sm, "user_id")));
        return ams;
    }

    /** The users whose column (sm_id, zm_id) names the given head. */
    static List<JsonObject> under(Data data, String column, String head) {
        List<JsonObject> users = new ArrayList<>();
        // An empty head id matches no one, so users with no sm_id or zm_id are never gathered
        // under a blank head.
        for (JsonObject u : data.table("users")) if (!head.isEmpty() && Data.text(u, column).equals(head)) users.add(u);
        return users;
    }

    /** A head's AMs, each with his dealers. */
    static JsonArray managers(Data data, JsonObject head) {
        JsonArray managers = new JsonArray();
        for (JsonObject am : under(data, "sm_id", Data.text(head, "user_id"))) {
            JsonObject manager = new JsonObject();
            manager.addProperty("area_manager_name", Data.text(am, "user_name"));
            manager.add("dealers", dealerRows(data, Data.text(am, "user_id")));
            managers.add(manager);
        }
        return managers;
    }

    static JsonArray dealerRows(Data data, String asmId) {
        JsonArray rows = new JsonArray();
        for (JsonObject dealer : Rdm.dealersOf(data, asmId)) rows.add(dealerRow(data, dealer));
        return rows;
    }

    /** A dealer as the dashboards show it: its warranty balance and warranty sales of this month. */
    static JsonObject dealerRow(Data data, JsonObject dealer) {
        String code = Data.text(dealer, "dealer_code");
        long punched = 0;
        for (JsonObject sale : data.table("sales")) {
            if (Data.text(sale, "dealer_code").equals(code) && Data.text(sale, "sold_date").compareTo(Rdm.monthStart()) >= 0) {
                punched += (long) Rdm.number(Data.text(sale, "warranty_amount"));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("dealer_name", Data.text(dealer, "dealer_display_name"));
        row.addProperty("dealer_code", code);
        row.addProperty("type", Data.text(Rdm.rdrDealer(data, code), "dealer_type"));
        row.addProperty("dealer_type", Data.text(dealer, "dealer_category"));
        row.addProperty("balance", Payments.balance(data, code));
        row.addProperty("warrantypunch", punched);
        return row;
    }

    /** How many leads, cars or sales of the dealer a message of the message center counts. */
    static int messageCount(Data data, String code, String title) {
        int count = 0;
        String today = Rdm.today(), yesterday = Rdm.day(-1), weekEnd = Rdm.day(6), weekAgo = Rdm.day(-6), twoWeeksAgo = Rdm.day(-14);
        if (title.startsWith("Total Warranty")) {
            for (JsonObject sale : data.table("sales")) {
                if (Data.text(sale, "dealer_code").equals(code) && !Data.text(sale, "warranty_type").isEmpty()
                        && Data.text(sale, "sold_date").compareTo(weekAgo) >= 0) count++;
            }
        } else if (title.startsWith("Booked")) {
            for (JsonObject stock : data.table("stocks")) {
                if (Data.text(stock, "dealer_code").equals(code) && Stock.isTrue(stock, "is_booked") && !Stock.isTrue(stock, "is_sold")
                        && Data.text(stock, "posted_date").compareTo(twoWeeksAgo) >= 0) count++;
            }
        } else {
            String type = title.startsWith("Procurement") ? "PROCUREMENT" : "USEDCARSALES";
            for (JsonObject lead : data.table("web_leads")) {
                if (!Data.text(lead, "dispatched.target_id").equals(code) || !Data.text(lead, "leads.lead_type").equals(type)) continue;
                String followUp = Data.text(lead, "dispatched.followup_date"), created = Data.text(lead, "leads.created_at");
                // "Created yesterday" matches created_at by its day prefix. "without Followup"
                // counts an empty or past follow-up date. The remaining titles count follow-ups
                // from today through six days ahead, comparing only the date part for the upper
                // end.
                if (title.endsWith("Created yesterday") ? created.startsWith(yesterday)
                        : title.endsWith("without Followup") ? followUp.isEmpty() || followUp.compareTo(today) < 0
                        : followUp.compareTo(today) >= 0 && followUp.substring(0, 10).compareTo(weekEnd) <= 0) count++;
            }
        }
        return count;
    }

    /** A stock dashboard section: its stock and its rows, each the stock that meets its one condition. */
    static JsonObject section(String title, List<JsonObject> stock, String[][] rows) {
        JsonObject section = new JsonObject();
        section.addProperty("count", stock.size());
        section.addProperty("title", title);
        JsonArray data = new JsonArray();
        for (String[] r : rows) {
            JsonObject condition = condition(r[1], r[2], r[3]), row = new JsonObject();
            int count = 0;
            for (JsonObject car : stock) if (Query.matches(car, condition)) count++;
            row.addProperty("count", count);
            row.addProperty("name", r[0]);
            row.add("filter", BackEnd.array(Collections.singletonList(condition)));
            data.add(row);
        }
        section.add("data", data);
        return section;
    }

    static JsonObject condition(String column, String operator, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("column", column);
        c.addProperty("operator", operator);
        c.addProperty("value", value);
        return c;
    }

    /** The sales of the dealer of a request sold between its from_date and to_date (yyyy-MM-dd). */
    static List<JsonObject> sales(Data data, JsonObject user, JsonObject request) {
        List<JsonObject> rows = new ArrayList<>();
        String code = Data.text(request, "dealer_code");
        if (!Rdm.dealerCodes(data, user).contains(code)) return rows;
        for (JsonObject sale : data.table("sales")) {
            if (Data.text(sale, "dealer_code").equals(code) && within(Data.text(sale, "sold_date"), request)) {
                rows.add(sale);
            }
        }
        return rows;
    }

    /** Whether a date (or date and time) falls on the days from_date to to_date of a request. */
    static boolean within(String date, JsonObject request) {
        // Values shorter than ten characters are compared whole.
        String day = date.length() < 10 ? date : date.substring(0, 10);
        return day.compareTo(Data.text(request, "from_date")) >= 0 && day.compareTo(Data.text(request, "to_date")) <= 0;
    }

    /** Mails a text to the user (his e-mail, else his user name) and returns the address. */
    static String mail(Data data, JsonObject user, String subject, String body) {
        String to = user.has("email") ? Data.text(user, "email") : Data.text(user, "username");
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", subject);
        mail.addProperty("body", body);
        data.insert("mails", mail);
        return to;
    }

    static JsonObject message(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
