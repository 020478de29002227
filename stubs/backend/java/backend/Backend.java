// Stand-in for the app's backend server: HTTP, dispatch, SMS gateway and version-check stand-ins.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (the server behind Api, reached through Http, HttpDm and
 * HttpUtils). It answers every Api path under each of the three base paths, plus /img/*.png
 * (generated pictures) and .../app-release*.apk (the update download). Data comes from the
 * class-path resource backend/seed.json; users, orders and the other personal data live in
 * memory while it runs. Outside services are plain stand-ins: the SMS gateway keeps the code it
 * "sends" (see {@link #lastSmsCode}), payment answers unpaid, QQ/WeChat sign-in finds no bound
 * account until a phone is bound.
 * <p>
 * Start: {@code java -cp ... backend.Backend [port [newVersion [forced]]]} (port 18080 by default),
 * or {@link #start(int)} / {@link #stop()} in the same JVM.
 */
public class Backend {
    /** The base paths of Http, HttpDm and HttpUtils; the longest match is cut off a request. */
    static final String[] BASES = {"/xiaochengxu/APP_NEW_API/public/index.php/api/v1/", "/api/v1/", "/"};

    interface Route {
        Object answer(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new HashMap<>();
    final JsonObject seed;
    final SecureRandom rnd = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private String newVersion;
    private boolean forcedUpdate;
    private boolean splashKeyed;
    private HttpServer server;
    final Catalog catalog;
    final Personal personal;

    public Backend() {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        catalog = new Catalog(this);
        personal = new Personal(this);
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend();
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        if (args.length > 1) {
            b.setNewVersion(args[1], args.length > 2 && args[2].equals("forced"));
        }
        System.out.println("backend stand-in on http://127.0.0.1:" + b.getPort() + "/");
    }

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last code the SMS stand-in "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Makes the version check (Android_APP_Update) report a newer version; null goes back to "no
     * newer version".
     */
    public synchronized void setNewVersion(String version, boolean forced) {
        newVersion = version;
        forcedUpdate = forced;
    }

    /** Makes getStartPagePicture answer its slides as an object keyed by entry instead of an array. */
    public synchronized void setSplashKeyed(boolean keyed) {
        splashKeyed = keyed;
    }

    synchronized boolean splashKeyed() {
        return splashKeyed;
    }

    /** The push registration id the app last bound (BindingAuroraPush) for this phone's user, or "". */
    public synchronized String pushRegistration(String phone) {
        JsonObject u = personal.users.get(phone);
        return u == null ? "" : str(u, "registrationID");
    }

    synchronized String sendSms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] to " + phone + ": code " + code);
        return code;
    }

    /** Checks and uses up a code sent to this phone. */
    synchronized boolean takeSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized JsonObject version(String have) {
        boolean newer = newVersion != null && !newVersion.equals(have);
        return obj("code", 200, "msg", obj("msg", newer ? "yes" : "no", "version_new", newer ? newVersion : have,
                "forced_to_update", forcedUpdate ? "yes" : "no"));
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                out = png(path.substring(5));
                type = "image/png";
            } else if (path.endsWith(".apk") && path.contains("app-release")) {
                apk(ex, path);
                return;
            } else {
                Route route = routes.get(r.name);
                Object a;
                if (route == null) {
                    status = 404;
                    a = obj("code", 404, "msg", "no such path: " + path);
                } else {
                    synchronized (this) {
                        a = route.answer(r);
                    }
                }
                if (a instanceof String) {
                    type = "text/xml; charset=utf-8";
                }
                out = (a instanceof String ? (String) a : GSON.toJson((JsonElement) a)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(obj("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The update download: 64 KB made of the line "stand-in package PATH", sent in 2 KB pieces
     * 30 ms apart like a slow link (about a second in all), from the offset of a "Range:
     * bytes=N-" header when there is one (206).
     */
    private void apk(HttpExchange ex, String path) throws IOException {
        byte[] line = ("stand-in package " + path + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-.*")) {
            from = Math.min(body.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = from; i < body.length; i += 2048) {
                os.write(body, i, Math.min(2048, body.length - i));
                os.flush();
                Thread.sleep(30);
            }
        } catch (IOException | InterruptedException e) {
            // the app paused the download and closed the connection
        }
    }

    /** One request: the route name, the path segments after it, and all parameters. */
    final class Req {
        String name = "";
        final List<String> seg = new ArrayList<>();
        final Map<String, String> p = new HashMap<>();
        final String origin;

        Req(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            origin = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            String path = ex.getRequestURI().getRawPath();
            for (String b : BASES) {
                if (path.startsWith(b)) {
                    path = path.substring(b.length());
                    break;
                }
            }
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    seg.add(dec(s));
                }
            }
            if (!seg.isEmpty()) {
                name = seg.remove(0);
            }
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            } else if (body.contains("=") && !body.startsWith("--")) {
                form(body);
            }
        }

        private void form(String q) {
            if (q == null) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
        }

        /** A parameter, "" when absent. */
        String param(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int intParam(String k, int def) {
            try {
                return (int) Double.parseDouble(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A number in a path segment, 0 when it is none. */
        int pathNumber(String v) {
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String img(String name) {
            return origin + "/img/" + name + ".png";
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- JSON helpers ----

    /** A JSON object from key, value pairs; values may be JsonElement, Number, Boolean or text. */
    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Adds key, value pairs to o and returns it. */
    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.add(k, new JsonPrimitive((Number) v));
        } else if (v instanceof Boolean) {
            o.add(k, new JsonPrimitive((Boolean) v));
        } else {
            o.add(k, new JsonPrimitive(v == null ? "" : String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonObject ok(String msg) {
        return obj("code", 200, "msg", msg);
    }

    static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** Items [head, head+count) of a list; count <= 0 means all that remain. */
    static <T> List<T> page(List<T> l, int head, int count) {
        int from = Math.max(0, Math.min(head, l.size()));
        int to = count <= 0 ? l.size() : Math.min(l.size(), from + count);
        return new ArrayList<>(l.subList(from, to));
    }

    // ---- pictures ----

    /** A small solid PNG whose colour follows the picture name. */
    static byte[] png(String name) throws IOException {
        int w = 96, h = 64, c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                boolean band = y > h / 3 && y < 2 * h / 3;
                raw[k++] = (byte) (band ? 255 : c >> 16);
                raw[k++] = (byte) (band ? 255 : c >> 8);
                raw[k++] = (byte) (band ? 255 : c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        while (!d.finished()) {
            z.write(b, 0, d.deflate(b));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(w);
        ih.writeInt(h);
        ih.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
