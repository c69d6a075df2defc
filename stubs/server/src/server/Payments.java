package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers' warranty account (table "payments"): its ledger of deposits and warranty
 * withdrawals, newest first and paged, the balance it adds up to, and the online top-ups the app
 * reports after the payment gateway has taken them. Seed rows name their day as an offset
 * ("created_on_day").
 */
public class Payments {

    static final String MFC = Accounts.MFC;

    static void register(BackEnd b) {
        Data data = b.data;
        Rdm.days(data, "payments");
        b.route(MFC + "dealer/payments/list", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject query = new JsonObject();
            query.addProperty("OrderBy", "created_on");
            query.addProperty("OrderByReverse", "true");
            query.add("Page", call.body.get("page"));
            query.add("PageItems", call.body.get("pageitems"));
            JsonObject reply = Query.page(ledger(data, Data.text(user, "dealer_code")), query);
            // the app pages by the number of pages
            int rows = reply.get("total").getAsInt(), size = (int) Rdm.number(Data.text(call.body, "pageitems"));
            reply.addProperty("last_page", size <= 0 ? 1 : Math.max(1, (rows + size - 1) / size));
            return reply;
        });
        b.route(MFC + "dealer/payments/online", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            String code = Data.text(call.body, "code"), txnid = Data.text(call.body, "pg_transaction_id");
            long amount = (long) Rdm.number(Data.text(call.body, "amount"));
            if (!code.equals(Data.text(user, "dealer_code"))) return refuse(call, 400, "This payment is not for your dealership");
            JsonObject known = data.find("payments", "payment_gateway_transaction_id", txnid);
            if (known != null) {
                // the same payment reported again (its first answer was lost) is recorded once
                if (Data.text(known, "dealer_code").equals(code) && Rdm.number(Data.text(known, "amount")) == amount) {
                    return BackEnd.success("Payment already recorded");
                }
                return refuse(call, 409, "Transaction " + txnid + " is already recorded with another amount");
            }
            JsonObject dealer = data.find("dealers", "dealer_code", code);
            JsonObject row = new JsonObject();
            row.addProperty("dealer_code", code);
            row.addProperty("name", dealer == null ? code : Data.text(dealer, "dealer_display_name"));
            row.addProperty("transaction_type", "Online");
            row.addProperty("operation_status", "Deposit");
            row.addProperty("amount", amount);
            row.addProperty("payment_gateway_transaction_id", txnid);
            row.addProperty("erp_receipt_no", "");
            row.addProperty("remark", "Warranty top-up");
            row.addProperty("created_on", Data.text(call.body, "pg_transaction_datetime_yyyymmddhhmmss"));
            data.insert("payments", row);
            JsonObject reply = BackEnd.success("Payment recorded");
            reply.addProperty("warranty_balance", balance(data, code));
            return reply;
        });
    }

    static List<JsonObject> ledger(Data data, String code) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : data.table("payments")) if (Data.text(row, "dealer_code").equals(code)) rows.add(row);
        return rows;
    }

    /** Deposits less withdrawals. */
    static long balance(Data data, String code) {
        long balance = 0;
        for (JsonObject row : ledger(data, code)) {
            long amount = (long) Rdm.number(Data.text(row, "amount"));
            balance += Data.text(row, "operation_status").equals("Deposit") ? amount : -amount;
        }
        return balance;
    }

    private static JsonObject refuse(BackEnd.Call call, int status, String message) {
        call.status = status;
        return BackEnd.failure(String.valueOf(status), message);
    }
}
