package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The RDR (remote dealer report) service of the area managers: its bearer-token log-in, the
 * dashboards (RAG status, metrics, dealers, RDR status), a dealer's counts, metrics and
 * initiatives, the dealer actions (phones, operational or not), the RDR form (items, drafts,
 * submission, the submitted form), the OMS-against-RDR figures of procurement, stock, leads and
 * sales, the dealers' action items with escalation, and the e-mail report.
 * Seed rows name their days as offsets from the day the back end starts ("day" keys), so the
 * figures are always current. OMS figures are counted from the tables; RDR figures are summed
 * from the RDR forms submitted in the asked range.
 */
public class Rdm {

    static final String RDR = "/api/v2/";
    static final String DAY = "yyyy-MM-dd";
    /** Achievement of at least this share of the target is green, of at least AMBER amber, else red. */
    static final int GREEN = 90, AMBER = 70;
    /** An open action item raised more than this many days ago is overdue. */
    static final int OVERDUE_DAYS = 7;
    /** The dealer metrics that make a dealer's RAG status, with their display names. */
    static final String[][] METRICS = {{"TotalSales", "Total Sales"}, {"TotalProc", "Total Procurement"},
            {"ProcContri", "Procurement Contribution"}, {"OMSConversion", "OMS Conversion"}};
    /** The "zero" lists: dealers whose metric (second) is nothing, with their display names. */
    static final String[][] ZEROS = {{"ZeroSales", "TotalSales", "Zero Sales Dealers"}, {"ZeroStock", "Stock", "Zero Stock Dealers"},
            {"ZeroOMSContribution", "OMSConversion", "Zero OMS Contribution Dealers"}};

    private static final Set<String> bearers = new HashSet<>();

    static void register(BackEnd b) {
        Data data = b.data;
        for (String table : new String[]{"rdr_procurement", "rdr_action_items", "web_leads", "private_leads", "stocks"}) days(data, table);

        b.route(RDR + "Auth", call -> {
            for (JsonObject client : data.table("rdr_clients")) {
                if (Data.text(client, "username").equals(Data.text(call.body, "username"))
                        && Data.text(client, "password").equals(Data.text(call.body, "password"))) {
                    String token = UUID.randomUUID().toString();
                    bearers.add(token);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("token", token);
                    return reply;
                }
            }
            call.status = 400;
            return BackEnd.failure("400", "Invalid client credentials");
        });

        // Dashboards of an area manager (asm_id in the body, asmId in the query).
        bearer(b, "Dashboard/GetTodaysRAGStatus", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject dealer : dealersOf(data, Data.text(call.body, "asm_id"))) {
                JsonObject row = new JsonObject();
                String code = Data.text(dealer, "dealer_code");
                row.addProperty("code", code);
                row.addProperty("name", Data.text(dealer, "dealer_display_name"));
                row.addProperty("today", rag(data, code, "actual"));
                row.addProperty("last_week", rag(data, code, "last_week_actual"));
                rows.add(row);
            }
            return withData(rows);
        });
        bearer(b, "Dashboard/GetMetricsWiseStatus", call -> metricsWise(data, dealersOf(data, Data.text(call.body, "asm_id"))));
        bearer(b, "Dashboard/GetDealerList", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject dealer : dealersOf(data, call.param("asmId"))) {
                String code = Data.text(dealer, "dealer_code");
                JsonObject rdr = rdrDealer(data, code), row = new JsonObject();
                row.addProperty("city", Data.text(dealer, "dealer_city"));
                row.addProperty("code", code);
                row.addProperty("name", Data.text(dealer, "dealer_display_name"));
                row.addProperty("type", Data.text(rdr, "dealer_type"));
                row.addProperty("rdr_status", todaysForm(data, code) == null ? "Pending" : "Completed");
                row.addProperty("is_operational", Data.text(rdr, "is_operational"));
                rows.add(row);
            }
            return withData(rows);
        });
        bearer(b, "Dashboard/GetRDRStatus", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject dealer : dealersOf(data, call.param("asmId"))) {
                String code = Data.text(dealer, "dealer_code");
                if (!call.param("dealerCode").isEmpty() && !call.param("dealerCode").equals(code)) continue;
                JsonObject form = todaysForm(data, code), row = new JsonObject();
                row.addProperty("code", code);
                row.addProperty("is_op", form != null && Data.text(form, "is_operational").equalsIgnoreCase("YES"));
                row.addProperty("status", form == null ? "Pending" : "Completed");
                rows.add(row);
            }
            return withData(rows);
        });

        // One dealer: counts, metrics, open initiatives.
        bearer(b, "Dealer/GetTotalCounts", call -> counts(data, call.param("dealerCode")));
        bearer(b, "Dealer/GetDealerMetrics", call -> {
            JsonArray rows = new JsonArray();
            for (String[] metric : METRICS) {
                JsonObject m = metric(data, call.param("dealerCode"), metric[0]);
                if (m == null) continue;
                JsonObject row = figure(Data.text(m, "actual"), Data.text(m, "target"));
                row.addProperty("metric", metric[1]);
                rows.add(row);
            }
            return withData(rows);
        });
        bearer(b, "Dealer/GetDealerInitiative", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject item : data.table("rdr_action_items")) {
                if (Data.text(item, "dealer_code").equals(call.param("dealerCode")) && !status(item).equals("Completed")) {
                    rows.add(initiative(item));
                }
            }
            return withData(rows);
        });
        bearer(b, "Dealer/CloseActionItem", call -> {
            JsonObject item = data.find("rdr_action_items", "action_id", Data.text(call.body, "id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("is_success", item != null);
            reply.addProperty("message", item == null ? "No such action item" : "Action item closed");
            if (item != null) item.addProperty("action_status", "Completed");
            return reply;
        });

        // Dealer actions of the dashboard's rows.
        bearer(b, "ThreeDot/GetDealerPhone", call -> {
            JsonObject rdr = rdrDealer(data, call.param("DealerCode"));
            return withData(rdr.has("contacts") ? rdr.getAsJsonArray("contacts") : new JsonArray());
        });
        bearer(b, "ThreeDot/SetDealerOperational", call -> {
            String code = call.param("DealerCode");
            if (data.find("rdr_dealers", "dealer_code", code) == null) return BackEnd.failure("400", "No such dealer");
            rdrDealer(data, code).addProperty("is_operational", "Yes");
            JsonObject form = todaysForm(data, code);
            if (form != null) {
                form.addProperty("is_operational", "YES");
                form.getAsJsonObject("report_for").addProperty("isOperational", "YES");
            }
            return reply("Dealer marked operational");
        });

        RdrForm.register(b);
        RdrFigures.register(b);

        // Action items of the dealers a user looks after (session token).
        b.route(RDR + "ActionItem/GetDealerActionItems", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            Set<String> codes = dealerCodes(data, user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : data.table("rdr_action_items")) {
                if (!codes.contains(Data.text(item, "dealer_code"))) continue;
                JsonObject row = item.deepCopy();
                row.addProperty("action_status", status(item));
                JsonObject dealer = data.find("dealers", "dealer_code", Data.text(item, "dealer_code"));
                row.addProperty("dealer_name", dealer == null ? "" : Data.text(dealer, "dealer_display_name"));
                rows.add(row);
            }
            JsonObject query = call.body.deepCopy();
            String[][] keys = {{"orderBy", "OrderBy"}, {"orderByReverse", "OrderByReverse"}, {"page", "Page"}, {"pageItems", "PageItems"}};
            for (String[] k : keys) if (query.has(k[0])) query.add(k[1], query.get(k[0]));
            return Query.page(Query.select(rows, query), query);
        });
        b.route(RDR + "ActionItem/Escalate", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject item = data.find("rdr_action_items", "action_id", Data.text(call.body, "action_id"));
            if (item == null || !dealerCodes(data, user).contains(Data.text(item, "dealer_code"))) {
                return BackEnd.failure("400", "No such action item");
            }
            if (Data.text(call.body, "comments").trim().isEmpty()) return BackEnd.failure("400", "Comments are required");
            item.addProperty("is_escalated", Data.text(call.body, "is_escalated"));
            item.addProperty("comments", Data.text(call.body, "comments"));
            return BackEnd.success("Action item escalated");
        });
        b.route(RDR + "ActionItem/GetPendingCount", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            Set<String> codes = dealerCodes(data, user);
            int count = 0;
            for (JsonObject item : data.table("rdr_action_items")) {
                if (codes.contains(Data.text(item, "dealer_code")) && !status(item).equals("Completed")) count++;
            }
            JsonObject reply = BackEnd.success("Pending action items");
            reply.addProperty("count", count);
            return reply;
        });

        // The dealer report by e-mail, sent to the signed-in user.
        b.route(RDR + "v3/api/franschisereport/sendemailrepor", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            if (data.find("dealers", "dealer_code", Data.text(call.body, "dealer_code")) == null) {
                return BackEnd.failure("400", "No such dealer");
            }
            JsonObject mail = call.body.deepCopy();
            mail.addProperty("to", Data.text(user, "username"));
            mail.addProperty("sent_on", today());
            data.insert("rdr_emails", mail);
            return BackEnd.success("Report sent");
        });
    }

    /** A route of the RDR service that needs the bearer token of Auth. */
    static void bearer(BackEnd b, String path, BackEnd.Handler handler) {
        b.route(RDR + path, call -> {
            String auth = call.authorization == null ? "" : call.authorization;
            if (!auth.startsWith("Bearer ") || !bearers.contains(auth.substring(7))) {
                call.status = 401;
                return BackEnd.failure("401", "Unauthorized");
            }
            return handler.handle(call);
        });
    }

    static JsonObject metricsWise(Data data, List<JsonObject> dealers) {
        JsonObject reply = new JsonObject();
        JsonArray overall = new JsonArray();
        for (String[] metric : METRICS) {
            JsonArray rows = new JsonArray();
            double actual = 0, target = 0;
            for (JsonObject dealer : dealers) {
                JsonObject m = metric(data, Data.text(dealer, "dealer_code"), metric[0]);
                if (m == null) continue;
                rows.add(dealerFigure(dealer, m));
                actual += number(Data.text(m, "actual"));
                target += number(Data.text(m, "target"));
            }
            reply.add(metric[0], rows);
            overall.add(overall(metric[0], metric[1], figure(whole(actual), whole(target))));
        }
        for (String[] zero : ZEROS) {
            JsonArray rows = new JsonArray();
            for (JsonObject dealer : dealers) {
                JsonObject m = metric(data, Data.text(dealer, "dealer_code"), zero[1]);
                if (m != null && number(Data.text(m, "actual")) == 0) rows.add(dealerFigure(dealer, m));
            }
            reply.add(zero[0], rows);
            overall.add(overall(zero[0], zero[2], figure(String.valueOf(rows.size()), String.valueOf(dealers.size()))));
        }
        reply.add("OverallMetric", overall);
        return reply;
    }

    static JsonObject overall(String metric, String display, JsonObject figure) {
        figure.remove("status");
        figure.addProperty("metric", metric);
        figure.addProperty("display", display);
        return figure;
    }

    static JsonObject dealerFigure(JsonObject dealer, JsonObject m) {
        JsonObject row = figure(Data.text(m, "actual"), Data.text(m, "target"));
        row.addProperty("dealer_code", Data.text(dealer, "dealer_code"));
        row.addProperty("dealer_name", Data.text(dealer, "dealer_display_name"));
        return row;
    }

    /** actual, target, the percentage achieved (whole) and its RAG status. */
    static JsonObject figure(String actual, String target) {
        long percent = number(target) == 0 ? 0 : Math.round(number(actual) * 100 / number(target));
        JsonObject row = new JsonObject();
        row.addProperty("actual", actual);
        row.addProperty("target", target);
        row.addProperty("percentage", String.valueOf(percent));
        row.addProperty("status", percent >= GREEN ? "Green" : percent >= AMBER ? "Amber" : "Red");
        return row;
    }

    /** A dealer's RAG status: the worst status among its metrics, by the given actual column. */
    static String rag(Data data, String code, String actualColumn) {
        int worst = 0;
        String[] names = {"Green", "Amber", "Red"};
        for (String[] metric : METRICS) {
            JsonObject m = metric(data, code, metric[0]);
            if (m == null) continue;
            int s = java.util.Arrays.asList(names).indexOf(Data.text(figure(Data.text(m, actualColumn), Data.text(m, "target")), "status"));
            worst = Math.max(worst, s);
        }
        return names[worst];
    }

    static JsonObject counts(Data data, String code) {
        String monthStart = monthStart(), today = today();
        int stocks = 0, certified = 0, booked = 0, web = 0, webFollowUp = 0, walkIn = 0, walkInFollowUp = 0, sales = 0, warranty = 0;
        for (JsonObject s : data.table("stocks")) {
            if (!Data.text(s, "dealer_code").equals(code)) continue;
            // as the booked list selects: booked this month, of mfc or p&s, sold or not
            if (isTrue(s, "is_booked") && Data.text(s, "book_date").compareTo(monthStart) >= 0
                    && java.util.Arrays.asList("mfc", "p&s").contains(Data.text(s, "stock_source"))) booked++;
            if (isTrue(s, "is_sold")) continue;
            stocks++;
            if (isTrue(s, "is_certified")) certified++;
        }
        for (JsonObject l : data.table("web_leads")) {
            if (!Data.text(l, "dispatched.target_id").equals(code)) continue;
            if (Data.text(l, "leads.created_at").compareTo(monthStart) >= 0) web++;
            if (Data.text(l, "dispatched.followup_date").compareTo(today + " 23:59:59") <= 0 && open(Data.text(l, "dispatched.status"))) webFollowUp++;
        }
        for (JsonObject l : data.table("private_leads")) {
            if (!Data.text(l, "dealer_id").equals(code)) continue;
            walkIn++;
            if (Data.text(l, "follow_date").compareTo(today) <= 0 && open(Data.text(l, "lead_status"))) walkInFollowUp++;
        }
        for (JsonObject s : data.table("sales")) {
            if (!Data.text(s, "dealer_code").equals(code) || !isTrue(s, "sold") || Data.text(s, "sold_date").compareTo(monthStart) < 0) continue;
            sales++;
            if (!Data.text(s, "warranty_number").isEmpty()) warranty++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalStocksCount", stocks);
        reply.addProperty("certifiedStocksCount", certified);
        reply.addProperty("bookedStocksCount", booked);
        reply.addProperty("totalWebLeadsCount", web);
        reply.addProperty("totalPrivateLeadsCount", walkIn);
        reply.addProperty("followUpWebLeadsCount", webFollowUp);
        reply.addProperty("followUpWalkinLeadsCount", walkInFollowUp);
        reply.addProperty("totalSalesCount", sales);
        reply.addProperty("warrantySalesCount", warranty);
        reply.addProperty("nonWarrantySalesCount", sales - warranty);
        return reply;
    }

    /** A lead still to be followed up: not closed, lost, sold or otherwise finished. */
    static boolean open(String status) {
        return !java.util.Arrays.asList("closed", "lost", "sold", "bought", "notinterested", "not-interested", "finalised")
                .contains(status.toLowerCase(Locale.US));
    }

    /** An action item's status as of today: Completed, Overdue (open past OVERDUE_DAYS) or Pending. */
    static String status(JsonObject item) {
        if (Data.text(item, "action_status").equals("Completed")) return "Completed";
        return Data.text(item, "rdr_submitted_date").compareTo(day(-OVERDUE_DAYS)) < 0 ? "Overdue" : "Pending";
    }

    static JsonObject initiative(JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("action_id", item.get("action_id").getAsInt());
        row.addProperty("category", Data.text(item, "category"));
        row.addProperty("actionitem", Data.text(item, "actionitem"));
        row.addProperty("remarks", Data.text(item, "remarks"));
        return row;
    }

    /** The dealers of an area manager. */
    static List<JsonObject> dealersOf(Data data, String asmId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dealer : data.table("dealers")) if (!asmId.isEmpty() && Data.text(dealer, "asm_id").equals(asmId)) rows.add(dealer);
        return rows;
    }

    /** The dealers a user looks after: his own, or those of the area managers he is or heads. */
    static Set<String> dealerCodes(Data data, JsonObject user) {
        Set<String> codes = new HashSet<>();
        if (!Data.text(user, "dealer_code").isEmpty()) codes.add(Data.text(user, "dealer_code"));
        for (JsonObject am : Asm.areaManagers(data, user)) {
            for (JsonObject dealer : dealersOf(data, Data.text(am, "user_id"))) codes.add(Data.text(dealer, "dealer_code"));
        }
        return codes;
    }

    /** The RDR service's own record of a dealer (type, operational, contacts, targets). */
    static JsonObject rdrDealer(Data data, String code) {
        JsonObject rdr = data.find("rdr_dealers", "dealer_code", code);
        return rdr == null ? new JsonObject() : rdr;
    }

    static JsonObject metric(Data data, String code, String metric) {
        for (JsonObject m : data.table("rdr_metrics")) {
            if (Data.text(m, "dealer_code").equals(code) && Data.text(m, "metric").equals(metric)) return m;
        }
        return null;
    }

    /** The RDR form submitted for a dealer today, or null. */
    static JsonObject todaysForm(Data data, String code) {
        for (JsonObject form : data.table("rdr_forms")) {
            if (Data.text(form, "dealer_code").equals(code) && Data.text(form, "created_on").equals(today())) return form;
        }
        return null;
    }

    /**
     * Turns a table's day offsets into dates of the running back end: "day" becomes "date" and
     * "x_day" becomes "x", with the time of "x_time" when the row has one.
     */
    static void days(Data data, String table) {
        for (JsonObject row : data.table(table)) {
            for (String key : new ArrayList<>(row.keySet())) {
                if (!key.endsWith("_day") && !key.equals("day")) continue;
                String column = key.equals("day") ? "date" : key.substring(0, key.length() - 4);
                String time = row.has(column + "_time") ? " " + Data.text(row, column + "_time") : "";
                row.addProperty(column, day(row.remove(key).getAsInt()) + time);
            }
        }
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(DAY, Locale.US).format(c.getTime());
    }

    static String today() {
        return day(0);
    }

    static String monthStart() {
        return today().substring(0, 8) + "01";
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String whole(double n) {
        return n == Math.floor(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    static boolean isTrue(JsonObject row, String key) {
        String v = Data.text(row, key);
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes");
    }

    static JsonObject withData(JsonElement rows) {
        JsonObject reply = new JsonObject();
        reply.add("data", rows);
        return reply;
    }

    static JsonObject reply(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }
}
