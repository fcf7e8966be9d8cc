/*
 * Stand-in for the two route servers of the route-to-the-mall screen (MallNavigationActivity):
 * the walking and driving route search that GeoUtils.fetchRoute asks (GET, Directions-shaped JSON)
 * and the train-route search that the screen posts its form to (NorikaeBizApiResult JSON). It
 * listens on 127.0.0.1. Walking and driving go straight from the origin to the destination at a
 * walker's or a car's speed. Trains run on the lines of stubs/data/rail.json: from the station
 * nearest the start to the one nearest the goal, on one line or with one change, leaving at the
 * request's time and waiting for each line's next train.
 */
package local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteServer {
    /** Metres a second on foot and by car. */
    static final double WALKING = 80 / 60.0, DRIVING = 30 / 3.6;

    final HttpServer http;
    final String base;
    final Map<String, double[]> stations = new HashMap<>();
    final List<JsonObject> lines = new ArrayList<>();

    /** Starts on 127.0.0.1 at a free port and points the app at it (app.directions, app.transit). */
    public static RouteServer start() throws IOException {
        RouteServer server = new RouteServer(0);
        System.setProperty("app.directions", server.base + "/maps/api/directions/json");
        System.setProperty("app.transit", server.base + "/api/srm.cgi");
        return server;
    }

    RouteServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/rail.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> s : seed.getAsJsonObject("stations").entrySet()) {
            JsonArray at = s.getValue().getAsJsonArray();
            stations.put(s.getKey(), new double[]{at.get(0).getAsDouble(), at.get(1).getAsDouble()});
        }
        for (JsonElement line : seed.getAsJsonArray("lines")) lines.add(line.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/maps/api/directions/json", ex -> reply(ex, directions(form(ex.getRequestURI().getRawQuery()))));
        http.createContext("/api/srm.cgi", ex -> reply(ex, transit(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
        http.start();
    }

    private static void reply(HttpExchange ex, JsonObject body) throws IOException {
        ContentServer.sendJson(ex, 200, body.toString());
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> out = new HashMap<>();
        ContentServer.parseForm(encoded, out);
        return out;
    }

    /** One route of one leg and one step, a straight line, at the mode's speed. */
    JsonObject directions(Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray routes = new JsonArray();
        double speed = "walking".equals(q.get("mode")) ? WALKING : "driving".equals(q.get("mode")) ? DRIVING : 0;
        double[] from = point(q.get("origin"), ","), to = point(q.get("destination"), ",");
        out.addProperty("status", speed == 0 || from == null || to == null ? "INVALID_REQUEST" : "OK");
        if (speed > 0 && from != null && to != null) {
            double metres = metres(from, to);
            JsonObject step = new JsonObject();
            step.add("start_location", latLng(from));
            step.add("end_location", latLng(to));
            step.add("distance", value((int) metres, Math.round(metres) + " m"));
            step.add("duration", value((int) Math.round(metres / speed), Math.round(metres / speed / 60) + " min"));
            JsonObject polyline = new JsonObject();
            long[] a = {Math.round(from[0] * 1e5), Math.round(from[1] * 1e5)}, b = {Math.round(to[0] * 1e5), Math.round(to[1] * 1e5)};
            polyline.addProperty("points", encode(a[0]) + encode(a[1]) + encode(b[0] - a[0]) + encode(b[1] - a[1]));
            step.add("polyline", polyline);
            step.addProperty("travel_mode", q.get("mode").toUpperCase());
            JsonObject leg = step.deepCopy();
            leg.remove("polyline");
            leg.remove("travel_mode");
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.add("steps", steps);
            JsonArray legs = new JsonArray();
            legs.add(leg);
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            routes.add(route);
        }
        out.add("routes", routes);
        return out;
    }

    /** The train search: a walk to the nearest station, the rides, a walk to the goal. */
    JsonObject transit(Map<String, String> f) {
        JsonObject head = new JsonObject();
        JsonObject body = new JsonObject();
        JsonArray routes = new JsonArray();
        double[] from = tokyoToWgs84(point(f.get("frm1"), ":")), to = tokyoToWgs84(point(f.get("tom1"), ":"));
        String time = f.getOrDefault("time", "");
        head.addProperty("errorCode", from == null || to == null || !time.matches("\\d{4}") ? 1 : 0);
        head.addProperty("functionCode", f.get("f"));
        List<Object[]> rides = from == null || to == null ? null : rides(nearest(from), nearest(to));
        if (rides != null && time.matches("\\d{4}")) {
            int start = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(2));
            int[] clock = {start, 0, 0}; // minutes, distance in 100 m, fare
            JsonArray paths = new JsonArray();
            String here = f.getOrDefault("eki1", "start");
            double[] at = from;
            for (Object[] ride : rides) {
                JsonObject line = (JsonObject) ride[0];
                List<String> stops = names(line);
                String first = stops.get((Integer) ride[1]);
                paths.add(path(clock, here, first, metres(at, stations.get(first)), null, 0));
                double km = km(line, (Integer) ride[1], (Integer) ride[2]);
                // The next train: one leaves every `every` minutes from midnight.
                int every = line.get("every").getAsInt();
                here = stops.get((Integer) ride[2]);
                paths.add(path(clock, first, here, km * 1000, line, (every - clock[0] % every) % every));
                at = stations.get(here);
            }
            paths.add(path(clock, here, f.getOrDefault("eki6", "goal"), metres(at, to), null, 0));
            // Walks of no length (a start or a goal at the station) are left out.
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (paths.get(i).getAsJsonObject().get("jikan").getAsInt() == 0) paths.remove(i);
            }
            JsonObject status = new JsonObject();
            status.addProperty("hayai", 1);
            JsonObject hyouka = new JsonObject();
            hyouka.addProperty("norikaeCnt", Math.max(0, rides.size() - 1));
            hyouka.addProperty("jikan", clock[0] - start);
            hyouka.addProperty("kyori", clock[1]);
            hyouka.addProperty("hiyou", clock[2]);
            hyouka.addProperty("pathCnt", paths.size());
            hyouka.add("status", status);
            JsonObject route = new JsonObject();
            route.addProperty("id", 1);
            route.add("hyouka", hyouka);
            route.add("path", paths);
            routes.add(route);
        }
        body.addProperty("num", routes.size());
        body.add("route", routes);
        JsonObject result = new JsonObject();
        result.add("head", head);
        result.add("body", body);
        JsonObject out = new JsonObject();
        out.add("NorikaeBizApiResult", result);
        return out;
    }

    /**
     * One ride of `metres` at the line's speed (line null: a walk) from the clock's time after a
     * wait; moves the clock on.
     */
    private JsonObject path(int[] clock, String from, String to, double metres, JsonObject line, int wait) {
        JsonObject p = new JsonObject();
        double minutes = line == null ? metres / WALKING / 60 : metres / 1000 / line.get("speed").getAsDouble() * 60;
        int jikan = (int) Math.ceil(minutes - 1e-9);
        p.addProperty("rosen", line == null ? "徒歩" : line.get("name").getAsString());
        p.addProperty("rosenSyubetu", line == null ? 4 : 1);
        p.addProperty("from", from);
        p.addProperty("to", to);
        p.addProperty("mati", wait);
        clock[0] += wait;
        p.addProperty("fromTime", String.format("%02d%02d", clock[0] / 60 % 24, clock[0] % 60));
        clock[0] += jikan;
        p.addProperty("toTime", String.format("%02d%02d", clock[0] / 60 % 24, clock[0] % 60));
        p.addProperty("jikan", jikan);
        p.addProperty("kyori", Math.round(metres / 100)); // in 100 m
        if (line != null) {
            p.addProperty("untin", line.get("fare").getAsInt());
            clock[2] += line.get("fare").getAsInt();
            JsonObject color = new JsonObject();
            JsonArray rgb = new JsonArray();
            rgb.add(line.get("color").getAsString());
            color.add("rgb", rgb);
            p.add("lineColor", color);
        }
        clock[1] += p.get("kyori").getAsInt();
        return p;
    }

    /**
     * The rides {line, from index, to index} from station a to b, the shortest on one line or with
     * one change: none when a is b, null when no line joins them.
     */
    List<Object[]> rides(String a, String b) {
        List<Object[]> best = null;
        double bestKm = Double.MAX_VALUE;
        if (a.equals(b)) return new ArrayList<>();
        for (JsonObject l1 : lines) {
            for (JsonObject l2 : lines) {
                List<String> s1 = names(l1), s2 = names(l2);
                if (!s1.contains(a) || !s2.contains(b)) continue;
                for (String change : s1) {
                    List<Object[]> rides = new ArrayList<>();
                    if (l1 == l2 && change.equals(b)) {
                        rides.add(new Object[]{l1, s1.indexOf(a), s1.indexOf(b)});
                    } else if (l1 != l2 && s2.contains(change) && !change.equals(a) && !change.equals(b)) {
                        rides.add(new Object[]{l1, s1.indexOf(a), s1.indexOf(change)});
                        rides.add(new Object[]{l2, s2.indexOf(change), s2.indexOf(b)});
                    } else {
                        continue;
                    }
                    double km = 0;
                    for (Object[] r : rides) km += km((JsonObject) r[0], (Integer) r[1], (Integer) r[2]);
                    if (km < bestKm) {
                        bestKm = km;
                        best = rides;
                    }
                }
            }
        }
        return best;
    }

    /** Kilometres along the line between two of its stations. */
    private double km(JsonObject line, int from, int to) {
        List<String> stops = names(line);
        double km = 0;
        for (int i = Math.min(from, to); i < Math.max(from, to); i++) {
            km += metres(stations.get(stops.get(i)), stations.get(stops.get(i + 1))) / 1000;
        }
        return km;
    }

    private static List<String> names(JsonObject line) {
        List<String> out = new ArrayList<>();
        for (JsonElement s : line.getAsJsonArray("stations")) out.add(s.getAsString());
        return out;
    }

    private String nearest(double[] p) {
        String best = null;
        for (Map.Entry<String, double[]> s : stations.entrySet()) {
            if (best == null || metres(p, s.getValue()) < metres(p, stations.get(best))) best = s.getKey();
        }
        return best;
    }

    private static double[] point(String text, String separator) {
        String[] parts = text == null ? new String[0] : text.split(separator);
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The train search takes Tokyo-datum coordinates; undoes the linear datum shift. */
    private static double[] tokyoToWgs84(double[] p) {
        if (p == null) return null;
        double a = 1 + 0.00010696, b = -1.7467e-05, c = 4.6047e-05, d = 1 + 8.3049e-05;
        double y = p[0] + 0.004602, x = p[1] + 0.010041, det = a * d - b * c;
        return new double[]{(d * y - b * x) / det, (a * x - c * y) / det};
    }

    /** Great-circle distance in metres. */
    static double metres(double[] p, double[] q) {
        double dLat = Math.toRadians(q[0] - p[0]), dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(p[0])) * Math.cos(Math.toRadians(q[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject value(int value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        return o;
    }

    /** One value (a coordinate, or its step from the last point) of the encoded polyline format. */
    private static String encode(long value) {
        StringBuilder out = new StringBuilder();
        long e = value < 0 ? ~(value << 1) : value << 1;
        for (; e >= 0x20; e >>= 5) out.append((char) ((0x20 | (e & 0x1f)) + 63));
        return out.append((char) (e + 63)).toString();
    }
}
