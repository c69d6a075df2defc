package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The dealer's home: its counts (warranty balance, store stock, stock older than 30 days, today's
 * private-lead follow-ups of sales and of procurement) and its notifications (ageing stock, today's
 * follow-ups, today's new leads, stock without photos), all counted from the tables.
 */
public class Home {

    static final String MFC = Accounts.MFC;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Stock in the store longer than this many days is old. */
    static final int OLD_DAYS = 30;

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(MFC + "dashboard/dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(user, "dealer_code");
            List<JsonObject> store = store(data, code);
            JsonObject reply = BackEnd.success("ok");
            reply.addProperty("warranty_balance", Payments.balance(data, code));
            reply.addProperty("total_stock_count", store.size());
            reply.addProperty("total_old_stock_count", old(store).size());
            reply.addProperty("private_leads_followup_count", privateFollowUps(data, code, "sales").size());
            reply.addProperty("private_leads_followup_count_procurement", privateFollowUps(data, code, "procurement").size());
            return reply;
        });
        b.route(MFC + "dealer/pull-notifications", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(user, "dealer_code"), since = Data.text(call.body, "fromdate"), now = format(new Date());
            List<JsonObject> store = store(data, code), old = old(store), noPhotos = new ArrayList<>();
            String turnedOld = "", lastPosted = "", lastLead = "";
            for (JsonObject stock : old) turnedOld = max(turnedOld, plusDays(Data.text(stock, "posted_date"), OLD_DAYS + 1));
            for (JsonObject stock : store) {
                if (Rdm.number(Data.text(stock, "photo_count")) == 0) {
                    noPhotos.add(stock);
                    lastPosted = max(lastPosted, Data.text(stock, "posted_date"));
                }
            }
            int followUps = privateFollowUps(data, code, "sales").size(), newLeads = 0;
            for (JsonObject lead : data.table("web_leads")) {
                if (!Data.text(lead, "dispatched.target_id").equals(code) || !Data.text(lead, "leads.lead_type").equals("USEDCARSALES")) continue;
                if (Data.text(lead, "dispatched.followup_date").startsWith(Rdm.today())) followUps++;
                if (Data.text(lead, "leads.created_at").startsWith(Rdm.today())) {
                    newLeads++;
                    lastLead = max(lastLead, Data.text(lead, "leads.created_at"));
                }
            }
            JsonObject sections = new JsonObject();
            sections.add("AgeingStock", notice(old.size(), plural(old.size(), "stock") + " older than " + OLD_DAYS + " days in your store", turnedOld, since));
            sections.add("LeadFollowUp", notice(followUps, plural(followUps, "lead") + " to Follow up today", Rdm.today() + " 00:00:00", since));
            // a lead of later today counts as sent now
            sections.add("NewLead", notice(newLeads, plural(newLeads, "new lead") + " for you today", min(lastLead, now), since));
            sections.add("ImageUploadRemainder", notice(noPhotos.size(), plural(noPhotos.size(), "stock") + " missing images, add their photos", lastPosted, since));
            JsonObject reply = BackEnd.success("ok");
            reply.add("data", sections);
            return reply;
        });
    }

    /** The dealer's stock in the store: not booked, not sold. */
    static List<JsonObject> store(Data data, String code) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stock : data.table("stocks")) {
            if (Data.text(stock, "dealer_code").equals(code) && !Stock.isTrue(stock, "is_booked") && !Stock.isTrue(stock, "is_sold")) rows.add(stock);
        }
        return rows;
    }

    static List<JsonObject> old(List<JsonObject> store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stock : store) if (Stock.age(Data.text(stock, "posted_date")) > OLD_DAYS) rows.add(stock);
        return rows;
    }

    /** The dealer's private leads of a type (sales, procurement) to follow up today. */
    static List<JsonObject> privateFollowUps(Data data, String code, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lead : data.table("private_leads")) {
            if (Data.text(lead, "dealer_id").equals(code) && Data.text(lead, "lead_type").equalsIgnoreCase(type)
                    && Data.text(lead, "follow_date").startsWith(Rdm.today())) {
                rows.add(lead);
            }
        }
        return rows;
    }

    /** A notification as the app reads it, or none when there is nothing to tell or it was sent before "since". */
    static JsonObject notice(int count, String message, String sent, String since) {
        if (count == 0 || sent.isEmpty() || sent.compareTo(since) < 0) return null;
        JsonObject n = new JsonObject();
        n.addProperty("Message", message);
        n.addProperty("sent", "true");
        n.addProperty("SentTime", sent);
        return n;
    }

    static String plural(int n, String thing) {
        return n + " " + thing + (n == 1 ? "" : "s");
    }

    static String plusDays(String date, int days) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            c.add(Calendar.DATE, days);
            return format(c.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat(TIME, Locale.US).format(date);
    }

    static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    static String min(String a, String b) {
        return a.isEmpty() || a.compareTo(b) <= 0 ? a : b;
    }
}
