/*
 * Serves the log-in, password reset, app version, log-out and lead-management token endpoints from
 * the in-memory tables, handing out random UUID tokens. Tokens live only in two static maps shared
 * by every BackEnd in the class loader. As a result, user() and lmsUser() find a caller only after
 * a log-in or token call made in this process.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Log-in, sessions, password reset, app version and the lead-management access token. */
public class Accounts {

    static final String DEALER = "/api/", MFC = "/mfc_apis/v3/api/", LMS = "/public/api/";
    private static final int PASSWORD_HISTORY = 5;

    /** Session token -> user_id, and lead-management access token -> user_id. */
    private static final Map<String, String> sessions = new HashMap<>(), accessTokens = new HashMap<>();

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(DEALER + "login/users", call -> {
            JsonObject user = data.find("users", "username", Data.text(call.body, "username"));
            if (user == null || !Data.text(user, "password").equals(Data.text(call.body, "password"))) {
                return BackEnd.failure("400", "Invalid username or password");
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, Data.text(user, "user_id"));
            JsonObject reply = BackEnd.success("Login successful");
            reply.addProperty("token", token);
            for (String key : new String[]{"user_id", "user_type", "user_name", "dealer_code"}) {
                reply.addProperty(key, Data.text(user, key));
            }
            JsonObject dealer = data.find("dealers", "dealer_code", Data.text(user, "dealer_code"));
            if (dealer != null) {
                for (Map.Entry<String, JsonElement> e : dealer.entrySet()) {
                    if (e.getKey().startsWith("dealer_")) reply.add(e.getKey(), e.getValue());
                }
            }
            return reply;
        });
        b.route(DEALER + "login/reset-password", call -> {
            JsonObject user = data.find("users", "user_id", Data.text(call.body, "UserId"));
            String oldPassword = Data.text(call.body, "OldPassword"), newPassword = Data.text(call.body, "NewPassword");
            if (user == null || !Data.text(user, "password").equals(oldPassword)) {
                return reset("FAILURE", "Old password is incorrect");
            }
            JsonArray history = user.has("password_history") ? user.getAsJsonArray("password_history") : new JsonArray();
            for (JsonElement used : history) {
                if (used.getAsString().equals(newPassword)) {
                    return reset("FAILURE", "The new password was used recently, choose another one");
                }
            }
            if (newPassword.equals(oldPassword)) return reset("FAILURE", "The new password was used recently, choose another one");
            history.add(oldPassword);
            while (history.size() > PASSWORD_HISTORY) history.remove(0);
            user.add("password_history", history);
            user.addProperty("password", newPassword);
            // A successful reset drops every session of the user, so the old tokens then get
            // unauthorized replies.
            sessions.values().removeIf(id -> id.equals(Data.text(user, "user_id")));
            return reset("SUCCESS", "Password changed successfully, please log in again");
        });
        b.route(MFC + "token/checkappversion", call -> {
            JsonObject version = data.find("app_versions", "platform", Data.text(call.body, "platform"));
            JsonObject reply = BackEnd.success("Latest version");
            reply.addProperty("version_code", version == null ? 0 : version.get("version_code").getAsInt());
            reply.addProperty("url", version == null ? "" : Data.text(version, "url"));
            return reply;
        });
        b.route(MFC + "logout/dealer-logout", call -> {
            boolean known = sessions.remove(Data.text(call.body, "token")) != null;
            accessTokens.values().removeIf(id -> id.equals(Data.text(call.body, "user_id")));
            return known ? BackEnd.success("Logged out") : BackEnd.failure("400", "No such session");
        });
        b.route(LMS + "mfcwapp/generateAccessToken", call -> {
            // The session header is tried first; a service client's username and password are
            // checked only when there is no signed-in user.
            JsonObject user = user(data, call), client = data.find("lms_clients", "username", Data.text(call.body, "username"));
            // a service client (the RDM screens) signs in with its own credentials instead
            if (user == null && client != null && Data.text(client, "password").equals(Data.text(call.body, "password"))) user = client;
            if (user == null) return unauthorized();
            String accessToken = UUID.randomUUID().toString();
            accessTokens.put(accessToken, Data.text(user, "user_id"));
            JsonObject reply = BackEnd.success("Access token generated");
            reply.addProperty("access_token", accessToken);
            return reply;
        });
    }

    /** The signed-in user of a call, by its "token" header, or null. */
    public static JsonObject user(Data data, BackEnd.Call call) {
        String id = call.token == null ? null : sessions.get(call.token);
        return id == null ? null : data.find("users", "user_id", id);
    }

    /** The user of a lead-management access token, or null. */
    public static JsonObject lmsUser(Data data, String accessToken) {
        String id = accessToken == null ? null : accessTokens.get(accessToken);
        return id == null ? null : data.find("users", "user_id", id);
    }

    /** The service client of a lead-management access token, or null. */
    public static JsonObject lmsClient(Data data, String accessToken) {
        String id = accessToken == null ? null : accessTokens.get(accessToken);
        return id == null ? null : data.find("lms_clients", "user_id", id);
    }

    /** What the app reads as "log in again". */
    public static JsonObject unauthorized() {
        return BackEnd.failure("401", "Unauthorized");
    }

    private static JsonObject reset(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
