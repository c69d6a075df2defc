package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Number-plate scanning (LPR): the scans submitted for a dealer (table lpr_scans; a submission is
 * the dealer's latest stock audit and replaces the one before) and their reconciliation against
 * the dealer's stock in OMS (table stocks, cars not sold), plate by plate.
 */
public class Lpr {

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(Accounts.MFC + "lpr/upload", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String dealer = Data.text(call.body, "dealer_code");
            if (!mayScan(data, user, dealer)) return BackEnd.failure("400", "You cannot reconcile the stock of dealer " + dealer);
            JsonArray scans = call.body.has("scans") ? call.body.getAsJsonArray("scans") : new JsonArray();
            if (scans.size() == 0) return BackEnd.failure("400", "There are no scans to submit");
            for (JsonObject old : data.table("lpr_scans")) {
                if (dealer.equals(Data.text(old, "dealer_code"))) data.delete("lpr_scans", old);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (JsonElement e : scans) {
                JsonObject scan = e.getAsJsonObject().deepCopy();
                scan.addProperty("dealer_code", dealer);
                scan.addProperty("user_id", Data.text(user, "user_id"));
                scan.addProperty("uploaded_at", now);
                data.insert("lpr_scans", scan);
            }
            JsonObject reply = reconcile(data, dealer);
            reply.addProperty("message", scans.size() + " scans submitted");
            return reply;
        });
        b.route(Accounts.MFC + "lpr/dashboard", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String dealer = Data.text(call.body, "dealer_code");
            if (!mayScan(data, user, dealer)) return BackEnd.failure("400", "You cannot reconcile the stock of dealer " + dealer);
            return reconcile(data, dealer);
        });
    }

    /** A dealer's own staff, the dealer's area manager, and state and zonal heads. */
    private static boolean mayScan(Data data, JsonObject user, String dealer) {
        JsonObject row = data.find("dealers", "dealer_code", dealer);
        if (row == null) return false;
        String type = Data.text(user, "user_type");
        return dealer.equals(Data.text(user, "dealer_code")) || Data.text(row, "asm_id").equals(Data.text(user, "user_id"))
                || type.equalsIgnoreCase("SM") || type.equalsIgnoreCase("ZM");
    }

    /** "MH 12 ab-1234" and "MH12AB1234" are one plate. */
    private static String plate(String registration) {
        return registration.toUpperCase().replaceAll("[^A-Z0-9]", "");
    }

    /** The counts and each plate found at the dealership, in OMS, or in both. */
    static JsonObject reconcile(Data data, String dealer) {
        Set<String> scanned = new TreeSet<>();
        for (JsonObject scan : data.table("lpr_scans")) {
            if (dealer.equals(Data.text(scan, "dealer_code"))) scanned.add(plate(Data.text(scan, "registration_number")));
        }
        Map<String, JsonObject> oms = new TreeMap<>();
        for (JsonObject stock : data.table("stocks")) {
            if (dealer.equals(Data.text(stock, "dealer_code")) && !Data.text(stock, "is_sold").equals("1")) oms.put(plate(Data.text(stock, "registration_number")), stock);
        }
        Set<String> plates = new TreeSet<>(scanned);
        plates.addAll(oms.keySet());
        JsonArray rows = new JsonArray();
        int discrepancy = 0;
        for (String plate : plates) {
            JsonObject stock = oms.get(plate), row = new JsonObject();
            boolean found = scanned.contains(plate);
            if (!found || stock == null) discrepancy++;
            row.addProperty("registration_number", plate);
            row.addProperty("vehicle", stock == null ? "" : Data.text(stock, "vehicle_make") + " " + Data.text(stock, "vehicle_model"));
            row.addProperty("state", stock == null ? "At the dealership, not in OMS" : found ? "At the dealership and in OMS" : "In OMS, not found at the dealership");
            rows.add(row);
        }
        JsonObject reply = BackEnd.success("Stock reconciliation");
        reply.addProperty("at_dealership_count", scanned.size());
        reply.addProperty("in_oms", oms.size());
        reply.addProperty("discrepancy", discrepancy);
        reply.add("data", rows);
        return reply;
    }
}
