/*
 * Part of the content-server stand-in (see ContentServer): the seed data, the generic list and
 * detail answers over it, and the calls that change a device's state.
 */
package local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import local.Accounts.Account;
import local.ContentServer.Fail;
import local.ContentServer.Req;

import static local.ContentServer.array;
import static local.ContentServer.data;
import static local.ContentServer.lower;
import static local.ContentServer.obj;

final class Content {
    /** Mall-scoped collections answered by the generic list and detail. */
    private static final String[] MALL_LISTS = {"coupons", "exchange_tickets", "gift_certificates",
            "promotion_messages", "event_announcements", "shop_announcements", "entertainments",
            "campaigns", "facilities", "shops", "shop_categories", "business_hour_groups"};
    /** Query fields that are not filters. */
    private static final Set<String> NOT_FILTERS = Set.of("page", "per_page", "app_type", "lat", "lng",
            "date", "include_campaign_code", "include_campaign_names", "keywords", "using_at");
    /** Reference fields ("shop_id", "tag_ids") whose collection is not simply the plural. */
    private static final Map<String, String> COLLECTIONS = Map.of("tag", "coupon_tags",
            "category", "shop_categories", "related_mall", "malls");
    private static final DateTimeFormatter PARSE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX][X]");

    final JsonObject root;
    final JsonObject settings;
    final Accounts accounts;
    private final String base;
    private final ZoneId zone;
    private final Random random;
    /** What all devices changed together, per item: taken-ticket counts, poll counts, prize stock. */
    private final Map<String, JsonObject> shared = new HashMap<>();
    private int sequence = 1;
    private ContentServer server;

    Content(JsonObject root, String base) {
        this.root = root;
        this.base = base;
        this.settings = root.getAsJsonObject("settings");
        this.zone = ZoneId.of(settings.get("time_zone").getAsString());
        this.random = new Random(settings.get("seed").getAsLong());
        this.accounts = new Accounts(settings.get("token_expires_in").getAsLong());
    }

    void routes(ContentServer s) {
        server = s;
        s.open("GET|POST", "/credentials", this::credentials);
        s.open("GET", "/settings/android_app", r -> settings.get("android_app"));
        s.open("GET", "/api/malls/*/density_2", this::density);

        s.on("GET", "/self", r -> data(profile(r.user)));
        s.on("PATCH", "/self", this::updateSelf);
        s.on("GET", "/terms", r -> data(terms(r.user)));
        s.on("POST", "/terms/*", r -> {
            r.user.acceptedTerms = find("terms", r.arg(0), null).get("id").getAsInt();
            return data(terms(r.user));
        });
        s.on("POST", "/self/check_user_display_id", r -> {
            if (r.user.displayId.equals(r.param("display_id"))) return new JsonObject();
            throw new Fail(422, obj("server_display_id", r.user.displayId, "error_message", message("display_id")));
        });
        s.on("POST", "/self/handover", r -> {
            r.user.handoverCode = accounts.digits(8);
            r.user.handoverUntil = now() + settings.get("handover_minutes").getAsLong() * 60000;
            return data(obj("display_id", r.user.displayId, "code", r.user.handoverCode));
        });
        s.on("DELETE", "/self/handover", r -> {
            r.user.handoverCode = null;
            return new JsonObject();
        });
        s.on("PATCH", "/self/handover", this::handover);
        s.on("POST", "/self/waon/link_with_mall", r -> {
            JsonObject mall = find("malls", intParam(r, "mall_id"), null);
            r.user.waonMall = mall.get("id").getAsInt();
            r.user.waonLinks++;
            if (r.user.firstWaonLink == null) {
                r.user.firstWaonLink = obj("mall_id", r.user.waonMall, "first_linked_to_waon_at", iso(now()));
            }
            return data(obj("mall", view("malls", mall, r.user, 1)));
        });
        s.on("DELETE", "/self/waon/link_with_mall", r -> {
            r.user.waonMall = 0;
            return new JsonObject();
        });

        s.on("GET", "/malls", r -> list(r, "malls", null, null));
        s.on("GET", "/malls/favorites", r -> list(r, "malls", null, v -> is(v, "favorite")));
        s.on("GET", "/malls/closest", this::closest);
        s.on("GET", "/malls/*", r -> detail(r, "malls", null, r.arg(0)));
        favourite(s, "/malls/*/favorite", "malls", "favorite");
        s.on("GET", "/malls/*/mobile_app_setting", r -> data(find("malls", r.arg(0), null).get("mobile_app_setting")));
        s.on("GET", "/malls/*/information", r -> {
            find("malls", r.arg(0), null);
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject n : items("information", r.arg(0))) {
                if (!r.user.readNotices.contains(n.get("id").getAsInt()) && current(n)) unread.add(n);
            }
            return data(array(unread));
        });
        s.on("POST", "/malls/*/information/read", r -> {
            for (JsonObject n : items("information", r.arg(0))) r.user.readNotices.add(n.get("id").getAsInt());
            return new JsonObject();
        });

        s.on("GET", "/malls/*/coupons/favorites", r -> list(r, "coupons", r.arg(0), v -> is(v, "favorite")));
        s.on("GET", "/malls/*/coupon_tags/all", r -> list(r, "coupon_tags", r.arg(0), null));
        favourite(s, "/malls/*/coupons/*/favorite", "coupons", "favorite");
        s.on("PATCH", "/malls/*/coupons/*/use", r -> use(r, "coupons"));
        s.on("PATCH", "/malls/*/coupons/*/finish", r -> finish(r, "coupons"));
        s.on("PATCH", "/malls/*/gift_certificates/*/use", r -> use(r, "gift_certificates"));
        s.on("PATCH", "/malls/*/gift_certificates/*/finish", r -> finish(r, "gift_certificates"));
        s.on("POST", "/malls/*/exchange_tickets/*/take", this::take);
        s.on("PATCH", "/malls/*/exchange_tickets/*/finish", r -> {
            JsonObject t = find("exchange_tickets", r.arg(1), r.arg(0));
            if (!r.user.is(key(t, "exchange_tickets"), "is_owned")) throw new Fail(422, message("not_owned"));
            r.user.over(key(t, "exchange_tickets")).addProperty("is_finished", true);
            return data(view("exchange_tickets", t, r.user, 0));
        });
        s.on("GET", "/malls/*/shops/favorites", r -> list(r, "shops", r.arg(0), v -> is(v, "favorite")));
        favourite(s, "/malls/*/shops/*/favorite", "shops", "favorite");
        s.on("GET", "/malls/*/shops/*/exchange_tickets", r -> list(r, "exchange_tickets", r.arg(0), v -> refers(v, "shop_id", r.arg(1))));

        s.on("POST", "/malls/*/campaigns/*/code_check", r -> {
            JsonObject c = find("campaigns", r.arg(1), r.arg(0));
            checkCode(c, "campaign_code", r);
            r.user.over(key(c, "campaigns")).addProperty("is_finished_code", true);
            return data(view("campaigns", c, r.user, 0));
        });
        s.on("POST", "/malls/*/code_campaigns/*/take", r -> takeCode(r, "code_campaign", "exchange_tickets"));
        s.on("POST", "/malls/*/code_campaigns/*/take_for_coupon", r -> takeCode(r, "code_campaign_for_coupon", "coupons"));
        s.on("GET", "/malls/*/announcement_campaigns/*/coupons", r -> {
            find("campaigns", r.arg(1), r.arg(0));
            return list(r, "coupons", r.arg(0), v -> refers(v, "campaign_id", r.arg(1)));
        });
        s.on("GET", "/malls/*/poll_campaigns/*/result", r -> data(obj("poll_campaign", campaign(r, "poll_campaign").get("poll_campaign"))));
        s.on("POST", "/malls/*/poll_campaigns/*/finish", this::answerPoll);
        s.on("GET", "/malls/*/stamp_card_campaigns/*", r -> data(campaign(r, "stamp_card_campaign").get("stamp_card_campaign")));
        s.on("POST", "/malls/*/stamp_card_campaigns/*/qr_stamp/*", this::stamp);
        s.on("PATCH", "/malls/*/instant_win_campaigns/*/draw", this::draw);
        s.on("GET", "/malls/*/instant_win_campaigns/*/drawing", r -> {
            JsonObject drawn = r.user.draws.get(block(r, "instant_win_campaign").get("id").getAsInt());
            if (drawn == null) throw new Fail(422, message("not_drawn"));
            return data(drawn);
        });
        s.on("GET", "/malls/*/lucky_bag_campaigns/exchange_tickets/favorites", r -> {
            JsonObject page = list(r, "exchange_tickets", r.arg(0), v -> is(v, "is_lucky_bag_favorite"));
            page.add("data", array(List.of(obj("exchange_tickets", page.get("data")))));
            return page;
        });
        s.on("GET", "/malls/*/lucky_bag_campaigns/*/exchange_tickets", r -> {
            block(r, "lucky_bag_campaign");
            return list(r, "exchange_tickets", r.arg(0), v -> refers(v, "campaign_id", r.arg(1)));
        });
        favourite(s, "/malls/*/lucky_bag_campaigns/*/exchange_tickets/*/favorite", "exchange_tickets", "is_lucky_bag_favorite");
        s.on("GET", "/malls/*/lucky_bag_campaigns/*/shops_by_category", this::luckyBagShops);

        for (String c : MALL_LISTS) {
            s.on("GET", "/malls/*/" + c, r -> list(r, c, r.arg(0), null));
            s.on("GET", "/malls/*/" + c + "/*", r -> detail(r, c, r.arg(0), r.arg(1)));
        }
        for (String c : new String[]{"faqs", "banners", "mallwalking_banners", "mallwalking_usages"}) {
            s.on("GET", "/" + c, r -> list(r, c, null, v -> current(v)));
        }

        s.on("GET", "/mallwalking_campaigns/*", r -> detail(r, "mallwalking_campaigns", null, r.arg(0)));
        s.on("GET", "/mallwalking_campaigns/*/download_images/*", r -> {
            for (JsonElement e : find("mallwalking_campaigns", r.arg(0), null).getAsJsonArray("sample_images")) {
                JsonObject pair = e.getAsJsonObject().getAsJsonObject("pair_image");
                if (pair.get("id").getAsInt() == r.arg(1)) return data(obj("url", pair.get("_url")));
            }
            throw new Fail(404, message("not_found"));
        });
        s.on("GET", "/questionnaires/*", r -> detail(r, "questionnaires", null, r.arg(0)));
        s.on("GET", "/mallwalking_change_images/current", r -> data(currentOf("mallwalking_change_images")));
        s.on("GET", "/mallwalking_instant_win_drawings", r -> data(array(reversed(r.user.drawings))));
        s.on("GET", "/mallwalking_instant_win_ticket_acquisition_logs", r -> data(array(reversed(r.user.ticketLogs))));
        s.on("GET", "/mallwalking_weekly_walk_count_rankings", this::rankings);
        s.on("PATCH", "/mallwalking_challenge_in_mall/start", r -> {
            r.user.walkingMall = find("malls", intParam(r, "mall_id"), null).get("id").getAsInt();
            return data(profile(r.user));
        });
        s.on("PATCH", "/mallwalking_challenge_in_mall/complete", r -> {
            if (find("malls", intParam(r, "mall_id"), null).get("id").getAsInt() != r.user.walkingMall
                    || today().equals(r.user.inMallDay)) throw new Fail(422, message("challenge"));
            r.user.inMallDay = today();
            return data(array(List.of(giveTicket(r.user, settings.get("in_mall_ticket_id").getAsInt(), 1, 1, message("in_mall")))));
        });
        s.on("PATCH", "/mallwalking_challenge_in_anywhere/complete", r -> {
            // once per day of completed_at: the app re-sends an earlier day's completion that failed
            Long at = r.param("completed_at") == null ? null : time(new JsonPrimitive(r.param("completed_at")));
            if (!r.user.anywhereDays.add(at == null ? today() : iso(at).substring(0, 10))) throw new Fail(422, message("challenge"));
            return data(array(List.of(giveTicket(r.user, settings.get("anywhere_ticket_id").getAsInt(), 1, 2, message("anywhere")))));
        });
        s.on("GET", "/mallwalking_instant_wins/current", r -> data(currentOf("mallwalking_instant_wins")));
        s.on("PATCH", "/mallwalking_instant_wins/current/draw", this::drawLottery);
        s.on("GET", "/mallwalking/qr_rally/*", r -> {
            JsonObject rally = view("qr_rallies", find("qr_rallies", r.arg(0), null), r.user, 0);
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject log : r.user.ticketLogs) if (refers(log, "_rally", r.arg(0))) history.add(log);
            rally.add("history", array(history));
            return obj("data", rally, "meta", meta());
        });
        s.on("POST", "/mallwalking/qr_rally/*/qr/*", this::rallyQr);
    }

    // ---------------------------------------------------------------- generic answers

    /** Items of the mall (all items when mall is null; items without mall_id belong to every mall). */
    private List<JsonObject> items(String coll, Integer mall) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(coll);
        if (a == null) return out;
        for (JsonElement e : a) {
            JsonObject it = e.getAsJsonObject();
            if (mall == null || !it.has("mall_id") || it.get("mall_id").getAsInt() == mall) out.add(it);
        }
        return out;
    }

    private JsonObject lookup(String coll, int id, Integer mall) {
        for (JsonObject it : items(coll, mall)) if (it.get("id").getAsInt() == id) return it;
        return null;
    }

    JsonObject find(String coll, int id, Integer mall) {
        JsonObject it = lookup(coll, id, mall);
        if (it == null) throw new Fail(404, message("not_found"));
        return it;
    }

    private JsonObject detail(Req r, String coll, Integer mall, int id) {
        JsonObject it = find(coll, id, mall);
        if (!visible(coll, it, r.user)) throw new Fail(404, message("not_found"));
        return obj("data", view(coll, it, r.user, 0), "meta", meta());
    }

    /** The visible items of a collection, filtered by the query and keep, one page of them. */
    private JsonObject list(Req r, String coll, Integer mall, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items(coll, mall)) {
            if (!visible(coll, it, r.user)) continue;
            JsonObject v = view(coll, it, r.user, 0);
            if (matches(v, r.query) && (keep == null || keep.test(v))) out.add(v);
        }
        return page(r, out);
    }

    private boolean matches(JsonObject v, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            String k = q.getKey(), value = q.getValue();
            if (k.equals("keywords")) {
                StringBuilder text = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !e.getKey().startsWith("_")) text.append(e.getValue().getAsString()).append(' ');
                }
                for (String word : lower(value).trim().split("\\s+")) if (!lower(text.toString()).contains(word)) return false;
            } else if (k.equals("using_at")) {
                if (!current(v) || is(v, "is_finished")) return false;
            } else if (!NOT_FILTERS.contains(k) && !refers(v, k, value)) {
                return false;
            }
        }
        return true;
    }

    /** Whether field (or its plural list, "shop_id" in "shop_ids") holds the value. */
    private static boolean refers(JsonObject v, String field, Object value) {
        String want = String.valueOf(value);
        JsonElement one = v.get(field);
        if (one != null && one.isJsonPrimitive() && one.getAsString().equals(want)) return true;
        JsonElement many = v.get(field + "s");
        if (many != null && many.isJsonArray()) for (JsonElement e : many.getAsJsonArray()) if (e.getAsString().equals(want)) return true;
        return false;
    }

    private JsonObject page(Req r, List<JsonObject> items) {
        int total = items.size();
        int per = Math.max(1, parseInt(r.query.get("per_page"), Math.max(1, total)));
        int cap = settings.has("max_per_page") ? settings.get("max_per_page").getAsInt() : 0;
        if (cap > 0) per = Math.min(per, cap);
        int last = Math.max(1, (total + per - 1) / per);
        int page = Math.max(1, parseInt(r.query.get("page"), 1));
        int from = Math.min(total, (page - 1) * per), to = Math.min(total, from + per);
        JsonObject links = obj("first", pageUrl(r, 1), "last", pageUrl(r, last),
                "prev", page > 1 ? pageUrl(r, page - 1) : null, "next", page < last ? pageUrl(r, page + 1) : null);
        JsonObject meta = meta();
        for (Object[] kv : new Object[][]{{"current_page", page}, {"from", total == 0 ? 0 : from + 1}, {"to", to},
                {"per_page", per}, {"total", total}, {"last_page", last}}) meta.addProperty((String) kv[0], (Integer) kv[1]);
        return obj("data", array(items.subList(from, to)), "links", links, "meta", meta);
    }

    private String pageUrl(Req r, int page) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put("page", Integer.toString(page));
        return server.url(r.path.replaceAll("/+$", ""), q);
    }

    private JsonObject meta() {
        String now = iso(now());
        return obj("now", now, "last_updated_at", now);
    }

    /** Private items (prizes, code rewards) show only once owned; favourite-mall and point-card
     *  coupons only to those who made the mall a favourite or linked the card there. */
    private boolean visible(String coll, JsonObject it, Account u) {
        if (u == null || u.is(key(it, coll), "_owned")) return true;
        if (is(it, "_private")) return false;
        int type = it.has("acquirement_type") ? it.get("acquirement_type").getAsInt() : 0;
        int mall = it.has("mall_id") ? it.get("mall_id").getAsInt() : 0;
        return type == 6 ? u.is("malls/" + mall, "favorite") : type != 7 || u.waonMall == mall;
    }

    /** An item as this account sees it: its seed, what all and what it changed, derived fields
     *  and the items it refers to. */
    JsonObject view(String coll, JsonObject it, Account u, int depth) {
        JsonObject v = it.deepCopy();
        String key = key(it, coll);
        merge(v, shared.get(key));
        if (u != null) merge(v, u.over.get(key));
        status(v);
        switch (coll) {
            case "coupons":
            case "gift_certificates":
                boolean done = is(v, "is_finished") || time(v.get("using_until")) != null
                        && time(v.get("using_until")) < now() && !is(v, "unlimited");
                v.addProperty("is_finished", done);
                v.addProperty("is_usable", !done && !"upcoming".equals(str(v, "ongoing_status"))
                        && !"finished".equals(str(v, "ongoing_status")));
                break;
            case "exchange_tickets":
                int taken = v.has("users_count") ? v.get("users_count").getAsInt() : 0;
                v.addProperty("is_sold_out", !is(v, "unlimited") && taken >= v.get("stock").getAsInt());
                break;
            case "campaigns":
                if (v.has("code_campaign")) {  // the ticket that its code gives, as this account sees it
                    for (JsonObject t : rewards(v, "exchange_tickets")) v.getAsJsonObject("code_campaign").add("exchange_ticket", view("exchange_tickets", t, u, depth + 1));
                }
                if (v.has("code_campaign_for_coupon")) {  // the coupons that its code gives, as this account sees them
                    JsonArray coupons = new JsonArray();
                    for (JsonObject c : rewards(v, "coupons")) if (visible("coupons", c, u)) coupons.add(view("coupons", c, u, depth + 1));
                    v.getAsJsonObject("code_campaign_for_coupon").add("coupons", coupons);
                }
                if (v.has("poll_campaign")) pollView(v, u);
                if (v.has("stamp_card_campaign")) stampView(v, u);
                if (v.has("instant_win_campaign")) {
                    JsonObject iw = v.getAsJsonObject("instant_win_campaign");
                    iw.addProperty("is_drawable", u != null && !u.draws.containsKey(iw.get("id").getAsInt()) && current(v));
                }
                break;
            default:
        }
        if (depth < 2) {
            for (String field : new ArrayList<>(v.keySet())) {
                boolean many = field.endsWith("_ids");
                if (!many && !field.endsWith("_id") || field.equals("mall_id") || field.equals("campaign_id")) continue;
                String name = field.substring(0, field.lastIndexOf('_'));
                String target = COLLECTIONS.getOrDefault(name, plural(name));
                String into = many ? plural(name) : name;
                if (!root.has(target) || v.has(into)) continue;
                JsonArray found = new JsonArray();
                for (JsonElement id : many ? v.getAsJsonArray(field) : array(List.of(v.get(field)))) {
                    JsonObject ref = id.isJsonPrimitive() ? lookup(target, id.getAsInt(), null) : null;
                    if (ref != null) found.add(view(target, ref, u, depth + 1));
                }
                if (many) v.add(into, found);
                else if (found.size() > 0) v.add(into, found.get(0));
            }
        }
        return v;
    }

    /** ongoing_status from the item's start and end: upcoming, current or finished. */
    private void status(JsonObject v) {
        Long start = null, end = null;
        for (String k : new String[]{"starting_at", "starting_on", "published_at"}) if (start == null) start = time(v.get(k));
        for (String k : new String[]{"ending_at", "ending_on", "unpublished_at"}) {
            if (end == null && time(v.get(k)) != null) end = time(v.get(k)) + (k.endsWith("_on") ? 86399999L : 0);
        }
        if (start == null && end == null) return;
        long now = now();
        v.addProperty("ongoing_status", start != null && now < start ? "upcoming" : end != null && now > end ? "finished" : "current");
    }

    private boolean current(JsonObject it) {
        JsonObject v = it.deepCopy();
        status(v);
        return !v.has("ongoing_status") || "current".equals(str(v, "ongoing_status"));
    }

    private JsonObject currentOf(String coll) {
        for (JsonObject it : items(coll, null)) if (current(it)) return it;
        throw new Fail(404, message("not_found"));
    }

    /** The reply as sent: no internal ("_") fields, image paths made absolute on this server. */
    JsonElement output(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().startsWith("_")) o.add(f.getKey(), output(f.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(output(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- account calls

    private JsonElement credentials(Req r) {
        String device = r.param("device_id");
        if (device == null) throw new Fail(422, message("device_id"));
        Account a = accounts.byDevice(device);
        if (a != null && a.handoverCode != null) {
            // the account waits for its new device: 233 once the code expired, else 232
            // (the token stays valid meanwhile)
            accounts.issueToken(a, false);
            throw new Fail(a.handoverUntil < now() ? 233 : 232, credential(a));
        }
        a = accounts.forDevice(device);
        accounts.issueToken(a, false);
        return credential(a);
    }

    private JsonObject credential(Account a) {
        return obj("access_token", a.token, "token_type", "bearer", "uuid", a.uuid,
                "expires_in", (int) ((a.tokenUntil - now()) / 1000));
    }

    private JsonElement handover(Req r) {
        Account from = accounts.byDisplayId(String.valueOf(r.param("display_id")));
        if (from == null || from.handoverCode == null) throw new Fail(404, message("handover"));
        if (!from.handoverCode.equals(r.param("code")) || from.handoverUntil < now()) throw new Fail(422, message("handover"));
        String device = r.param("device_id");
        if (device == null) throw new Fail(422, message("device_id"));
        from.handoverCode = null;
        accounts.moveTo(from, device);
        return credential(from);
    }

    private JsonObject profile(Account u) {
        JsonObject p = obj("id", u.id, "uuid", u.uuid, "display_id", u.displayId,
                "display_id_without_suffix", u.displayId.substring(0, 10), "linked_times_to_waon", u.waonLinks,
                "completed_challenge_in_mall_on_today", today().equals(u.inMallDay),
                "completed_challenge_in_anywhere_on_today", u.anywhereDays.contains(today()));
        merge(p, u.profile);
        if (u.firstWaonLink != null) {
            JsonObject link = u.firstWaonLink.deepCopy();
            link.add("mall", view("malls", find("malls", link.get("mall_id").getAsInt(), null), u, 1));
            p.add("first_waon_link", link);
        }
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject t : items("mallwalking_tickets", null)) tickets.add(ticket(u, t));
        p.add("mallwalking_instant_win_tickets", array(tickets));
        return view("profiles", p, null, 1);
    }

    private JsonElement updateSelf(Req r) {
        JsonObject p = r.user.profile;
        String month = r.param("birthday_month");
        if (month != null && !month.matches("\\d{4}-(0[1-9]|1[0-2])")) throw new Fail(422, message("birthday"));
        if (r.param("nickname") != null) p.addProperty("nickname", r.param("nickname"));
        if (r.params.containsKey("gender")) p.addProperty("gender", parseInt(r.param("gender"), 0));
        if (r.param("prefecture_id") != null) {
            int id = intParam(r, "prefecture_id");
            if (id > 47) throw new Fail(422, "prefecture_id is invalid.");
            p.addProperty("prefecture_id", id);
        }
        if (month != null) p.addProperty("birthday", month + "-01");
        for (String k : new String[]{"height", "weight"}) {
            if (r.param(k) != null) p.addProperty(k, Float.parseFloat(r.param(k).replace(',', '.')));
        }
        if (r.param("fcm_token") != null) p.addProperty("_fcm_token", r.param("fcm_token"));
        if ("1".equals(r.query.get("mallwalking_start"))) p.addProperty("_mallwalking_started_at", iso(now()));
        return data(profile(r.user));
    }

    private JsonObject terms(Account u) {
        JsonObject latest = null;
        for (JsonObject t : items("terms", null)) {
            if (current(t) && (latest == null || t.get("id").getAsInt() > latest.get("id").getAsInt())) latest = t;
        }
        if (latest == null) throw new Fail(404, message("not_found"));
        JsonObject v = latest.deepCopy();
        v.addProperty("is_accepted", u.acceptedTerms == latest.get("id").getAsInt());
        return v;
    }

    private JsonElement density(Req r) {
        for (JsonObject mall : items("malls", null)) {
            if (!mall.get("code").getAsString().equals(r.args.get(0)) || !mall.has("_density")) continue;
            JsonObject d = mall.getAsJsonObject("_density").deepCopy();
            JsonArray byHour = d.getAsJsonArray("_by_hour");
            if (byHour != null) d.add("density", byHour.get(OffsetDateTime.now(zone).getHour() % byHour.size()));
            d.addProperty("mall_code", r.args.get(0));
            return obj("data", d, "meta", meta());
        }
        throw new Fail(404, message("not_found"));
    }

    private JsonElement closest(Req r) {
        double lat = Double.parseDouble(r.query.get("lat").replace(',', '.'));
        double lng = Double.parseDouble(r.query.get("lng").replace(',', '.'));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject mall : items("malls", null)) all.add(view("malls", mall, r.user, 0));
        all.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        return page(r, all);
    }

    private static double distance(JsonObject mall, double lat, double lng) {
        double dLat = Math.toRadians(mall.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(mall.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private void favourite(ContentServer s, String path, String coll, String field) {
        for (String method : new String[]{"POST", "DELETE"}) {
            s.on(method, path, r -> {
                JsonObject it = find(coll, r.arg(r.args.size() - 1), coll.equals("malls") ? null : r.arg(0));
                r.user.over(key(it, coll)).addProperty(field, method.equals("POST"));
                return data(view(coll, it, r.user, 0));
            });
        }
    }

    // ---------------------------------------------------------------- coupons, vouchers, tickets

    /** Starts a coupon's or voucher's use: using_until is now plus its using_limit_minutes. */
    private JsonElement use(Req r, String coll) {
        JsonObject it = find(coll, r.arg(1), r.arg(0));
        JsonObject v = view(coll, it, r.user, 0);
        if (!visible(coll, it, r.user) || !is(v, "is_usable")) throw new Fail(422, message("not_usable"));
        Long until = time(v.get("using_until"));
        if (until == null || until < now()) {
            int minutes = v.has("using_limit_minutes") ? v.get("using_limit_minutes").getAsInt() : 10;
            r.user.over(key(it, coll)).addProperty("using_until", iso(now() + minutes * 60000L));
        }
        return obj("data", view(coll, it, r.user, 0), "meta", meta());
    }

    private JsonElement finish(Req r, String coll) {
        JsonObject it = find(coll, r.arg(1), r.arg(0));
        if (!visible(coll, it, r.user) || is(view(coll, it, r.user, 0), "is_finished")) throw new Fail(422, message("not_usable"));
        r.user.over(key(it, coll)).addProperty("is_finished", true);
        return obj("data", view(coll, it, r.user, 0), "meta", meta());
    }

    private JsonElement take(Req r) {
        JsonObject t = find("exchange_tickets", r.arg(1), r.arg(0));
        JsonObject v = view("exchange_tickets", t, r.user, 0);
        if (is(v, "is_owned") || is(v, "is_sold_out") || !"current".equals(str(v, "ongoing_status"))) {
            throw new Fail(422, "SOLD_OUT");
        }
        own(r.user, "exchange_tickets", t);
        return data(view("exchange_tickets", t, r.user, 0));
    }

    /** The account gets the item: a private item shows, a ticket counts as taken. */
    private void own(Account u, String coll, JsonObject it) {
        JsonObject o = u.over(key(it, coll));
        o.addProperty("_owned", true);
        if (coll.equals("exchange_tickets") && !o.has("is_owned")) {
            o.addProperty("is_owned", true);
            JsonObject all = shared.computeIfAbsent(key(it, coll), k -> new JsonObject());
            int taken = all.has("users_count") ? all.get("users_count").getAsInt()
                    : it.has("users_count") ? it.get("users_count").getAsInt() : 0;
            all.addProperty("users_count", taken + 1);
        }
    }

    // ---------------------------------------------------------------- campaigns

    /** The campaign of the path (mall, campaign) with its block of the given type, else 404. */
    private JsonObject block(Req r, String type) {
        JsonObject c = find("campaigns", r.arg(1), r.arg(0));
        if (!c.has(type)) throw new Fail(404, message("not_found"));
        return c.getAsJsonObject(type);
    }

    private void checkCode(JsonObject campaign, String type, Req r) {
        JsonObject b = campaign.getAsJsonObject(type);
        String code = r.param("code");
        if (b == null) throw new Fail(404, message("not_found"));
        boolean ok = false;
        for (JsonElement c : b.getAsJsonArray("_codes")) ok |= code != null && c.getAsString().equalsIgnoreCase(code.trim());
        if (!ok || !current(campaign)) throw new Fail(422, message("wrong_code"));
    }

    /** A code campaign: the right code gives its exchange ticket or its coupons, once. */
    private JsonElement takeCode(Req r, String type, String coll) {
        JsonObject c = find("campaigns", r.arg(1), r.arg(0));
        checkCode(c, type, r);
        if (r.user.is(key(c, "campaigns"), "_" + type)) throw new Fail(422, message("code_used"));
        List<JsonObject> rewards = rewards(c, coll);
        if (rewards.isEmpty()) throw new Fail(404, message("not_found"));
        for (JsonObject it : rewards) if (is(view(coll, it, r.user, 0), "is_sold_out")) throw new Fail(422, "SOLD_OUT");
        JsonObject o = r.user.over(key(c, "campaigns"));
        o.addProperty("_" + type, true);
        merge(o, obj(type, obj("is_finished", true)));
        List<JsonObject> given = new ArrayList<>();
        for (JsonObject it : rewards) {
            own(r.user, coll, it);
            given.add(view(coll, it, r.user, 0));
        }
        return data(coll.equals("coupons") ? array(given) : given.get(0));
    }

    /** The items of the collection that the campaign gives. */
    private List<JsonObject> rewards(JsonObject campaign, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items(coll, campaign.get("mall_id").getAsInt())) if (refers(it, "campaign_id", campaign.get("id").getAsInt())) out.add(it);
        return out;
    }

    /** The campaign of the path as this account sees it, when it has a block of the given type. */
    private JsonObject campaign(Req r, String type) {
        block(r, type);
        return view("campaigns", find("campaigns", r.arg(1), r.arg(0)), r.user, 0);
    }

    /** Counts of all devices and this account's answers; poll_rate is the share within a question. */
    private void pollView(JsonObject c, Account u) {
        JsonObject p = c.getAsJsonObject("poll_campaign");
        int id = c.get("id").getAsInt();
        JsonObject added = shared.getOrDefault("poll/" + id, new JsonObject());
        for (JsonElement q : p.getAsJsonArray("questions")) {
            int total = 0;
            JsonArray options = q.getAsJsonObject().getAsJsonArray("options");
            for (JsonElement o : options) {
                JsonObject opt = o.getAsJsonObject();
                int n = count(opt, "poll_count") + count(added, opt.get("id").getAsString());
                opt.addProperty("poll_count", n);
                total += n;
            }
            for (JsonElement o : options) {
                JsonObject opt = o.getAsJsonObject();
                opt.addProperty("poll_rate", total == 0 ? 0f : opt.get("poll_count").getAsInt() / (float) total);
            }
        }
        p.addProperty("poll_count_all", count(p, "poll_count_all") + count(added, "all"));
        JsonObject mine = u == null ? null : u.polls.get(id);
        p.addProperty("is_finished", mine != null);
        p.add("answers", mine == null ? new JsonArray() : mine.getAsJsonArray("questions"));
    }

    private JsonElement answerPoll(Req r) {
        JsonObject c = campaign(r, "poll_campaign");
        int id = c.get("id").getAsInt();
        if (r.user.polls.containsKey(id) || !current(c)) throw new Fail(422, message("poll_done"));
        JsonArray answers = r.json == null ? null : r.json.getAsJsonArray("questions");
        if (answers == null || answers.size() == 0) throw new Fail(422, message("poll_invalid"));
        for (JsonElement a : answers) {
            JsonObject ans = a.getAsJsonObject();
            boolean known = false;
            for (JsonElement q : c.getAsJsonObject("poll_campaign").getAsJsonArray("questions")) {
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                    known |= q.getAsJsonObject().get("id").getAsInt() == ans.get("question_id").getAsInt()
                            && o.getAsJsonObject().get("id").getAsInt() == ans.get("option_id").getAsInt();
                }
            }
            if (!known) throw new Fail(422, message("poll_invalid"));
        }
        JsonObject added = shared.computeIfAbsent("poll/" + id, k -> new JsonObject());
        for (JsonElement a : answers) {
            String option = a.getAsJsonObject().get("option_id").getAsString();
            added.addProperty(option, count(added, option) + 1);
        }
        added.addProperty("all", count(added, "all") + 1);
        r.user.polls.put(id, obj("questions", answers));
        return data(obj("poll_campaign", campaign(r, "poll_campaign").get("poll_campaign")));
    }

    /** The card's history: a first stamp when the card gives one, then this account's stamps. */
    private void stampView(JsonObject c, Account u) {
        JsonObject card = c.getAsJsonObject("stamp_card_campaign");
        JsonArray history = new JsonArray();
        if (is(card, "give_first_stamp")) history.add(obj("stamp_image", card.get("_first_stamp_image"), "prize", null));
        if (u != null) u.stamps.getOrDefault(c.get("id").getAsInt(), List.of()).forEach(history::add);
        card.add("history", history);
    }

    private JsonElement stamp(Req r) {
        JsonObject c = campaign(r, "stamp_card_campaign");
        JsonObject card = c.getAsJsonObject("stamp_card_campaign");
        JsonObject qr = null;
        for (JsonElement e : card.getAsJsonArray("_qr")) if (e.getAsJsonObject().get("code").getAsString().equals(r.args.get(2))) qr = e.getAsJsonObject();
        if (qr == null || !current(c)) throw new Fail(404, message("invalid_qr"));
        List<JsonObject> mine = r.user.stamps.computeIfAbsent(c.get("id").getAsInt(), k -> new ArrayList<>());
        for (JsonObject s : mine) if (s.get("_code").getAsString().equals(r.args.get(2))) throw new Fail(422, message("stamped"));
        int count = card.getAsJsonArray("history").size() + 1;
        if (count > card.get("max_stamp_count").getAsInt()) throw new Fail(422, message("stamped"));
        JsonObject s = obj("_code", r.args.get(2), "stamp_image", qr.get("stamp_image"),
                "modal_background_image", card.get("_modal_background_image"), "prize", null);
        JsonObject prizes = card.getAsJsonObject("_prizes");
        if (prizes != null && prizes.has(Integer.toString(count))) {
            JsonObject coupon = find("coupons", prizes.get(Integer.toString(count)).getAsInt(), r.arg(0));
            own(r.user, "coupons", coupon);
            s.add("prize", view("coupons", coupon, r.user, 0));
        }
        mine.add(s);
        return data(s);
    }

    /** An instant-win draw, once per account: wins at the campaign's rate while a prize has stock. */
    private JsonElement draw(Req r) {
        JsonObject c = find("campaigns", r.arg(1), r.arg(0));
        JsonObject iw = block(r, "instant_win_campaign");
        int id = iw.get("id").getAsInt();
        if (r.user.draws.containsKey(id) || !current(c)) throw new Fail(422, message("not_drawable"));
        JsonObject prize = null;
        if (random.nextDouble() < iw.get("_win_rate").getAsDouble()) {
            for (JsonElement e : iw.getAsJsonArray("_prizes")) {
                JsonObject p = e.getAsJsonObject();
                String stockKey = "prize/" + id + "/" + p.get("id").getAsInt();
                JsonObject given = shared.computeIfAbsent(stockKey, k -> new JsonObject());
                if (count(given, "count") < p.get("_stock").getAsInt()) {
                    given.addProperty("count", count(given, "count") + 1);
                    prize = p;
                    break;
                }
            }
        }
        JsonObject result = obj("id", sequence++, "drawn_at", iso(now()), "rank", null, "prize", null,
                "instant_win_campaign", obj("id", id, "is_drawable", false, "fair_labeling_check", iw.get("fair_labeling_check"),
                        "campaign", obj("id", c.get("id"), "title", c.get("title"), "lose_image", c.get("lose_image"))));
        if (prize != null) {
            String type = prize.get("prizable_type").getAsString();
            String coll = type.endsWith("GiftCertificate") ? "gift_certificates" : "coupons";
            JsonObject item = find(coll, prize.get("prizable_id").getAsInt(), r.arg(0));
            own(r.user, coll, item);
            String title = item.has("title") ? str(item, "title") : str(item.getAsJsonObject("category"), "name");
            merge(result, obj("rank", prize.get("rank"), "prizable_type", type, "prizable_id", prize.get("prizable_id"),
                    "prize", obj("id", prize.get("id"), "image", prize.get("image")), "prizable", obj("title", title)));
        }
        r.user.draws.put(id, result);
        return data(result);
    }

    private JsonElement luckyBagShops(Req r) {
        block(r, "lucky_bag_campaign");
        Map<Integer, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (JsonObject t : items("exchange_tickets", r.arg(0))) {
            if (!refers(t, "campaign_id", r.arg(1))) continue;
            JsonArray shops = t.has("shop_ids") ? t.getAsJsonArray("shop_ids") : array(List.of(t.get("shop_id")));
            for (JsonElement s : shops) {
                JsonObject shop = view("shops", find("shops", s.getAsInt(), r.arg(0)), r.user, 1);
                List<JsonObject> in = byCategory.computeIfAbsent(shop.get("category_id").getAsInt(), k -> new ArrayList<>());
                if (!in.contains(shop)) in.add(shop);
            }
        }
        List<JsonObject> categories = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : byCategory.entrySet()) {
            JsonObject cat = find("shop_categories", e.getKey(), null);
            JsonArray shops = array(e.getValue());
            if (is(settings, "null_lucky_bag_shop")) shops.add((JsonElement) null);
            categories.add(obj("id", cat.get("id"), "mall_id", r.arg(0), "name", cat.get("name"), "shops", shops));
        }
        return page(r, categories);
    }

    // ---------------------------------------------------------------- mall walking

    private JsonObject ticket(Account u, JsonObject type) {
        JsonObject t = type.deepCopy();
        t.add("pivot", obj("count", u.tickets.getOrDefault(t.get("id").getAsInt(), 0)));
        return t;
    }

    /** Adds lottery tickets (up to the type's maximum) and logs it. */
    private JsonObject giveTicket(Account u, int ticketId, int count, int reason, String text) {
        JsonObject type = find("mallwalking_tickets", ticketId, null);
        int held = u.tickets.getOrDefault(ticketId, 0);
        u.tickets.put(ticketId, Math.min(type.get("max_count_of_each_user").getAsInt(), held + count));
        JsonObject t = ticket(u, type);
        u.ticketLogs.add(obj("id", sequence++, "user_id", u.id, "reason", reason, "reason_text", text,
                "acquired_at", iso(now()), "ticket", t, "ticket_id", ticketId, "count", count));
        return t;
    }

    /**
     * A lottery draw: spends the ticket type's number_of_spending and picks a prize by weight.
     * Without a ticket id it spends gold while the walker has one, else silver.
     */
    private JsonElement drawLottery(Req r) {
        JsonObject lottery = currentOf("mallwalking_instant_wins");
        int gold = settings.get("in_mall_ticket_id").getAsInt();
        int ticketId = parseInt(r.param("ticket_id"), r.user.tickets.getOrDefault(gold, 0) > 0 ? gold
                : settings.get("anywhere_ticket_id").getAsInt());
        JsonObject type = find("mallwalking_tickets", ticketId, null);
        int cost = type.get("number_of_spending").getAsInt();
        int held = r.user.tickets.getOrDefault(ticketId, 0);
        if (held < cost) throw new Fail(422, message("no_tickets"));
        r.user.tickets.put(ticketId, held - cost);
        int weights = 0;
        for (JsonElement p : lottery.getAsJsonArray("_prizes")) weights += p.getAsJsonObject().get("_weight").getAsInt();
        int pick = random.nextInt(weights);
        JsonObject prize = null;
        for (JsonElement p : lottery.getAsJsonArray("_prizes")) {
            prize = p.getAsJsonObject();
            if ((pick -= prize.get("_weight").getAsInt()) < 0) break;
        }
        JsonObject result = obj("id", sequence++, "drawn_at", iso(now()), "instant_win", lottery,
                "rank", prize.get("rank"), "prizable", obj("id", prize.get("id"), "point", prize.get("point")),
                "status_of_giving_to_user", prize.get("point").getAsInt() > 0 ? 1 : 0);
        r.user.drawings.add(result);
        return data(result);
    }

    /** The week (Sunday on) holding the date: the steps server's walkers with steps, ranked. */
    private JsonElement rankings(Req r) {
        LocalDate day = r.param("date") == null ? LocalDate.now(zone) : LocalDate.parse(r.param("date"));
        String sunday = day.minusDays(day.getDayOfWeek().getValue() % 7).toString();
        List<JsonObject> ranks = new ArrayList<>();
        if (StepsServer.running != null) {
            for (Map.Entry<String, int[]> e : StepsServer.running.weekRanking(day.toString()).entrySet()) {
                JsonObject v = walker(e.getKey());
                v.addProperty("rank", e.getValue()[0]);
                v.addProperty("total", e.getValue()[1]);
                v.addProperty("aggregated_on", sunday);
                ranks.add(v);
            }
        }
        return data(array(ranks));
    }

    /** A ranked walker: a seed walker's entry, else the account that walks under that id. */
    private JsonObject walker(String uuid) {
        for (JsonObject e : items("mallwalking_weekly_rankings", null)) {
            if (uuid.equals(str(e, "_uuid"))) return e.deepCopy();
        }
        Account a = accounts.byWalker(uuid);
        return a == null ? obj("user", new JsonObject()) : obj("id", a.id, "user", a.profile.deepCopy());
    }

    private JsonElement rallyQr(Req r) {
        JsonObject rally = find("qr_rallies", r.arg(0), null);
        String code = r.args.get(1);
        boolean known = false;
        for (JsonElement c : rally.getAsJsonArray("_codes")) known |= c.getAsString().equals(code);
        if (!known || !current(rally)) throw new Fail(404, message("invalid_qr"));
        for (JsonObject log : r.user.ticketLogs) {
            if (refers(log, "_rally", r.arg(0)) && code.equals(str(log, "_code"))) throw new Fail(422, message("stamped"));
        }
        giveTicket(r.user, rally.get("_ticket_id").getAsInt(), 1, 3, str(rally, "title"));
        JsonObject log = r.user.ticketLogs.get(r.user.ticketLogs.size() - 1);
        log.addProperty("_rally", r.arg(0));
        log.addProperty("_code", code);
        if (r.json != null && r.json.has("mall_id")) log.add("_mall_id", r.json.get("mall_id"));
        return data(log);
    }

    // ---------------------------------------------------------------- helpers

    private String message(String key) {
        JsonObject m = root.getAsJsonObject("messages");
        return m.has(key) ? m.get(key).getAsString() : key;
    }

    private static String key(JsonObject it, String coll) {
        return coll + "/" + it.get("id").getAsInt();
    }

    private static void merge(JsonObject into, JsonObject from) {
        if (from == null) return;
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    static boolean is(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int count(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int intParam(Req r, String name) {
        int v = parseInt(r.param(name), -1);
        if (v < 0) throw new Fail(422, name + " is invalid.");
        return v;
    }

    private static String plural(String name) {
        return name.endsWith("y") ? name.substring(0, name.length() - 1) + "ies" : name + "s";
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    long now() {
        return System.currentTimeMillis();
    }

    private String today() {
        return LocalDate.now(zone).toString();
    }

    /** Times as the app parses them: yyyy-MM-dd'T'HH:mm:ssZ (e.g. +0900). */
    String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(zone));
        return f.format(new Date(millis));
    }

    /** A date-time or a date (start of day in the server's zone), or null. */
    Long time(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString();
        try {
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(zone).toInstant().toEpochMilli();
            return OffsetDateTime.parse(s, PARSE).toInstant().truncatedTo(ChronoUnit.SECONDS).toEpochMilli();
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
