/*
 * Part of the content-server stand-in (see ContentServer): the accounts it keeps in memory, one
 * per device, with their bearer tokens, handover codes and the state each device changes.
 */
package local;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    static final class Account {
        final int id;
        final String uuid;
        final String displayId;
        String device;
        String token;
        long tokenUntil;
        /** The fields that PATCH /self sets. */
        final JsonObject profile = new JsonObject();
        /** Per item ("coupons/3") what this account changed; merged into every view of the item. */
        final Map<String, JsonObject> over = new HashMap<>();
        final Set<Integer> readNotices = new HashSet<>();
        int acceptedTerms;
        int waonMall;
        int waonLinks;
        JsonObject firstWaonLink;
        String handoverCode;
        long handoverUntil;
        /** Mall walking: tickets held per ticket type, their log, lottery draws, challenge days. */
        final Map<Integer, Integer> tickets = new HashMap<>();
        final List<JsonObject> ticketLogs = new ArrayList<>();
        final List<JsonObject> drawings = new ArrayList<>();
        String inMallDay;
        final Set<String> anywhereDays = new HashSet<>();
        int walkingMall;
        /** Campaigns: draws, poll answers and stamps per campaign id. */
        final Map<Integer, JsonObject> draws = new HashMap<>();
        final Map<Integer, JsonObject> polls = new HashMap<>();
        final Map<Integer, List<JsonObject>> stamps = new HashMap<>();

        Account(int id) {
            this.id = id;
            this.uuid = UUID.randomUUID().toString();
            String digits = String.format("%010d", 3000000000L + id * 7919L);
            int sum = 0;
            for (char c : digits.toCharArray()) sum += c - '0';
            this.displayId = digits + (sum % 10);
        }

        JsonObject over(String key) {
            return over.computeIfAbsent(key, k -> new JsonObject());
        }

        boolean is(String key, String field) {
            JsonObject o = over.get(key);
            return o != null && o.has(field) && o.get(field).getAsBoolean();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final List<Account> all = new ArrayList<>();
    private final long tokenSeconds;

    Accounts(long tokenSeconds) {
        this.tokenSeconds = tokenSeconds;
    }

    synchronized Account byToken(String token) {
        Account a = byToken.get(token);
        return a != null && a.tokenUntil > System.currentTimeMillis() ? a : null;
    }

    synchronized Account byDevice(String device) {
        return byDevice.get(device);
    }

    synchronized Account byDisplayId(String displayId) {
        for (Account a : all) {
            if (a.displayId.equals(displayId) || a.displayId.substring(0, 10).equals(displayId)) return a;
        }
        return null;
    }

    /** The account whose uuid (or device id, before the app has the uuid) steps are uploaded under. */
    synchronized Account byWalker(String uuid) {
        for (Account a : all) {
            if (uuid.equals(a.uuid) || uuid.equals(a.device)) return a;
        }
        return null;
    }

    /** The device's account, made on its first call. */
    synchronized Account forDevice(String device) {
        return byDevice.computeIfAbsent(device, d -> {
            Account a = new Account(all.size() + 1);
            a.device = d;
            all.add(a);
            return a;
        });
    }

    /** Keeps the account's token while it is valid, else issues a new one. */
    synchronized void issueToken(Account a, boolean renew) {
        if (!renew && a.token != null && a.tokenUntil > System.currentTimeMillis()) return;
        if (a.token != null) byToken.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.tokenUntil = System.currentTimeMillis() + tokenSeconds * 1000;
        byToken.put(a.token, a);
    }

    /** Handover: the account leaves its old device (which gets a new account on its next call). */
    synchronized void moveTo(Account a, String device) {
        byDevice.remove(a.device);
        Account left = byDevice.remove(device);
        if (left != null && left.token != null) byToken.remove(left.token);
        a.device = device;
        byDevice.put(device, a);
        issueToken(a, true);
    }

    long tokenSeconds() {
        return tokenSeconds;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
