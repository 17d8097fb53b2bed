package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small in-memory server on the JDK's HTTP server.
 * Under /api/ it answers the app's ApiService ({"code":0,"msg":"ok","data":…}; business errors are HTTP 200 with
 * code≠0 and a Chinese msg; an unknown or expired access token on a protected path is an HTTP 401). It also serves
 * plain /h5/ pages, placeholder images (/img/, /files/) and the APK download. State is seeded from seed.json;
 * the routes are in Accounts, Shop and Wallet. Run alone: {@code java backend.StandInServer [port]}.
 */
public class StandInServer {

    /** One route: returns the reply's data (a JsonElement, String, Number or null). */
    interface Handler {
        Object handle(Req r);
    }

    /** A business error ({@code code≠0} with a message), or with {@code http401} an HTTP 401. */
    static final class Fail extends RuntimeException {
        final int code;
        final boolean http401;

        Fail(int code, String msg, boolean http401) {
            super(msg);
            this.code = code;
            this.http401 = http401;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg, false);
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, false);
    }

    /** A request: path arguments ({} in the route), query + body fields in one object, the caller if known. */
    static final class Req {
        final List<String> args = new ArrayList<>();
        final JsonObject p = new JsonObject();
        JsonObject user;

        String arg(int i) {
            return args.get(i);
        }

        int argInt(int i) {
            try {
                return Integer.parseInt(args.get(i));
            } catch (NumberFormatException e) {
                throw fail("参数格式错误");
            }
        }

        /** The key's value when it is not blank, else null. */
        String s(String key) {
            JsonElement e = p.get(key);
            if (e != null && !e.isJsonNull()) {
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.trim().isEmpty()) return v.trim();
            }
            return null;
        }

        double d(String key) {
            String v = s(key);
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + key);
            }
        }

        int i(String key) {
            return (int) d(key);
        }

        boolean has(String key) {
            return s(key) != null;
        }

        int uid() {
            return I(user, "id");
        }
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long ACCESS_SECONDS = 7200;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final JsonObject config = new JsonObject();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, long[]> accessTokens = new HashMap<>();   // token -> {userId, expiresAtMillis}
    private final Map<String, Integer> refreshTokens = new HashMap<>();  // token -> userId
    private final Map<String, String[]> smsCodes = new HashMap<>();     // "mobile#scene" -> {code, expiresAtMillis}
    private long serial;
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) add(e.getKey(), row.getAsJsonObject());
                } else {
                    config.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Accounts.routes(this);
        Shop.routes(this);
        Wallet.routes(this);
        Shop.prepare(this);
    }

    // ------------------------------------------------------------------ test hooks

    /** Starts listening on a loopback port (0 = a free port). */
    public void start(int port) throws IOException {
        start(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    private synchronized void start(InetSocketAddress address) throws IOException {
        http = HttpServer.create(address, 0);
        http.createContext("/", this::exchange);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** The SMS code last "sent" to a phone for a scene and not used up yet (nothing sends SMS), or null. */
    public synchronized String lastSmsCode(String mobile, int scene) {
        String[] c = smsCodes.get(mobile + "#" + scene);
        return c == null ? null : c[0];
    }

    /** Lets every access token expire now; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (long[] t : accessTokens.values()) t[1] = 0;
    }

    /** Completes a cash pay request (what the payment channel's notice would do): its order becomes paid. */
    public synchronized boolean markPaid(String payTradeNo) {
        return Wallet.complete(this, payTradeNo);
    }

    /** The cash pay request recharge/create made last (what the payment channel was asked to collect), or null. */
    public synchronized String lastPayTradeNo() {
        List<JsonObject> p = t("payments");
        return p.isEmpty() ? null : S(p.get(p.size() - 1), "payTradeNo");
    }

    /** Copies of a table's rows as they stand, e.g. the feedback users sent: table("advises"). */
    public synchronized List<JsonObject> table(String name) {
        return t(name).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Ships a paid goods order (what the merchant does): gives it an express number, which is returned. */
    public synchronized String ship(String goodsOrderNo) {
        return Shop.ship(this, goodsOrderNo);
    }

    /** Publishes a release (what the maker does): app/1/version offers it and app/1/downloadUrl points at its APK. */
    public synchronized void publishVersion(String code, boolean forceUpdate) {
        int build = t("versions").stream().mapToInt(v -> I(v, "build")).max().orElse(0) + 1;
        add("versions", obj("code", code, "message", "新版本" + code, "publishDate", now().substring(0, 10), "build", build,
                "forceUpdate", forceUpdate, "fileSize", 16));
    }

    /** Publishes a notice dated now (what the operator does): message/notice/list lists it; it does not pop up. */
    public synchronized void publishNotice(String title, String content) {
        add("notices", obj("title", title, "content", content, "popup", 0));
    }

    /** Takes every 哆啦宝 exchange item and entrance ticket off sale (what the operator does): both lists come back empty. */
    public synchronized void withdrawOffers() {
        t("duolaConfigs").clear();
        t("tickets").clear();
    }

    /** Audits a pending after-sale application by its number (what the merchant does): approved, or refused with a reason. */
    public synchronized boolean auditPostsale(String refundNo, boolean approve, String message) {
        return Shop.audit(this, refundNo, approve, message);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.start(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        System.out.println("Stand-in backend listening on http://localhost:" + server.port()
                + "/  (API /api/, pages /h5/home; demo login 13800000000 / 123456)");
        System.out.println("Stand-in storage cloud (image uploads) on " + Storage.shared().address()
                + "  (the app's setting: -Dduolabox.upload=" + Storage.shared().address() + ")");
    }

    // ------------------------------------------------------------------ routes and dispatch

    /** A protected route, e.g. {@code "POST goods/detail/{}"}. */
    void route(String key, Handler h) {
        routes.put(key, h);
    }

    /** A route that needs no token (the caller is still known when a valid token comes along). */
    void openRoute(String key, Handler h) {
        routes.put(key, h);
        open.add(key);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5), base);
            } else if (path.startsWith("/h5/")) {
                String html;
                synchronized (this) {
                    html = Pages.page(this, ex, path.substring(4));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? Pages.html("页面不存在", "没有这个页面。") : html).replace("{server}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") || path.startsWith("/files/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, String base) throws IOException {
        Req r = new Req();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) r.p.add(e.getKey(), e.getValue());
        } else if (type.contains("form-urlencoded")) {
            form(body, r.p);
        }
        form(ex.getRequestURI().getRawQuery(), r.p);
        JsonObject reply = new JsonObject();
        int status = 200;
        synchronized (this) {
            String key = match(ex.getRequestMethod() + " " + path, r.args);
            try {
                if (key == null) throw new Fail(404, "接口不存在：" + path, false);
                r.user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
                if (r.user == null && !open.contains(key)) throw new Fail(401, "登录已失效，请重新登录", true);
                Object data = routes.get(key).handle(r);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", json(data));
            } catch (Fail f) {
                status = f.http401 ? 401 : 200;
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
        }
        send(ex, status, "application/json; charset=utf-8",
                gson.toJson(reply).replace("{server}", base).getBytes(StandardCharsets.UTF_8));
    }

    private String match(String request, List<String> args) {
        String[] got = request.split("[ /]");
        for (String key : routes.keySet()) {
            String[] want = key.split("[ /]");
            if (want.length != got.length) continue;
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].equals("{}")) found.add(URLDecoder.decode(got[i], StandardCharsets.UTF_8));
                else ok = want[i].equals(got[i]);
            }
            if (ok) {
                args.addAll(found);
                return key;
            }
        }
        return null;
    }

    static void form(String text, JsonObject into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!into.has(k)) into.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A solid-colour PNG whose colour comes from the name; "_WxH" in the name sets the size. */
    private static byte[] png(String name) throws IOException {
        Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})").matcher(name);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 300, h = sized ? Integer.parseInt(m.group(2)) : 300;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x303030 | (name.hashCode() & 0xCFCFCF)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ tokens and SMS codes

    /** The caller of a token ("Bearer x" or "x"), or null when it is unknown or expired. */
    JsonObject userOf(String authorization) {
        if (authorization == null) return null;
        long[] t = accessTokens.get(authorization.replaceFirst("^Bearer\\s+", "").trim());
        return t == null || t[1] < System.currentTimeMillis() ? null : get("users", (int) t[0]);
    }

    /** Issues a new access + refresh token pair for a user (the LoginInfoBean). */
    JsonObject issueTokens(JsonObject user) {
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new long[]{I(user, "id"), System.currentTimeMillis() + ACCESS_SECONDS * 1000});
        refreshTokens.put(refresh, I(user, "id"));
        return obj("access_token", access, "token_type", "Bearer", "refresh_token", refresh, "expires_in", ACCESS_SECONDS);
    }

    /** Rotates a refresh token: the old pair stops working and a new pair is issued. Never an HTTP 401. */
    JsonObject refresh(String refreshToken) {
        Integer uid = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        JsonObject u = uid == null ? null : get("users", uid);
        if (u == null) throw fail(1002, "登录已失效，请重新登录");
        accessTokens.values().removeIf(t -> t[0] == uid);
        return issueTokens(u);
    }

    void dropTokens(int uid) {
        accessTokens.values().removeIf(t -> t[0] == uid);
        refreshTokens.values().removeIf(id -> id == uid);
    }

    void sendSms(String mobile, int scene) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(mobile + "#" + scene, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
    }

    /** Checks an SMS code sent for the scene; with {@code consume} a good code is used up. A wrong or stale code fails. */
    void useSms(String mobile, String code, boolean consume, int scene) {
        String key = mobile + "#" + scene;
        String[] c = smsCodes.get(key);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) <= System.currentTimeMillis()) throw fail("验证码错误或已过期");
        if (consume) smsCodes.remove(key);
    }

    // ------------------------------------------------------------------ tables

    List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Stream<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return t(table).stream().filter(filter);
    }

    JsonObject get(String table, int id) {
        return t(table).stream().filter(o -> I(o, "id") == id).findFirst().orElse(null);
    }

    /** A row by id that must exist (and, when {@code uid > 0}, belong to that user). */
    JsonObject need(String table, int id, int uid, String msg) {
        JsonObject o = get(table, id);
        if (o == null || (uid > 0 && I(o, "userId") != uid)) throw fail(msg);
        return o;
    }

    /** Adds a row: gives it the next id, and a createTime (now, or "daysAgo" days back). */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", t(table).stream().mapToInt(o -> I(o, "id")).max().orElse(0) + 1);
        if (!row.has("createTime")) {
            long days = row.has("daysAgo") ? row.remove("daysAgo").getAsLong() : 0;
            row.addProperty("createTime", time(System.currentTimeMillis() - days * 86_400_000L));
        }
        t(table).add(row);
        return row;
    }

    JsonObject userByMobile(String mobile) {
        return rows("users", u -> S(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    /** A new business number: prefix + time + serial, e.g. G202401011200000001. */
    String newNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial % 10000);
    }

    // ------------------------------------------------------------------ small JSON helpers

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    static int I(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static double D(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Money rounded to cents. */
    static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** A number as text without trailing zeros: 12.50 → "12.5", 10.0 → "10". */
    static String fmt(double v) {
        return BigDecimal.valueOf(r2(v)).stripTrailingZeros().toPlainString();
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    /** A copy of some fields of a row. */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    static JsonArray arr(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(json(x)));
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr(((Collection<?>) v).stream());
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A PageResult of a whole list, cut by the request's pageNum / pageSize (defaults 1 / 20). */
    static JsonObject page(Req r, List<JsonElement> all) {
        int num = Math.max(1, r.has("pageNum") ? r.i("pageNum") : 1), size = Math.max(1, r.has("pageSize") ? r.i("pageSize") : 20);
        List<JsonElement> part = all.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList());
        return obj("pageNum", num, "pageSize", size, "currSize", part.size(), "totalCount", all.size(), "list", part);
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies on the request's year / month / day (each optional). */
    static boolean onDate(Req r, String time) {
        String prefix = "";
        if (r.i("year") > 0) prefix = String.format("%04d", r.i("year"));
        if (r.i("year") > 0 && r.i("month") > 0) prefix += String.format("-%02d", r.i("month"));
        if (r.i("year") > 0 && r.i("month") > 0 && r.i("day") > 0) prefix += String.format("-%02d", r.i("day"));
        return time.startsWith(prefix);
    }
}
