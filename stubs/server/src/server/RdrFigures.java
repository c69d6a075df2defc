package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.TreeMap;

/**
 * The OMS-against-RDR figures of a dealer for a date range ({code, from_date, to_date}), one row
 * per particular: procurement (CPT, IEP, self), stock (store, booked), web and walk-in leads and
 * their follow-ups, sales and warranty. OMS counts come from the tables (procurements, stocks,
 * leads, sales); RDR figures are the sums of what the RDR forms submitted in the range report, "-"
 * where the form asks nothing.
 */
public class RdrFigures {

    /** Procurement particulars: name, OMS column of rdr_procurement, RDR key prefix of the form. */
    static final String[][] CHANNEL_ROWS = {{"ProcuredThrough", "procured", "procuredActual"}, {"NoOfAuctions", "auctions", "liveAuctions"},
            {"VehicleNotAsPerRequirement", "not_as_per_requirement", "vehicleNotPerRequirement"}, {"NoOfBids", "bids", "auctionsBid"},
            {"NoOfHighestBids", "highest_bids", "auctionsWon"}, {"VehiclesUnderNegotiation", "negotiations", "negotiations"}};
    /** Lead statuses of the follow-up rows, after the pending row. */
    static final String[][] STATUS_ROWS = {{"Hot", "hot"}, {"Warm", "warm"}, {"WalkIn", "walk-in"}, {"TestDrive", "test drive taken"}, {"Cold", "cold"}};

    static void register(BackEnd b) {
        Data data = b.data;
        for (String channel : new String[]{"CPT", "IEP"}) {
            Rdm.bearer(b, "PandSDashboard/Get" + channel, call -> range(call, (code, from, to) -> {
                JsonArray rows = new JsonArray();
                String suffix = channel.equals("CPT") ? "Cpt" : "Iep";
                for (String[] r : CHANNEL_ROWS) {
                    rows.add(row(r[0] + (r[0].equals("ProcuredThrough") ? channel : ""), procurement(data, code, channel, r[1], from, to),
                            forms(data, code, from, to, "procurement", r[2] + suffix)));
                }
                return rows;
            }));
        }
        Rdm.bearer(b, "PandSDashboard/GetSelf", call -> range(call, (code, from, to) -> {
            JsonArray rows = new JsonArray();
            rows.add(row("SelfProcurement", procurement(data, code, "SELF", "procured", from, to), forms(data, code, from, to, "procurement", "selfProcurement")));
            rows.add(row("TotalProcurement", procurement(data, code, "", "procured", from, to), forms(data, code, from, to, "procurement", "totalProcurementToday")));
            rows.add(row("ProcurementthroughAMsupport", procurement(data, code, "AM", "procured", from, to), forms(data, code, from, to, "procurement", "procuredAmSupport")));
            return rows;
        }));
        Rdm.bearer(b, "PandSDashboard/GetStoreStock", call -> range(call, (code, from, to) -> {
            int store = 0, paidUp = 0, parkSell = 0, certified = 0, noImage = 0, over30 = 0, over60 = 0, onWebsite = 0;
            for (JsonObject s : data.table("stocks")) {
                String posted = Data.text(s, "posted_date");
                if (!Data.text(s, "dealer_code").equals(code) || Rdm.isTrue(s, "is_sold") || posted.compareTo(to + " 23:59:59") > 0) continue;
                store++;
                if (Data.text(s, "stock_source").equalsIgnoreCase("p&s")) parkSell++;
                else paidUp++;
                if (Rdm.isTrue(s, "is_certified")) certified++;
                if (Rdm.number(Data.text(s, "photo_count")) == 0) noImage++;
                if (posted.compareTo(Rdm.day(-30)) < 0) over30++;
                if (posted.compareTo(Rdm.day(-60)) < 0) over60++;
                if (Rdm.isTrue(s, "is_display")) onWebsite++;
            }
            JsonArray rows = new JsonArray();
            rows.add(row("StoreStock", store, forms(data, code, from, to, "sales", "actualStock")));
            rows.add(row("PaidUpStock", paidUp, "-"));
            rows.add(row("ParkAndSellStock", parkSell, forms(data, code, from, to, "sales", "parkSellStock")));
            rows.add(row("Certified", certified, forms(data, code, from, to, "sales", "certifiedStocks")));
            rows.add(row("WithoutImage", noImage, "-"));
            rows.add(row("Above30Days", over30, "-"));
            rows.add(row("Above60Days", over60, "-"));
            rows.add(row("OnMFCWebsite", onWebsite, "-"));
            return rows;
        }));
        Rdm.bearer(b, "PandSDashboard/GetBookedStock", call -> range(call, (code, from, to) -> {
            int booked = 0;
            for (JsonObject s : data.table("stocks")) {
                if (Data.text(s, "dealer_code").equals(code) && Rdm.isTrue(s, "is_booked") && !Rdm.isTrue(s, "is_sold")
                        && Data.text(s, "posted_date").compareTo(to + " 23:59:59") <= 0) booked++;
            }
            JsonArray rows = new JsonArray();
            rows.add(row("BookedStock", booked, forms(data, code, from, to, "sales", "bookingsInHand")));
            rows.add(row("BookingThroughOMS", booked, forms(data, code, from, to, "sales", "bookingThruOms")));
            return rows;
        }));

        Rdm.bearer(b, "Leads/GetWebLeads", call -> range(call, (code, from, to) -> {
            JsonArray rows = new JsonArray();
            rows.add(row("WebLeads", webLeads(data, code, from, to, "created", ""), forms(data, code, from, to, "sales", "omsLeads")));
            rows.add(row("FollowUpPending", webLeads(data, code, from, to, "created", "pending"), "-"));
            rows.add(row("New", webLeads(data, code, from, to, "created", "new"), "-"));
            rows.add(row("Qualified", webLeads(data, code, from, to, "created", "qualified"), forms(data, code, from, to, "sales", "qualLeadsFromCre")));
            rows.add(row("Closed", webLeads(data, code, from, to, "created", "closed"), "-"));
            rows.add(row("Repeat", webLeads(data, code, from, to, "created", "repeat"), forms(data, code, from, to, "sales", "repeatLeads")));
            return rows;
        }));
        Rdm.bearer(b, "Leads/GetFollowUpPendingWebLeads", call -> range(call, (code, from, to) -> followUps(data, code, from, to, true)));
        Rdm.bearer(b, "Leads/GetFollowUpPendingTodayWebLeads", call -> Rdm.withData(followUps(data, Data.text(call.body, "code"), Rdm.today(), Rdm.today(), true)));
        Rdm.bearer(b, "Leads/GetWalkInLeads", call -> range(call, (code, from, to) -> {
            JsonArray rows = new JsonArray();
            rows.add(row("WalkInLeads", walkIns(data, code, from, to, "lead_date2", ""), forms(data, code, from, to, "sales", "walkins")));
            return rows;
        }));
        Rdm.bearer(b, "Leads/GetFollowUpPendingWalkInLeads", call -> range(call, (code, from, to) -> followUps(data, code, from, to, false)));
        Rdm.bearer(b, "Leads/GetFollowUpPendingTodayWalkInLeads", call -> Rdm.withData(followUps(data, Data.text(call.body, "code"), Rdm.today(), Rdm.today(), false)));
        Rdm.bearer(b, "Leads/GetSalesDetails", call -> range(call, (code, from, to) -> {
            int sold = 0, retail = 0;
            for (JsonObject s : sold(data, code, from, to)) {
                sold++;
                if (!Data.text(s, "source").equalsIgnoreCase("p&s")) retail++;
            }
            JsonArray rows = new JsonArray();
            rows.add(row("Sales", sold, forms(data, code, from, to, "sales", "totalSales")));
            rows.add(row("Retail", retail, forms(data, code, from, to, "sales", "retailSales")));
            rows.add(row("ConversionThroughOMS", "-", forms(data, code, from, to, "sales", "convOms")));
            rows.add(row("ConversionOutOfCRE", "-", forms(data, code, from, to, "sales", "convLeadsFromCre")));
            return rows;
        }));
        Rdm.bearer(b, "Leads/GetWarrantyTypes", call -> range(call, (code, from, to) -> {
            TreeMap<String, Integer> types = new TreeMap<>();
            int warranty = 0;
            for (JsonObject s : sold(data, code, from, to)) {
                if (Data.text(s, "warranty_number").isEmpty()) continue;
                warranty++;
                types.merge(Data.text(s, "warranty_type"), 1, Integer::sum);
            }
            JsonArray rows = new JsonArray();
            rows.add(row("warranty_sales", warranty, forms(data, code, from, to, "stack", "warrantyUnits")));
            for (String type : types.keySet()) rows.add(row(type, types.get(type), "-"));
            return rows;
        }));
        Rdm.bearer(b, "Leads/GetWarrantyRevenue", call -> range(call, (code, from, to) -> {
            double revenue = 0;
            for (JsonObject s : sold(data, code, from, to)) revenue += Rdm.number(Data.text(s, "warranty_amount"));
            JsonArray rows = new JsonArray();
            rows.add(row("WarrantyRevenue", revenue, forms(data, code, from, to, "stack", "warrantyValue")));
            return rows;
        }));
    }

    interface Figures {
        JsonArray rows(String code, String from, String to);
    }

    /** The rows of a {code, from_date, to_date} request; the range is required. */
    static Object range(BackEnd.Call call, Figures figures) {
        String code = Data.text(call.body, "code"), from = Data.text(call.body, "from_date"), to = Data.text(call.body, "to_date");
        if (from.isEmpty() || to.isEmpty() || from.compareTo(to) > 0) return BackEnd.failure("400", "A valid date range is required");
        return Rdm.withData(figures.rows(code, from, to));
    }

    static JsonObject row(String particulars, Object oms, String rdr) {
        JsonObject row = new JsonObject();
        row.addProperty("particulars", particulars);
        row.addProperty("oms", oms instanceof Number ? Rdm.whole(((Number) oms).doubleValue()) : String.valueOf(oms));
        row.addProperty("rdr", rdr);
        row.addProperty("target", "");
        return row;
    }

    /** A dealer's procurement of a channel ("" for all) in the range: the sum of a column. */
    static double procurement(Data data, String code, String channel, String column, String from, String to) {
        double sum = 0;
        for (JsonObject p : data.table("rdr_procurement")) {
            String day = Data.text(p, "date");
            if (Data.text(p, "dealer_code").equals(code) && (channel.isEmpty() || Data.text(p, "channel").equals(channel))
                    && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) sum += Rdm.number(Data.text(p, column));
        }
        return sum;
    }

    /** The sum of a page value over the RDR forms submitted in the range. */
    static String forms(Data data, String code, String from, String to, String page, String key) {
        double sum = 0;
        for (JsonObject form : data.table("rdr_forms")) {
            String day = Data.text(form, "created_on");
            if (Data.text(form, "dealer_code").equals(code) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && form.has(page)) {
                sum += Rdm.number(Data.text(form.getAsJsonObject(page), key));
            }
        }
        return Rdm.whole(sum);
    }

    /**
     * A dealer's sales web leads (not procurement's) with their created ("created") or follow-up
     * ("followup") date in the
     * range, of a kind: "" all, "pending" still open, "new" new or open, "qualified" hot or warm,
     * "closed" closed, lost or sold, "repeat" repeat leads, else that status.
     */
    static double webLeads(Data data, String code, String from, String to, String date, String kind) {
        int n = 0;
        String column = date.equals("created") ? "leads.created_at" : "dispatched.followup_date";
        for (JsonObject l : data.table("web_leads")) {
            String day = Data.text(l, column);
            if (Data.text(l, "dispatched.target_id").equals(code) && !Data.text(l, "leads.lead_type").equals("PROCUREMENT") && day.compareTo(from) >= 0 && day.compareTo(to + " 23:59:59") <= 0
                    && kind(Data.text(l, "dispatched.status"), Rdm.isTrue(l, "leads.is_repeat"), kind)) n++;
        }
        return n;
    }

    /** A dealer's walk-in (private) leads with the date column in the range, of a kind as above. */
    static double walkIns(Data data, String code, String from, String to, String column, String kind) {
        int n = 0;
        for (JsonObject l : data.table("private_leads")) {
            String day = Data.text(l, column);
            if (Data.text(l, "dealer_id").equals(code) && day.compareTo(from) >= 0 && day.compareTo(to + " 23:59:59") <= 0
                    && kind(Data.text(l, "lead_status"), false, kind)) n++;
        }
        return n;
    }

    static boolean kind(String status, boolean repeat, String kind) {
        String s = status.toLowerCase(Locale.US);
        switch (kind) {
            case "":
                return true;
            case "pending":
                return Rdm.open(s);
            case "new":
                return s.equals("new") || s.equals("open");
            case "qualified":
                return s.equals("hot") || s.equals("warm");
            case "closed":
                return !Rdm.open(s);
            case "repeat":
                return repeat;
            default:
                return s.equals(kind);
        }
    }

    /** The follow-up rows of web or walk-in leads due in the range: pending, then by status. */
    static JsonArray followUps(Data data, String code, String from, String to, boolean web) {
        JsonArray rows = new JsonArray();
        rows.add(row("FollowUpPending", web ? webLeads(data, code, from, to, "followup", "pending")
                : walkIns(data, code, from, to, "follow_date", "pending"), "-"));
        for (String[] r : STATUS_ROWS) {
            rows.add(row(r[0], web ? webLeads(data, code, from, to, "followup", r[1]) : walkIns(data, code, from, to, "follow_date", r[1]), "-"));
        }
        return rows;
    }

    static java.util.List<JsonObject> sold(Data data, String code, String from, String to) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject s : data.table("sales")) {
            String day = Data.text(s, "sold_date");
            if (Data.text(s, "dealer_code").equals(code) && Rdm.isTrue(s, "sold") && day.compareTo(from) >= 0
                    && day.compareTo(to + " 23:59:59") <= 0) rows.add(s);
        }
        return rows;
    }
}
