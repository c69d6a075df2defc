/*
 * Stand-in for the app's back end (stubs/ README entry "server"): a small HTTP server on the JDK's
 * com.sun.net.httpserver, seeded from the JSON files in stubs/server/data. It keeps its data in
 * memory and does the work of each endpoint the app calls; tests and the start run it in-process,
 * and `main` runs it alone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackEnd {

    /** A request as a handler sees it. */
    public static class Call {
        public final String method, path, query;
        public final String token, authorization;
        public final byte[] raw;
        public final JsonObject body;
        public final Headers headers;
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";

        Call(HttpExchange ex, byte[] raw) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            token = ex.getRequestHeaders().getFirst("token");
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            headers = ex.getRequestHeaders();
            this.raw = raw;
            JsonObject parsed = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            body = parsed;
        }

        /** Value of a query-string parameter, or "". */
        public String param(String name) {
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).equals(name)) {
                        try {
                            return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                        } catch (java.io.UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return "";
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static BackEnd running;
    private int port;

    public final Data data;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public BackEnd(File dataDir) throws IOException {
        data = new Data(dataDir);
        Accounts.register(this);
        CustomerDetails.register(this);
        Stock.register(this);
        Events.register(this);
        Rdm.register(this);
        Leads.register(this);
        S3.register(this);
        Lpr.register(this);
        Sales.register(this);
        Payments.register(this);
        Home.register(this);
    }

    /** Registers a handler for a path; a path ending in "*" takes every path that starts with it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * Starts the back end once per class loader (a Robolectric sandbox has its own) on a free
     * port, with the seed data, and points the app's server setting ("mfc.server") at it again on
     * every call, since the setting is one for the whole JVM.
     */
    public static synchronized BackEnd startLocal() throws IOException {
        if (running == null) {
            running = new BackEnd(new File("stubs/server/data"));
            running.port = running.start(0);
        }
        System.setProperty("mfc.server", "http://127.0.0.1:" + running.port + "/");
        return running;
    }

    /** Requests being answered, in every back end of this process. */
    private static final AtomicInteger inFlight = new AtomicInteger();

    /** Whether a request is being answered (the host waits for them). */
    public static boolean busy() {
        return inFlight.get() > 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            raw = buf.toByteArray();
        }
        Call call = new Call(ex, raw);
        Object reply;
        try {
            Handler handler = find(call.path);
            if (handler == null) {
                call.status = 404;
                reply = failure("404", "No such endpoint: " + call.path);
            } else {
                synchronized (data) {
                    reply = handler.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.status = 500;
            reply = failure("500", String.valueOf(e));
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", call.contentType);
        call.replyHeaders.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(call.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler find(String path) {
        Handler exact = routes.get(path);
        if (exact != null) return exact;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) return e.getValue();
        }
        return null;
    }

    /** The body of a failed call, in the keys both client stacks read. */
    public static JsonObject failure(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("status_code", code);
        o.addProperty("message", message);
        o.addProperty("Message", message);
        return o;
    }

    public static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("status_code", "200");
        o.addProperty("message", message);
        return o;
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public static void main(String[] args) throws IOException {
        BackEnd backEnd = new BackEnd(new File(args.length > 1 ? args[1] : "stubs/server/data"));
        int port = backEnd.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back end on http://127.0.0.1:" + port + "/");
    }
}
