package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The RDR form of the RDR service: the three pages' starting values (today's OMS figures, the
 * month's targets and the RDR totals of the month so far, and any draft of today), the action items
 * to remark on, drafts, submission (which raises the remarked action items) and the submitted
 * form. A dealer has at most one submitted form a day.
 */
public class RdrForm {

    /** The inputs of each page that a draft of today fills in. */
    static final String[] PROCUREMENT_INPUTS = {"vehicleNotPerRequirementIep", "vehicleNotPerRequirementCpt", "negotiationsIep",
            "negotiationsCpt", "procuredActualIep", "procuredActualCpt", "procuredAmSupport", "selfProcurement"};
    static final String[] SALES_INPUTS = {"walkins", "totalSales", "retailSales", "bookingsInHand", "convOms", "bookingThruOms",
            "qualLeadsFromCre", "convLeadsFromCre", "parkSellStock", "repeatLeads"};
    static final String[] STACK_INPUTS = {"warrantyUnits", "warrantyValue", "financeNo", "aggregatorNo", "financeIntervention",
            "pendingRc90Days", "miblNo", "royaltyCollected", "royaltyMoneyActual"};

    static void register(BackEnd b) {
        Data data = b.data;
        Rdm.bearer(b, "RDRForm/GetRDRProcItem", call -> {
            String code = call.param("dealerCode"), today = Rdm.today();
            JsonObject page = inputs(data, code, "procurement", PROCUREMENT_INPUTS);
            String[][] omsToday = {{"liveAuctions", "auctions"}, {"auctionsBid", "bids"}, {"auctionsWon", "highest_bids"}};
            for (String[] f : omsToday) {
                page.addProperty(f[0] + "Iep", Rdm.whole(RdrFigures.procurement(data, code, "IEP", f[1], today, today)));
                page.addProperty(f[0] + "Cpt", Rdm.whole(RdrFigures.procurement(data, code, "CPT", f[1], today, today)));
            }
            JsonObject targets = targets(data, code);
            page.addProperty("totalProcurementTarget", Data.text(targets, "total_procurement"));
            page.addProperty("iepAndCptProcuredTarget", Data.text(targets, "iep_cpt"));
            page.addProperty("totalProcurementActual", monthSoFar(data, code, "procurement", "totalProcurementToday"));
            page.addProperty("iepAndCptProcuredActual", monthSoFar(data, code, "procurement", "iepAndCptProcuredToday"));
            return page;
        });
        Rdm.bearer(b, "RDRForm/GetRDRSalesItem", call -> {
            String code = call.param("dealerCode");
            JsonObject page = inputs(data, code, "sales", SALES_INPUTS), targets = targets(data, code);
            int stocks = 0, certified = 0;
            for (JsonObject s : data.table("stocks")) {
                if (!Data.text(s, "dealer_code").equals(code) || Rdm.isTrue(s, "is_sold")) continue;
                stocks++;
                if (Rdm.isTrue(s, "is_certified")) certified++;
            }
            page.addProperty("omsStocks", String.valueOf(stocks));
            page.addProperty("certifiedStocks", String.valueOf(certified));
            page.addProperty("actualStock", String.valueOf(stocks));
            page.addProperty("omsLeads", Rdm.whole(RdrFigures.webLeads(data, code, Rdm.today(), Rdm.today(), "created", "")));
            page.addProperty("totalStockTarget", Data.text(targets, "total_stock"));
            page.addProperty("totalSalesTarget", Data.text(targets, "total_sales"));
            page.addProperty("certifiedStockTarget", Data.text(targets, "certified_stock"));
            page.addProperty("omsContributionTarget", Data.text(targets, "oms_contribution"));
            page.addProperty("totalSalesActual", monthSoFar(data, code, "sales", "totalSales"));
            page.addProperty("certifiedStockActual", monthSoFar(data, code, "sales", "certifiedStocks"));
            page.addProperty("omsContributionActual", monthSoFar(data, code, "sales", "omsContributionToday"));
            return page;
        });
        Rdm.bearer(b, "RDRForm/GetRDRStackItem", call -> {
            String code = call.param("dealerCode");
            JsonObject page = inputs(data, code, "stack", STACK_INPUTS), targets = targets(data, code);
            page.addProperty("financePenetrationTarget", Data.text(targets, "finance_penetration"));
            page.addProperty("warrantyPenetrationTarget", Data.text(targets, "warranty_penetration"));
            page.addProperty("pendingRcTarget", Data.text(targets, "pending_rc"));
            page.addProperty("royaltyMoneyTarget", Data.text(targets, "royalty"));
            page.addProperty("financePenetrationActual", monthSoFar(data, code, "stack", "financePenetrationToday"));
            page.addProperty("warrantyPenetrationActual", monthSoFar(data, code, "stack", "warrantyPenetrationToday"));
            page.addProperty("pendingRcActual", monthSoFar(data, code, "stack", "pendingRc90Days"));
            return page;
        });
        Rdm.bearer(b, "RDRForm/GetRDRActionItem", call -> {
            String code = call.param("dealerCode");
            JsonObject reply = new JsonObject();
            for (String category : new String[]{"Procurement", "Sales", "Stack"}) {
                JsonArray items = new JsonArray();
                for (JsonObject row : data.table("rdr_action_catalogue")) {
                    if (Data.text(row, "category").equals(category)) items.add(Data.text(row, "actionitem"));
                }
                reply.add(category.toLowerCase(java.util.Locale.US), items);
            }
            JsonArray open = new JsonArray(), stored = new JsonArray();
            for (JsonObject item : data.table("rdr_action_items")) {
                if (Data.text(item, "dealer_code").equals(code) && !Rdm.status(item).equals("Completed")) open.add(Rdm.initiative(item));
            }
            JsonObject draft = find(data, "rdr_drafts", code, Rdm.today());
            if (draft != null && draft.has("action_item")) {
                for (JsonElement e : draft.getAsJsonArray("action_item")) {
                    JsonObject a = e.getAsJsonObject(), s = new JsonObject();
                    s.addProperty("category", Data.text(a, "category"));
                    s.addProperty("actionitem", Data.text(a, "actionItem"));
                    s.addProperty("remarks", Data.text(a, "remarks"));
                    s.addProperty("action_id", 0);
                    stored.add(s);
                }
            }
            reply.add("initiatives", open);
            reply.add("storedInitiatives", stored);
            return reply;
        });
        Rdm.bearer(b, "RDRForm/StoreRDRForm", call -> {
            String code = Data.text(call.body.getAsJsonObject("report_for"), "dealerCode");
            if (data.find("rdr_dealers", "dealer_code", code) == null) return result("failure", "No such dealer");
            JsonObject draft = find(data, "rdr_drafts", code, Rdm.today());
            if (draft != null) data.delete("rdr_drafts", draft);
            data.insert("rdr_drafts", record(call.body, code));
            return result("success", "RDR form saved as draft");
        });
        Rdm.bearer(b, "RDRForm/SetRDRForm", call -> {
            JsonObject reportFor = call.body.getAsJsonObject("report_for");
            String code = reportFor == null ? "" : Data.text(reportFor, "dealerCode");
            if (data.find("rdr_dealers", "dealer_code", code) == null) return result("failure", "No such dealer");
            if (Rdm.todaysForm(data, code) != null) return result("failure", "The RDR form of this dealer is already submitted today");
            JsonObject form = record(call.body, code);
            data.insert("rdr_forms", form);
            if (!call.body.has("procurement")) {
                Rdm.rdrDealer(data, code).addProperty("is_operational", Data.text(reportFor, "isOperational"));
                return result("success", "Dealer marked not operational");
            }
            JsonObject draft = find(data, "rdr_drafts", code, Rdm.today());
            if (draft != null) data.delete("rdr_drafts", draft);
            if (call.body.has("action_item")) {
                int id = 0;
                for (JsonObject item : data.table("rdr_action_items")) id = Math.max(id, item.get("action_id").getAsInt());
                for (JsonElement e : call.body.getAsJsonArray("action_item")) {
                    JsonObject a = e.getAsJsonObject();
                    if (Data.text(a, "remarks").trim().isEmpty()) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("action_id", ++id);
                    item.addProperty("dealer_code", code);
                    item.addProperty("category", Data.text(a, "category"));
                    item.addProperty("actionitem", Data.text(a, "actionItem"));
                    item.addProperty("remarks", Data.text(a, "remarks"));
                    item.addProperty("action_status", "Pending");
                    item.addProperty("rdr_submitted_date", Rdm.today());
                    item.addProperty("is_escalated", "false");
                    data.insert("rdr_action_items", item);
                }
            }
            return result("success", "RDR form submitted successfully");
        });
        Rdm.bearer(b, "RDRForm/GetRDRForm", call -> {
            JsonObject form = find(data, "rdr_forms", Data.text(call.body, "dealerCode"), Data.text(call.body, "createdOn"));
            JsonObject reply = new JsonObject();
            if (form == null) return reply;
            for (String key : new String[]{"report_for", "procurement", "sales", "stack", "action_item"}) {
                if (form.has(key)) reply.add(key, form.get(key));
            }
            return reply;
        });
    }

    /** What the forms and drafts keep: the body as sent, with its dealer and day. */
    static JsonObject record(JsonObject body, String code) {
        JsonObject form = body.deepCopy();
        form.addProperty("dealer_code", code);
        form.addProperty("created_on", Rdm.today());
        form.addProperty("is_operational", Data.text(body.getAsJsonObject("report_for"), "isOperational"));
        return form;
    }

    /** A page's inputs: today's draft values, or empty. */
    static JsonObject inputs(Data data, String code, String page, String[] keys) {
        JsonObject draft = find(data, "rdr_drafts", code, Rdm.today()), values = new JsonObject();
        JsonObject saved = draft != null && draft.has(page) ? draft.getAsJsonObject(page) : new JsonObject();
        for (String key : keys) values.addProperty(key, Data.text(saved, key));
        return values;
    }

    static JsonObject targets(Data data, String code) {
        JsonObject rdr = Rdm.rdrDealer(data, code);
        return rdr.has("targets") ? rdr.getAsJsonObject("targets") : new JsonObject();
    }

    /** The sum of a page value over the forms submitted this month before today. */
    static String monthSoFar(Data data, String code, String page, String key) {
        double sum = 0;
        for (JsonObject form : data.table("rdr_forms")) {
            String day = Data.text(form, "created_on");
            if (Data.text(form, "dealer_code").equals(code) && day.compareTo(Rdm.monthStart()) >= 0 && day.compareTo(Rdm.today()) < 0 && form.has(page)) {
                sum += Rdm.number(Data.text(form.getAsJsonObject(page), key));
            }
        }
        return Rdm.whole(sum);
    }

    /** The form or draft of a dealer on a day, or null. */
    static JsonObject find(Data data, String table, String code, String day) {
        for (JsonObject row : data.table(table)) {
            if (Data.text(row, "dealer_code").equals(code) && Data.text(row, "created_on").equals(day)) return row;
        }
        return null;
    }

    static JsonObject result(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

}
