/*
 * Handles each HTTP call in handle, which merges the query string and any URL-encoded body into
 * one Req. It then routes by path: /api/App/ names go to the Api looked up in ROUTES (filled by
 * the register calls in start), /sns/ paths go to wechat, /AppShared/Kuaidi goes to
 * OrderApi.trackingPage, and every other path goes to staticFile. Requests and test hooks reach
 * the single Store only while holding LOCK; start builds that Store from the seed and reset
 * rebuilds it. Port 443 is served only when the keystore file exists, and a handler's
 * RuntimeException becomes a Code 1 reply.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend (all placeholder hosts) and for WeChat's OAuth API: a JDK HttpServer on
 * 127.0.0.1:80 and an HttpsServer on 127.0.0.1:443 answering every path on every host. The app reaches it
 * through -Djdk.net.hosts.file=stubs/server/hosts and trusts its certificate through -Djavax.net.ssl.trustStore.
 * Replies to /api/App/* are the {Code, Msg, Data} envelope, always with HTTP 200; state is in memory ({@link Store}).
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int NO_DATA = -21;

    /** One handler per /api/App/ name. */
    interface Api { Reply call(Store s, Req r); }

    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static final Object LOCK = new Object();
    private static Store store;
    private static boolean started;
    private static double newVersion;

    private ApiServer() {}

    // ---- start ----

    /** Starts the stand-in once per JVM, on ports 80 and 443 of 127.0.0.1. */
    public static synchronized void start() {
        if (started) return;
        store = new Store(Store.loadSeed());
        CatalogApi.register(ROUTES);
        UserApi.register(ROUTES);
        OrderApi.register(ROUTES);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            serve(http);
            Path keystore = Path.of(System.getProperty("stub.keystore", "target/stub-keystore.p12"));
            if (Files.isRegularFile(keystore)) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                serve(https);
            } else {
                log("no keystore at " + keystore.toAbsolutePath() + ": https (port 443) is NOT served");
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("the API stand-in could not start: " + e, e);
        }
        started = true;
        log("serving on 127.0.0.1:80 and :443");
    }

    /** Runs the stand-in alone. Option: --new-version=2.0 makes UpdateSoft offer that version. */
    public static void main(String[] args) throws InterruptedException {
        for (String a : args) {
            if (a.startsWith("--new-version=")) setNewVersion(Double.parseDouble(a.substring("--new-version=".length())));
        }
        start();
        new CountDownLatch(1).await();
    }

    private static void serve(HttpServer server) {
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static SSLContext sslContext(Path keystore) throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- hooks for tests ----

    /** The last SMS code issued for a phone number (codes are never sent, only logged), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) { return store.smsCodes.get(phone); }
    }

    /** Makes UpdateSoft offer this version to any older app; 0 means no newer version (the default). */
    public static void setNewVersion(double version) {
        synchronized (LOCK) { newVersion = version; }
    }

    /** The user id registered for a phone number, or 0. */
    public static int userId(String phone) {
        synchronized (LOCK) {
            Store.User u = store.userByMobile(phone);
            return u == null ? 0 : u.Uid;
        }
    }

    /** A user's whole state as JSON (profile, Points, cart, addresses, favourites, coupons, messages, orders), or null. */
    public static JsonObject userState(String userId) {
        synchronized (LOCK) {
            Store.User u = store.user(Req.toInt(userId));
            if (u == null) return null;
            JsonObject json = GSON.toJsonTree(u).getAsJsonObject();
            json.add("giftCards", GSON.toJsonTree(store.seed.giftCards.stream().filter(c -> c.Uid == u.Uid).toList()));
            return json;
        }
    }

    /** Ships a paid order (state 90 → 100), as the shop's back office would; false if it is not paid. */
    public static boolean shipOrder(int orderNo) {
        synchronized (LOCK) { return OrderApi.ship(store, orderNo); }
    }

    /** Forgets every user action: the state is the seed's again. */
    public static void reset() {
        synchronized (LOCK) { store = new Store(Store.loadSeed()); }
    }

    static double newVersion() { return newVersion; }

    // ---- requests and replies ----

    /** The request parameters: query string and form body together, whatever the method. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) { return toInt(s(k)); }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** UserID as sent by the app; "", "-1" and unknown ids find no user. */
        int uid() { return i("UserID"); }

        static int toInt(String v) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException | NullPointerException e) {
                return 0;
            }
        }

        /** Comma-separated ints, skipping blanks. */
        List<Integer> ints(String k) {
            List<Integer> list = new ArrayList<>();
            for (String part : s(k).split(",")) {
                if (!part.isBlank()) list.add(toInt(part));
            }
            return list;
        }
    }

    /** The envelope every /api/App/ reply has; the names are CommonResponse's. */
    static final class Reply {
        final int Code;
        final String Msg;
        final Object Data;

        Reply(int code, String msg, Object data) {
            Code = code;
            Msg = msg;
            Data = data;
        }
    }

    static Reply ok(Object data) { return new Reply(0, "成功", data); }
    static Reply ok(Object data, String msg) { return new Reply(0, msg, data); }
    static Reply fail(String msg) { return new Reply(1, msg, null); }
    static Reply none(String msg) { return new Reply(NO_DATA, msg, null); }
    static Reply none() { return none("没有记录"); }

    /** A list reply: -21 when it is empty. */
    static Reply list(List<?> list) { return list.isEmpty() ? none() : ok(list); }

    /** The requested page (PageSize, PageNumber or Number, 1-based), or null when it is empty. */
    static <T> List<T> slice(List<T> all, Req r) {
        int size = r.i("PageSize") > 0 ? r.i("PageSize") : 10;
        int number = r.i("PageNumber") > 0 ? r.i("PageNumber") : Math.max(1, r.i("Number"));
        int from = (number - 1) * size;
        if (from >= all.size()) return null;
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A paged list reply: -21 past the end or when empty. */
    static Reply page(List<?> all, Req r) {
        List<?> part = slice(all, r);
        return part == null ? none() : ok(part);
    }

    /** An ordered map from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static void log(String line) { System.out.println("[stub-api] " + line); }

    // ---- transport ----

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || type.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), r.p);

            if (path.startsWith("/api/App/")) {
                String name = path.substring("/api/App/".length());
                Api api = ROUTES.get(name);
                Reply reply;
                synchronized (LOCK) {
                    try {
                        reply = api == null ? fail("接口不存在：" + name) : api.call(store, r);
                    } catch (RuntimeException e) {
                        log(name + " failed: " + e);
                        reply = fail("服务器错误：" + e.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
            } else if (path.startsWith("/sns/")) {
                synchronized (LOCK) { send(ex, 200, "application/json; charset=utf-8", GSON.toJson(wechat(path, r))); }
            } else if (path.startsWith("/AppShared/Kuaidi")) {
                synchronized (LOCK) { send(ex, 200, "text/html; charset=utf-8", OrderApi.trackingPage(store, r)); }
            } else {
                staticFile(ex, path);
            }
        } catch (Exception e) {
            log("request failed: " + e);
        } finally {
            ex.close();
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Uploaded images, a generated PNG for any other image path, the update APK; 404 otherwise. */
    private static void staticFile(HttpExchange ex, String path) throws IOException {
        String lower = path.toLowerCase();
        byte[] uploaded;
        synchronized (LOCK) { uploaded = store.uploads.get(path.replace("/small/", "/")); }
        if (uploaded != null) {
            send(ex, 200, "image/jpeg", uploaded);
        } else if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
            send(ex, 200, "image/png", png(path));
        } else if (lower.endsWith(".apk") && newVersion > 0) {
            send(ex, 200, "application/vnd.android.package-archive", emptyZip());
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
        }
    }

    /** A 32×32 PNG of one colour derived from the path. */
    static synchronized byte[] png(String path) {
        return PNGS.computeIfAbsent(path, k -> {
            int w = 32, h = 32, rgb = k.hashCode() | 0x808080;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An empty zip archive: the app downloads it, finds no package in it and discards it. */
    private static byte[] emptyZip() {
        byte[] eocd = new byte[22];
        eocd[0] = 0x50;
        eocd[1] = 0x4b;
        eocd[2] = 0x05;
        eocd[3] = 0x06;
        return eocd;
    }

    // ---- WeChat OAuth (sign-in service stand-in): answers computed from the code ----

    private static Object wechat(String path, Req r) {
        // Any non-empty code is accepted here, any number of times, and always maps to the same
        // openid and token, whereas WeChat accepts each code only once.
        if (path.endsWith("/sns/oauth2/access_token")) {
            String code = r.s("code");
            if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            String openid = "o" + hash("openid:" + code).substring(0, 27);
            String token = "AT" + hash("token:" + code).substring(0, 30);
            store.wechatTokens.put(token, code);
            return m("access_token", token, "expires_in", 7200, "refresh_token", "RT" + hash("refresh:" + code).substring(0, 30),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + hash("unionid:" + code).substring(0, 27));
        }
        if (path.endsWith("/sns/userinfo")) {
            String code = store.wechatTokens.get(r.s("access_token"));
            String openid = code == null ? null : "o" + hash("openid:" + code).substring(0, 27);
            if (openid == null || !openid.equals(r.s("openid"))) return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
            return m("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                    "sex", 1 + (openid.charAt(1) & 1), "province", "", "city", "", "country", "CN",
                    "headimgurl", "http://media.shop.example/upload/wechat/" + openid + ".png", "privilege", List.of(),
                    "unionid", "u" + hash("unionid:" + code).substring(0, 27));
        }
        // Every other /sns/ path gets this invalid-url error here, including WeChat's
        // /sns/oauth2/refresh_token, which the real service answers.
        return m("errcode", 40066, "errmsg", "invalid url");
    }

    static String hash(String text) {
        return digest("SHA-256", text);
    }

    static String md5(String text) {
        return digest("MD5", text).toUpperCase();
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }
}
