/*
 * Stand-in for the steps server that WalkingApi, StepStoreReceiver and AppHelper.migrateStepCount
 * talk to: the step records under /v1/walking (upload, totals of a day) and the mall walking
 * figures under /v1/mallwalking (day, week, month, year, weekly ranking). It listens on 127.0.0.1
 * and answers from the hourly records each walker (header X-USER-UUID) has uploaded, kept in
 * memory; the other walkers of the ranking come from stubs/data/steps.json, each walking the same
 * number of steps every day. The content server's weekly ranking list ranks the same walkers.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StepsServer {
    final HttpServer http;
    final String base;
    /** Steps of each walker by the start of the hour (epoch ms). */
    final Map<String, TreeMap<Long, Integer>> records = new HashMap<>();
    final Map<String, Integer> seedDaily = new HashMap<>();
    /** The server that start() runs, whose walkers the content server's ranking list ranks. */
    static StepsServer running;

    /** Starts on 127.0.0.1 at a free port and points the app at it (app.mallwalking, app.steps). */
    public static StepsServer start() throws IOException {
        StepsServer server = new StepsServer(0);
        running = server;
        System.setProperty("app.mallwalking", server.base + "/v1/mallwalking");
        System.setProperty("app.steps", server.base + "/v1/walking");
        return server;
    }

    StepsServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/steps.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement w : seed.getAsJsonArray("walkers")) {
            seedDaily.put(w.getAsJsonObject().get("uuid").getAsString(), w.getAsJsonObject().get("daily").getAsInt());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            String uuid = ex.getRequestHeaders().getFirst("X-USER-UUID");
            if (uuid == null) throw new IllegalStateException("401");
            String[] p = ex.getRequestURI().getPath().split("/");
            String what = p.length > 3 ? p[3] : "";
            String arg = p.length > 4 ? p[4] : "";
            synchronized (this) {
                if (ex.getRequestMethod().equals("POST") && what.equals("records")) {
                    body = store(uuid, JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                } else if (what.equals("total")) {
                    body = totals(uuid, day(arg, "yyyy-MM-dd"));
                } else if (what.equals("day")) {
                    body = period(uuid, "date", arg, day(arg, "yyyy-MM-dd"), Calendar.HOUR_OF_DAY, Calendar.DATE, "hours");
                } else if (what.equals("week")) {
                    body = period(uuid, "week", arg, weekStart(day(arg, "yyyy-MM-dd")), Calendar.DATE, Calendar.WEEK_OF_YEAR, "days");
                } else if (what.equals("month")) {
                    body = period(uuid, "month", arg, day(arg, "yyyy-MM"), Calendar.DATE, Calendar.MONTH, "days");
                } else if (what.equals("year")) {
                    body = period(uuid, "year", arg, day(arg, "yyyy"), Calendar.MONTH, Calendar.YEAR, "month");
                } else if (what.equals("ranking")) {
                    body = ranking(uuid, weekStart(day(arg, "yyyy-MM-dd")));
                } else {
                    throw new IllegalStateException("404");
                }
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            status = "401".equals(e.getMessage()) ? 401 : "404".equals(e.getMessage()) ? 404 : 422;
            body = new JsonObject();
            body.addProperty("error_message", String.valueOf(e.getMessage()));
        }
        ContentServer.sendJson(ex, status, body.toString());
    }

    /** Keeps each record's hourly count; a later upload of the same hour replaces it. */
    JsonObject store(String uuid, JsonObject update) {
        TreeMap<Long, Integer> hours = records.computeIfAbsent(uuid, k -> new TreeMap<>());
        JsonArray list = update.getAsJsonArray("records");
        for (JsonElement e : list) {
            Calendar c = day(e.getAsJsonObject().get("datetime").getAsString(), "yyyy-MM-dd HH:mm:ss");
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            hours.put(c.getTimeInMillis(), e.getAsJsonObject().get("hour").getAsInt());
        }
        JsonObject out = new JsonObject();
        out.addProperty("stored", list.size());
        return out;
    }

    /** The day, week, month, year and overall totals up to the end of the day. */
    JsonObject totals(String uuid, Calendar day) {
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.DATE, 1);
        Calendar month = (Calendar) day.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar year = (Calendar) month.clone();
        year.set(Calendar.MONTH, 0);
        JsonObject out = new JsonObject();
        out.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime()));
        out.addProperty("day", sum(uuid, day.getTimeInMillis(), end.getTimeInMillis()));
        out.addProperty("week", sum(uuid, weekStart(day).getTimeInMillis(), end.getTimeInMillis()));
        out.addProperty("month", sum(uuid, month.getTimeInMillis(), end.getTimeInMillis()));
        out.addProperty("year", sum(uuid, year.getTimeInMillis(), end.getTimeInMillis()));
        out.addProperty("total", sum(uuid, 0, end.getTimeInMillis()));
        return out;
    }

    /**
     * The period from start that one unit of `span` covers, in slots of one `slot` unit: each slot
     * its total and the number of days with steps; the period its total and that count.
     */
    JsonObject period(String uuid, String key, String label, Calendar start, int slot, int span, String slotsKey) {
        Calendar end = (Calendar) start.clone();
        end.add(span, 1);
        JsonArray slots = new JsonArray();
        for (Calendar c = (Calendar) start.clone(); c.before(end); c.add(slot, 1)) {
            Calendar next = (Calendar) c.clone();
            next.add(slot, 1);
            JsonObject s = new JsonObject();
            s.addProperty("total", sum(uuid, c.getTimeInMillis(), next.getTimeInMillis()));
            s.addProperty("count", walkedDays(uuid, c.getTimeInMillis(), next.getTimeInMillis()));
            slots.add(s);
        }
        JsonObject out = new JsonObject();
        out.addProperty(key, label);
        out.addProperty("total", sum(uuid, start.getTimeInMillis(), end.getTimeInMillis()));
        out.addProperty("count", walkedDays(uuid, start.getTimeInMillis(), end.getTimeInMillis()));
        out.add(slotsKey, slots);
        return out;
    }

    /** The walker's place by weekly steps among all walkers, this week and the week before. */
    JsonObject ranking(String uuid, Calendar week) {
        Calendar prev = (Calendar) week.clone();
        prev.add(Calendar.DATE, -7);
        int[] now = rank(uuid, weekTotals(week));
        int[] before = rank(uuid, weekTotals(prev));
        JsonObject out = new JsonObject();
        out.addProperty("week", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(week.getTime()));
        out.addProperty("rank", now[0]);
        out.addProperty("total", now[1]);
        out.addProperty("prev_rank", before[0]);
        out.addProperty("prev_total", before[1]);
        out.addProperty("count", now[2]);
        return out;
    }

    /** {rank (0 without steps), weekly total, walkers with steps} among the week's totals. */
    static int[] rank(String uuid, Map<String, Integer> totals) {
        int mine = totals.getOrDefault(uuid, 0);
        int rank = 1;
        int walkers = 0;
        for (int t : totals.values()) {
            if (t > mine) rank++;
            if (t > 0) walkers++;
        }
        return new int[]{mine > 0 ? rank : 0, mine, walkers};
    }

    /** Each walker's total in the week from start: the seed walkers have walked every day so far. */
    Map<String, Integer> weekTotals(Calendar start) {
        long from = start.getTimeInMillis();
        long to = from + 7L * 86400000L;
        long days = Math.max(0, (Math.min(to, System.currentTimeMillis()) - from + 86399999L) / 86400000L);
        Map<String, Integer> totals = new HashMap<>();
        for (Map.Entry<String, Integer> seed : seedDaily.entrySet()) {
            totals.put(seed.getKey(), (int) days * seed.getValue());
        }
        for (String walker : records.keySet()) {
            totals.put(walker, sum(walker, from, to));
        }
        return totals;
    }

    /** The walkers with steps in the week holding the day (yyyy-MM-dd), most first: {rank, total}. */
    synchronized Map<String, int[]> weekRanking(String day) {
        Map<String, Integer> totals = weekTotals(weekStart(day(day, "yyyy-MM-dd")));
        Map<String, int[]> out = new LinkedHashMap<>();
        totals.entrySet().stream().filter(e -> e.getValue() > 0).sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.put(e.getKey(), rank(e.getKey(), totals)));
        return out;
    }

    int sum(String uuid, long from, long to) {
        TreeMap<Long, Integer> hours = records.get(uuid);
        int total = 0;
        if (hours != null) {
            for (int n : hours.subMap(from, to).values()) total += n;
        }
        return total;
    }

    int walkedDays(String uuid, long from, long to) {
        int days = 0;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        while (c.getTimeInMillis() < to) {
            long start = c.getTimeInMillis();
            c.add(Calendar.DATE, 1);
            if (sum(uuid, start, Math.min(c.getTimeInMillis(), to)) > 0) days++;
        }
        return days;
    }

    static Calendar day(String text, String pattern) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date: " + text);
        }
    }

    static Calendar weekStart(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }
}
