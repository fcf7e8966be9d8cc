/*
 * Holds SDK options as string key/value pairs in a public map, keyed by the KEY_ constants. Each
 * getter reads and parses its entry on every call, so writes to values show up on the next call,
 * and a missing or malformed entry gives a default instead of an error.
 */
package es.zaltaren.sdk.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the options.
 */
public class InternalOptions {

    public static final String KEY_POSITIONING_ADDRESS = "KEY_POSITIONING_ADDRESS";
    public static final String KEY_SAVE_DEBUG_LOGS = "KEY_SAVE_DEBUG_LOGS";
    public static final String KEY_PRIORITIZE_INDOOR_OVER_GPS = "KEY_PRIORITIZE_INDOOR_OVER_GPS";
    public static final String KEY_REALTIME_VOLATILE_DATA = "KEY_REALTIME_VOLATILE_DATA";

    /**
     * Public and mutable; callers fill it directly, and nothing here validates the strings stored.
     */
    public Map<String, String> values;

    public InternalOptions() {
        values = new HashMap<>();
    }

    public String getPositioningAddress() {
        return "";
    }

    /**
     * parseBoolean is true only for "true" in any letter case; a missing key yields null, which
     * gives false.
     */
    public boolean saveDebugLogs() {
        return Boolean.parseBoolean(values.get(KEY_SAVE_DEBUG_LOGS));
    }

    /**
     * A missing key gives false; otherwise the same case-insensitive "true" test as saveDebugLogs
     * applies.
     */
    public boolean hasToPrioritizeIndoorOverGps() {
        if (values.get(KEY_PRIORITIZE_INDOOR_OVER_GPS) == null) {
            return false;
        } else {
            return Boolean.parseBoolean(values.get(KEY_PRIORITIZE_INDOOR_OVER_GPS));
        }
    }

    /**
     * Parses the stored JSON object string into a flat map; for example {"a":"1","b":"2"} gives
     * a→"1", b→"2". A missing key or any JSONException gives an immutable empty map, throwing away
     * entries already copied, while success returns a new HashMap the caller may change.
     */
    public Map<String, String> realtimeVolatileData() {
        try {
            String source = values.get(KEY_REALTIME_VOLATILE_DATA);
            if (source == null) {
                return Collections.emptyMap();
            }
            JSONObject jsonObject = new JSONObject(source);
            Map<String, String> result = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                result.put(key, jsonObject.getString(key));
            }
            return result;
        } catch (JSONException ignored) {
            return Collections.emptyMap();
        }
    }

}
