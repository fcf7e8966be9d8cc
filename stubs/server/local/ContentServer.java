/*
 * Stand-in for the mall content server (CMS) that CmsApi talks to. It listens on 127.0.0.1 and
 * answers every call CmsApi makes under /api/v1.6, the crowd level at /api/malls/{code}/density_2,
 * the version check at /api/v1.6/settings/android_app and the images its data names (/images/...,
 * plain solid-colour PNGs). Each answer comes from the seed data in stubs/data/content.json and
 * from the request; what a device changes (token, profile, favourites, coupon use, tickets, codes,
 * draws, poll answers, stamps, handover) is kept per account in memory (see Accounts).
 */
package local;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    static final String API = "/api/v1.6";
    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

    final HttpServer http;
    final String base;
    final Content content;
    private final List<Route> routes = new ArrayList<>();
    /** The URL part that the next failing ("fail") or garbled ("garble") answer waits for. */
    private final Map<String, String> once = new LinkedHashMap<>();

    /** Starts on 127.0.0.1 at a free port and points the app at it (system property app.cms). */
    public static ContentServer start() throws IOException {
        ContentServer server = new ContentServer(0);
        System.setProperty("app.cms", server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    ContentServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/data/content.json").toPath()), StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        content = new Content(JsonParser.parseString(json).getAsJsonObject(), base);
        content.routes(this);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    /** While on, every call answers 599 (the data's settings.maintenance does the same). */
    public void setMaintenance(boolean on) {
        content.settings.addProperty("maintenance", on);
    }

    /** Caps the page size of every list (0: none), as a server's own page limit does. */
    public void setMaxPerPage(int max) {
        content.settings.addProperty("max_per_page", max);
    }

    /** While on, each category of a lucky bag's shop list ends with a null shop. */
    public void setNullLuckyBagShop(boolean on) {
        content.settings.addProperty("null_lucky_bag_shop", on);
    }

    /** The next call whose URL contains this part answers 500, once (null: none). */
    public synchronized void failOnce(String part) {
        once.put("fail", part);
    }

    /** The next call whose URL contains this part answers 200 with a body that is no JSON, once (null: none). */
    public synchronized void garbleOnce(String part) {
        once.put("garble", part);
    }

    /** Whether this URL takes the waiting answer of this kind, which is then used up. */
    private synchronized boolean takesOnce(String kind, String url) {
        String part = once.get(kind);
        if (part == null || !url.contains(part)) return false;
        once.remove(kind);
        return true;
    }

    /** The data's settings (android_app, maintenance, ...), which a run may change. */
    public JsonObject settings() {
        return content.settings;
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        JsonElement handle(Req r);
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.parts = path.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    /** Adds a route; "*" in the path takes any one segment. "PATCH" also matches PUT. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route that needs no token. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** A failed call: its status and the error body the client reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, String message) {
            this(status, new JsonObject());
            body.addProperty("error_message", message);
        }

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: method, path below /api/v1.6, the "*" segments, query and form fields. */
    static final class Req {
        String method;
        String path;
        final List<String> args = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject json;
        Accounts.Account user;

        int arg(int i) {
            try {
                return Integer.parseInt(args.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found.");
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String path = ex.getRequestURI().getPath();
            if (content.settings.get("maintenance").getAsBoolean()) {
                throw new Fail(599, "Under maintenance.");
            }
            if (takesOnce("fail", ex.getRequestURI().toString())) {
                throw new Fail(500, "Server error.");
            }
            if (takesOnce("garble", ex.getRequestURI().toString())) {
                sendJson(ex, 200, "<html>");
                return;
            }
            if (path.startsWith("/images/")) {
                sendImage(ex, path);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path.startsWith(API) ? path.substring(API.length()) : path;
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            r.params.putAll(r.query);
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && in.length > 0) {
                r.json = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                parseForm(new String(in, StandardCharsets.UTF_8), r.params);
            }
            Route route = match(r);
            if (!route.open) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.user = content.accounts.byToken(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "");
                if (r.user == null) {
                    throw new Fail(401, "Unauthenticated.");
                }
            }
            synchronized (content) {
                body = route.handler.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (RuntimeException e) {
            status = 400;
            body = new Fail(400, String.valueOf(e.getMessage())).body;
        }
        sendJson(ex, status, new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(content.output(body == null ? new JsonObject() : body)));
    }

    /** Sends a JSON body with its status (the other stand-in servers answer through it too). */
    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Route match(Req r) {
        String[] parts = r.path.replaceAll("/+$", "").substring(1).split("/");
        boolean found = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) continue;
            r.args.clear();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (route.parts[i].equals("*")) r.args.add(parts[i]);
                else same = route.parts[i].equals(parts[i]);
            }
            if (!same) continue;
            found = true;
            String m = r.method.equals("PUT") ? "PATCH" : r.method;
            if (route.method.equals(m) || route.method.equals("GET|POST") && (m.equals("GET") || m.equals("POST"))) {
                return route;
            }
        }
        throw found ? new Fail(405, "Method not allowed.") : new Fail(404, "Not found.");
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The absolute URL of this path with the given query fields (page links). */
    String url(String path, Map<String, String> query) {
        StringBuilder sb = new StringBuilder(base).append(API).append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    /** A plain PNG in one colour taken from the path; a "WxH" in the name sets its size. */
    private static void sendImage(HttpExchange ex, String path) throws IOException {
        Matcher m = SIZE.matcher(path);
        boolean sized = m.find();
        int w = sized ? Math.min(2000, Integer.parseInt(m.group(1))) : 120;
        int h = sized ? Math.min(2000, Integer.parseInt(m.group(2))) : 120;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        ex.getResponseBody().write(png.toByteArray());
        ex.close();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject data(JsonElement e) {
        return obj("data", e);
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
