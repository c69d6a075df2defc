package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The back end's S3-style object store: PUT and GET of objects at /BUCKET/KEY for the app's
 * buckets, and the S3 access ("dealer/s3-details") it grants a signed-in user. A PUT must be
 * signed with an access key it granted (the AWS SDK names the key in its Authorization header).
 */
public class S3 {

    static final String[] BUCKETS = {"mfc-dealer-images", "mfc-dealer-videos", "mfc-dealer-lpr"};

    /** Object path -> bytes and content type; access key -> user_id. */
    private static final Map<String, byte[]> objects = new HashMap<>();
    private static final Map<String, String> types = new HashMap<>(), accessKeys = new HashMap<>();

    static void register(BackEnd b) {
        b.route(Accounts.MFC + "dealer/s3-details", call -> {
            JsonObject user = Accounts.user(b.data, call);
            if (user == null) return Accounts.unauthorized();
            String accessKey = "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 18).toUpperCase();
            accessKeys.put(accessKey, Data.text(user, "user_id"));
            JsonObject reply = BackEnd.success("S3 access granted");
            reply.addProperty("access_key", accessKey);
            reply.addProperty("secret_key", UUID.randomUUID().toString());
            return reply;
        });
        for (String bucket : BUCKETS) b.route("/" + bucket + "/*", S3::object);
    }

    /** Whether url is an object of this store (its path is /BUCKET/KEY). */
    static boolean stored(String url) {
        try {
            return objects.containsKey(new java.net.URI(url).getPath());
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }

    private static Object object(BackEnd.Call call) throws Exception {
        call.contentType = "application/xml";
        if (call.method.equals("PUT")) {
            String authorization = String.valueOf(call.authorization);
            if (accessKeys.keySet().stream().noneMatch(authorization::contains)) {
                call.status = 403;
                return error("InvalidAccessKeyId", "The access key is not one this store granted");
            }
            byte[] content = String.valueOf(call.headers.getFirst("x-amz-content-sha256")).startsWith("STREAMING-") ? unchunk(call.raw) : call.raw;
            objects.put(call.path, content);
            types.put(call.path, call.headers.getFirst("Content-Type"));
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
            call.replyHeaders.put("ETag", "\"" + md5 + "\"");
            return new byte[0];
        }
        byte[] object = objects.get(call.path);
        if (!call.method.equals("GET") || object == null) {
            call.status = 404;
            return error("NoSuchKey", "The specified key does not exist");
        }
        call.contentType = types.get(call.path) == null ? "application/octet-stream" : types.get(call.path);
        return object;
    }

    /** The content of an aws-chunked body: chunks of "HEXSIZE;chunk-signature=...\r\n" DATA "\r\n", up to size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) break;
            content.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return content.toByteArray();
    }

    private static String error(String code, String message) {
        return "<Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>";
    }
}
