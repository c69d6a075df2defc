package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The area manager's reports on his dealers: dealer visit reports ("dealer_visits": the points
 * discussed, where and when, the follow-up date), weekly reports ("weekly_reports", one per dealer
 * and week), either listed for a dealer and date range or mailed to him; the monthly targets of a
 * dealer ("monthly_targets") and the dealer's performance of the month against them, counted from
 * the stock, sales and leads tables.
 */
public class Reports {

    static final String MFC = Accounts.MFC;
    /** The targets of a month, as MonthlyTargetActivity sends them. */
    static final String[] TARGETS = {"opening_stock", "sales_plan", "proc_plan", "warranty_units", "warranty_values", "walkins",
            "debtor_warranty_units", "debtor_roi", "proc_iep", "proc_ncd", "proc_cpt", "sub_category", "oms_leads", "oms_conversions"};

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(MFC + "asm/dealer-visit/create", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            if (!Rdm.dealerCodes(data, user).contains(Data.text(call.body, "dealer_code"))) return Asm.message("FAILURE", "Select a dealer of yours");
            JsonArray points = call.body.getAsJsonArray("points");
            if (points == null || points.size() == 0) return Asm.message("FAILURE", "A visit report needs the points discussed");
            JsonObject visit = call.body.deepCopy();
            visit.addProperty("id", nextId(data, "dealer_visits"));
            visit.addProperty("created_on", Asm.now());
            visit.addProperty("user_id", Data.text(user, "user_id"));
            data.insert("dealer_visits", visit);
            return Asm.message("SUCCESS", "Dealer visit report submitted");
        });
        b.route(MFC + "asm/dealer-visit/list", call -> {
            JsonObject user = Accounts.user(data, call);
            return user == null ? Accounts.unauthorized() : reports(data, user, "dealer_visits", call.body);
        });
        b.route(MFC + "asm/dealer-visit/email/*", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject visit = own(data, user, "dealer_visits", call.path);
            if (visit == null) return Asm.message("FAILURE", "No such report");
            StringBuilder body = new StringBuilder("Dealer " + Data.text(visit, "dealer_code") + ", visited " + Data.text(visit, "created_on")
                    + " at " + Data.text(visit, "latitude") + "," + Data.text(visit, "longitude") + ", follow-up " + Data.text(visit, "follow_up_date") + "\n");
            for (JsonElement p : visit.getAsJsonArray("points")) {
                JsonObject point = p.getAsJsonObject();
                body.append(String.join(" | ", Data.text(point, "focus_area"), Data.text(point, "points_discussed"), Data.text(point, "action_plan"),
                        Data.text(point, "responsibility"), Data.text(point, "target_date"))).append('\n');
            }
            return Asm.message("SUCCESS", "Report sent to " + Asm.mail(data, user, "Dealer visit report " + Data.text(visit, "id"), body.toString()));
        });
        b.route(MFC + "asm/weekly-report/create", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonArray reports = JsonParser.parseString(new String(call.raw, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement r : reports) {
                JsonObject report = r.getAsJsonObject();
                for (JsonObject done : data.table("weekly_reports")) {
                    if (Data.text(done, "dealer_code").equals(Data.text(report, "dealer_code")) && Data.text(done, "to_date").equals(Data.text(report, "to_date"))) {
                        return Asm.message("FAILURE", "The weekly report on " + Data.text(report, "dealer_name") + " for the week to "
                                + Data.text(report, "to_date") + " is already submitted");
                    }
                }
            }
            for (JsonElement r : reports) {
                JsonObject report = r.getAsJsonObject().deepCopy();
                report.addProperty("id", nextId(data, "weekly_reports"));
                report.addProperty("created_on", Asm.now());
                report.addProperty("user_id", Data.text(user, "user_id"));
                report.addProperty("user_type", Data.text(user, "user_type"));
                data.insert("weekly_reports", report);
            }
            return Asm.message("SUCCESS", reports.size() + " weekly reports submitted");
        });
        b.route(MFC + "asm/weekly-report/list", call -> {
            JsonObject user = Accounts.user(data, call);
            return user == null ? Accounts.unauthorized() : reports(data, user, "weekly_reports", call.body);
        });
        b.route(MFC + "asm/weekly-report/email/*", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject report = own(data, user, "weekly_reports", call.path);
            if (report == null) return Asm.message("FAILURE", "No such report");
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : report.entrySet()) body.append(e.getKey()).append(": ").append(Data.text(report, e.getKey())).append('\n');
            return Asm.message("SUCCESS", "Report sent to " + Asm.mail(data, user, "Weekly report " + Data.text(report, "dealer_name")
                    + " " + Data.text(report, "form_date") + " to " + Data.text(report, "to_date"), body.toString()));
        });
        b.route(MFC + "asm/monthly-target", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(call.body, "dealer_code");
            if (!Rdm.dealerCodes(data, user).contains(code)) return Asm.message("FAILURE", "Select a dealer of yours");
            JsonObject target = targets(data, code, Data.text(call.body, "month"));
            if (target == null) {
                target = new JsonObject();
                data.insert("monthly_targets", target);
            }
            target.addProperty("dealer_code", code);
            target.addProperty("month", Data.text(call.body, "month"));
            for (String key : TARGETS) target.addProperty(key, Data.text(call.body, key));
            return Asm.message("SUCCESS", "Targets saved");
        });
        b.route(MFC + "asm/dealer-performance", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(call.body, "dealer_code"), month = Data.text(call.body, "month");
            JsonObject reply = new JsonObject();
            reply.addProperty("Status", "success");
            JsonArray rows = new JsonArray();
            JsonObject dealer = data.find("dealers", "dealer_code", code);
            if (dealer != null && Rdm.dealerCodes(data, user).contains(code)) rows.add(performance(data, dealer, month));
            reply.add("data", rows);
            return reply;
        });
    }

    /** A dealer's reports of a table created from from_date to to_date, of the dealers the user looks after. */
    static JsonArray reports(Data data, JsonObject user, String table, JsonObject request) {
        JsonArray rows = new JsonArray();
        String code = Data.text(request, "dealer_code");
        for (JsonObject report : data.table(table)) {
            if (Data.text(report, "dealer_code").equals(code) && (Rdm.dealerCodes(data, user).contains(code) || code.equals("Others"))
                    && Asm.within(Data.text(report, "created_on"), request)) rows.add(report);
        }
        return rows;
    }

    /** The report of a table whose id ends the path, if the user made it. */
    static JsonObject own(Data data, JsonObject user, String table, String path) {
        JsonObject report = data.find(table, "id", path.substring(path.lastIndexOf('/') + 1));
        return report != null && Data.text(report, "user_id").equals(Data.text(user, "user_id")) ? report : null;
    }

    static long nextId(Data data, String table) {
        long id = 0;
        for (JsonObject row : data.table(table)) id = Math.max(id, row.get("id").getAsLong());
        return id + 1;
    }

    static JsonObject targets(Data data, String code, String month) {
        for (JsonObject t : data.table("monthly_targets")) {
            if (Data.text(t, "dealer_code").equals(code) && Data.text(t, "month").equals(month)) return t;
        }
        return null;
    }

    /** The dealer's parameters of a month (yyyy-MM): each [actual, target], the targets 0 until set. */
    static JsonObject performance(Data data, JsonObject dealer, String month) {
        String code = Data.text(dealer, "dealer_code"), start = month + "-01";
        int opening = 0, closing = 0, procured = 0, sold = 0, warranties = 0, warrantyValue = 0, iep = 0, cpt = 0, walkins = 0, omsLeads = 0, omsSold = 0;
        for (JsonObject stock : data.table("stocks")) {
            if (!Data.text(stock, "dealer_code").equals(code) || Stock.isTrue(stock, "is_sold")) continue;
            String posted = Data.text(stock, "posted_date"), source = Data.text(stock, "stock_source");
            if (posted.compareTo(start) < 0) opening++;
            if (posted.startsWith(month)) {
                procured++;
                if (source.equalsIgnoreCase("iep")) iep++;
                if (source.equalsIgnoreCase("cpt")) cpt++;
            }
            closing++;
        }
        for (JsonObject sale : data.table("sales")) {
            if (!Data.text(sale, "dealer_code").equals(code) || !Data.text(sale, "sold_date").startsWith(month)) continue;
            sold++;
            if (!Data.text(sale, "warranty_type").isEmpty()) warranties++;
            warrantyValue += (int) Rdm.number(Data.text(sale, "warranty_amount"));
        }
        for (JsonObject lead : data.table("private_leads")) {
            if (Data.text(lead, "dealer_id").equals(code) && Data.text(lead, "lead_type").equalsIgnoreCase("sales") && Data.text(lead, "created_at").startsWith(month)) walkins++;
        }
        for (JsonObject lead : data.table("web_leads")) {
            if (Data.text(lead, "dispatched.target_id").equals(code) && Data.text(lead, "leads.lead_type").equals("USEDCARSALES")
                    && Data.text(lead, "leads.created_at").startsWith(month)) {
                omsLeads++;
                if (Data.text(lead, "dispatched.status").equalsIgnoreCase("closed")) omsSold++;
            }
        }
        JsonObject t = targets(data, code, month);
        if (t == null) t = new JsonObject();
        int salesPlan = target(t, "sales_plan"), walkinPlan = target(t, "walkins");
        JsonObject p = new JsonObject();
        p.add("Opening_Stock", pair(opening, target(t, "opening_stock")));
        p.add("Sales_Plan", pair(sold, salesPlan));
        p.add("Procurement_Plan", pair(procured, target(t, "proc_plan")));
        p.add("Closing_Stock", pair(closing, target(t, "opening_stock") + target(t, "proc_plan") - salesPlan));
        p.add("Warranty_Units", pair(warranties, target(t, "warranty_units")));
        p.add("Warranty_Value", pair(warrantyValue, target(t, "warranty_values")));
        p.add("Procurement_from_IEP", pair(iep, target(t, "proc_iep")));
        p.add("Procurement_from_CPT", pair(cpt, target(t, "proc_cpt")));
        p.add("Walk_ins", pair(walkins, walkinPlan));
        p.add("Sales_Conversion", pair(percent(sold, walkins), percent(salesPlan, walkinPlan)));
        p.add("OMS_Leads", pair(omsLeads, target(t, "oms_leads")));
        p.add("Conversion_through_OMS_Leads", pair(omsSold, target(t, "oms_conversions")));
        JsonObject row = new JsonObject();
        row.addProperty("Dealer_name", Data.text(dealer, "dealer_display_name"));
        row.addProperty("dealer_code", code);
        row.add("Parameters", p);
        return row;
    }

    static int target(JsonObject targets, String key) {
        return (int) Rdm.number(Data.text(targets, key));
    }

    static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    static JsonArray pair(int actual, int target) {
        JsonArray a = new JsonArray();
        a.add(actual);
        a.add(target);
        return a;
    }
}
