package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the storage cloud the app uploads images to (Qiniu), which can't be had: a small HTTP server on
 * loopback answering what the served SDK (qiniu-android-sdk 7.5.2) calls, as the cloud does —
 * the zone query {@code GET /v2/query?ak=&bucket=} (AutoZone's UC server; every up host is this server) and the
 * form upload {@code POST /} (multipart: token, key, file, crc32) — and keeping the files, served back at
 * {@code GET /<key>}. Upload tokens are the cloud's own kind, {@code accessKey:sign:encodedPutPolicy} with
 * sign = URL-safe Base64 of HMAC-SHA1(secretKey, encodedPutPolicy); the backend hands them out (oss/token).
 * Like the real cloud there is one for the whole process ({@link #shared()}), whichever backend runs:
 * the app's uploader keeps its zone for its lifetime.
 */
public final class Storage {

    static final String ACCESS_KEY = "standin-ak";
    private static final String SECRET_KEY = "standin-sk";
    static final String BUCKET = "duolabox";
    private static final int BLOCK = 4 * 1024 * 1024;

    private static Storage shared;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    private volatile boolean outage;

    private Storage() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-storage");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The storage cloud of this process, started on a free loopback port on first use. */
    public static synchronized Storage shared() {
        if (shared == null) {
            try {
                shared = new Storage();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    /** Its address, e.g. http://127.0.0.1:40123 — the zone-query (UC) server, up host and download domain. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** An outage (what the cloud sometimes has): while on, every upload is answered 503. */
    public void outage(boolean on) {
        outage = on;
    }

    /** A kept file by its key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** An upload token for the bucket, valid for {@code seconds} (what the app's server signs for its clients). */
    static String uploadToken(long seconds) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + seconds);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    // ------------------------------------------------------------------ the cloud's answers

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/v2/query")) {
                zone(ex);
            } else if (method.equals("POST") && path.equals("/")) {
                upload(ex);
            } else if (method.equals("GET") && files.containsKey(key(path))) {
                StandInServer.send(ex, 200, "application/octet-stream", files.get(key(path)));
            } else {
                error(ex, 404, "Document not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(ex, 599, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static String key(String rawPath) {
        return URLDecoder.decode(rawPath.substring(1), StandardCharsets.UTF_8);
    }

    /** The zone of a bucket: the up hosts (accelerated, source and the two old kinds) and the io host. */
    private void zone(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (!ACCESS_KEY.equals(q.get("ak")) || !BUCKET.equals(q.get("bucket"))) {
            error(ex, 631, "no such bucket");
            return;
        }
        String host = address().substring("http://".length());
        String hosts = "{\"main\":[\"" + host + "\"],\"backup\":[\"" + host + "\"]}";
        String json = "{\"ttl\":86400,\"io\":{\"src\":{\"main\":[\"" + host + "\"]}},\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts
                + ",\"old_acc\":{\"main\":[\"" + host + "\"],\"info\":\"compatible to non-SNI device\"}"
                + ",\"old_src\":{\"main\":[\"" + host + "\"],\"info\":\"compatible to non-SNI device\"}}}";
        reply(ex, 200, json);
    }

    /** A form upload: checks the token, the key against the scope and the crc32, then keeps the file. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (outage) {
            error(ex, 503, "service unavailable");
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            error(ex, 400, "invalid multipart format");
            return;
        }
        Map<String, byte[]> parts = multipart(body, type.substring(b + 9).replace("\"", ""));
        String token = text(parts.get("token"));
        byte[] data = parts.get("file");
        if (token == null) {
            error(ex, 401, "token not specified");
            return;
        }
        String[] t = token.split(":");
        if (t.length != 3 || !ACCESS_KEY.equals(t[0]) || !sign(t[2]).equals(t[1])) {
            error(ex, 401, "bad token");
            return;
        }
        // Only the scope and deadline of the put policy are read. Other policy fields, such as
        // returnBody, fsizeLimit or mimeLimit, are ignored in this stub, while the cloud applies
        // them. So the reply here is always just hash and key, and no size or type limit is
        // enforced.
        JsonObject policy = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            error(ex, 401, "expired token");
            return;
        }
        if (data == null) {
            error(ex, 400, "file is not specified in multipart");
            return;
        }
        String crc = text(parts.get("crc32"));
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(data);
            if (c.getValue() != Long.parseLong(crc)) {
                error(ex, 406, "crc32 not match");
                return;
            }
        }
        String hash = etag(data);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        String[] scope = policy.get("scope").getAsString().split(":", 2);
        if (!BUCKET.equals(scope[0])) {
            error(ex, 631, "no such bucket");
            return;
        }
        if (scope.length == 2 && !scope[1].equals(key)) {
            error(ex, 403, "key doesn't match with scope");
            return;
        }
        byte[] kept = files.putIfAbsent(key, data);
        if (kept != null && scope.length == 1 && !Arrays.equals(kept, data)) {
            error(ex, 614, "file exists");
            return;
        }
        if (scope.length == 2) files.put(key, data);
        JsonObject ok = new JsonObject();
        ok.addProperty("hash", hash);
        ok.addProperty("key", key);
        reply(ex, 200, ok.toString());
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        reply(ex, status, e.toString());
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        StandInServer.send(ex, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    /** The form fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));   // the part ends with CRLF
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cloud's file hash: 0x16 + SHA-1 of a file of one 4 MB block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            if (data.length <= BLOCK) {
                return b64(concat((byte) 0x16, sha1.digest(data)));
            }
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += BLOCK) {
                blocks.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, off, Math.min(data.length, off + BLOCK))));
            }
            return b64(concat((byte) 0x96, sha1.digest(blocks.toByteArray())));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }
}
