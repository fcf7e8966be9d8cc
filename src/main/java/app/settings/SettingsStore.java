/*
 * Reads and writes app settings as static helpers over the default SharedPreferences. Missing keys
 * read back as a default (0, -1, false or null), and some keys are built by appending an index or
 * id. Several setters compare with the stored value and write only on a change. Every write uses
 * apply, which updates memory at once and persists in the background. Dated records are kept as
 * string sets and pruned of entries older than ten days when they are updated.
 */
package app.settings;

import android.content.Context;

import app.map.IdBuilder;
import android.preference.PreferenceManager;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsStore {

    /**
     * Key names are stored data: renaming one orphans values already saved under it.
     */
    private static final String BASE_ID_PREFS = "setting.waon.BASE_ID"; // String
    /**
     * Per-index keys append the decimal index, so index 3 gives setting.mall.ID_3;
     * CODE_PREFS_FORMAT works the same way.
     */
    private static final String BASE_ID_PREFIX = "setting.mall.ID_"; // formatted String
    private static final String CODE_PREFS_FORMAT = "setting.mall.CODE_"; // formatted String
    private static final String UUID_PREFS = "setting.walking.UUID"; // String
    private static final String TERMINAL_UUID_PREFS = "setting.term.UUID"; // String
    private static final String COUNT_PREFS = "setting.waon.COUNT"; // int
    private static final String SAVE_FULL_UUID_PREFS = "setting.waon.FULL_ID"; // String
    private static final String POPUP_DATE_PREFS = "data.FAVORITE_POPUP.ID_";  // formatted String
    private static final String SELECTED_MALL_PREFS = "setting.mall.ID_MALL"; //int
    private static final String REVIEW_STATUS_PREFS = "review.STATUS"; // int
    private static final String STEPS_AT_START_PREFS = "walking.steps.AT_START";  // Set of String
    private static final String GOLD_LATEST_PREFS = "walking.time.GOLD_LATEST";  // long
    private static final String SILVER_LATEST_PREFS = "walking.time.SILVER_LATEST";  // long
    private static final String STEPS_AT_BEGIN_HOUR_PREFS = "walking.steps.AT_BEGIN_HOUR"; // int
    private static final String STEPS_AT_BEGIN_DATE_PREFS = "walking.steps.AT_BEGIN_DATE"; // int
    private static final String OFFSET_STEPS_PREFS = "setting.migration.OFFSET_STEPS"; // int
    private static final String STORED_TIME_PREFS = "walking.time.STORED_TIME"; // long
    private static final String START_TIME_PREFS = "walking.time.START_TIME"; // long
    private static final String TUTORIAL_PVS_SEEN_PREFS = "setting.tutorial.PVS"; // boolean

    // access methods ******************************************************************************

    public static void setTutorialPvsSeen(Context context, boolean value) {
        // Writes only when the value differs from the stored one, with false assumed when unset.
        if (value != PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TUTORIAL_PVS_SEEN_PREFS, false)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TUTORIAL_PVS_SEEN_PREFS, value).apply();
        }
    }

    public static long getStartTime(Context context) {
        // Unset reads as 0; getStoredTime and getOffsetSteps follow the same rule.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(START_TIME_PREFS, 0);
    }

    public static long getStoredTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(STORED_TIME_PREFS, 0);
    }

    public static int getOffsetSteps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(OFFSET_STEPS_PREFS, 0);
    }

    public static int getStartHour(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(STEPS_AT_BEGIN_HOUR_PREFS, -1);
    }

    public static int getStartDate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(STEPS_AT_BEGIN_DATE_PREFS, -1);
    }

    public static void setSilverLatestTime(Context context, long value) {
        // The stored time only moves forward: a value equal to or below the current one (0 when
        // unset) is ignored, so zero or negative times are never saved.
        if (value > PreferenceManager.getDefaultSharedPreferences(context).getLong(SILVER_LATEST_PREFS, 0)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(SILVER_LATEST_PREFS, value).apply();
        }
    }

    public static void setGoldLatestTime(Context context, long value) {
        if (value > PreferenceManager.getDefaultSharedPreferences(context).getLong(GOLD_LATEST_PREFS, 0)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(GOLD_LATEST_PREFS, value).apply();
        }
    }

    public static void setStepsAtStart(Context context, long time, int steps, int stepsGold) {
        // Entries have the form 'yyyy-MM-dd HH:mm:ss<TAB>steps<TAB>stepsGold'. The set returned by
        // getStringSet must not be modified, so edits go to a copy.
        Set<String> oldStart = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(SettingsStore.STEPS_AT_START_PREFS, new HashSet<>());
        Set<String> newStart = new HashSet<>(oldStart);
        ArrayList<String> new_ = new ArrayList<>();
        // Entries to drop are collected first and removed after the loop, because removing while
        // iterating the set would throw ConcurrentModificationException.
        for (String item : newStart) {
            if (item == null) continue;
            String[] values = item.split("\t");
            // An entry is kept only if it has three fields, parses, is no older than ten days
            // (864000000 ms = 10 × 86400000) and falls on a different day from time; null items
            // are kept as well. For a time on day D, an entry from D−3 stays, while entries from D
            // or D−12 are dropped.
            if (values.length >= 3) {
                long tenDaysAgo = System.currentTimeMillis() - 864000000;
                Date first = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", values[0]);
                if (first != null && first.getTime() >= tenDaysAgo && !DateUtils.isSameDay(first, new Date(time))) {
                    continue;
                }
            }
            new_.add(item);
        }
        for (String old : new_) newStart.remove(old);
        // The new entry is added after the removal, so the day of time ends up with just this one
        // entry.
        newStart.add(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", time) + "\t" + steps + "\t" + stepsGold);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(SettingsStore.STEPS_AT_START_PREFS, newStart).apply();
    }
    public static int getStepsAtStart(Context context, long time) {
        return findStartValue(context, time, 1);
    }
    public static int getStepsGoldAtStart(Context context, long time) {
        return findStartValue(context, time, 2);
    }
    public static int findStartValue(Context context, long time, int counter) {
        // counter picks the field: 1 is steps and 2 is stepsGold; any other value returns -1
        // without reading.
        if (counter < 1 || counter > 2) return -1;
        Set<String> starts = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(SettingsStore.STEPS_AT_START_PREFS, new HashSet<>());
        // Returns the first same-day entry in the set's iteration order; because setStepsAtStart
        // keeps one entry per day, the order normally does not matter. Entries with fewer than
        // three fields are skipped.
        for (String start : starts) {
            if (start == null) continue;
            String[] fields = start.split("\t");
            if (fields.length < 3) continue;
            if (DateUtils.isSameDay(DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", fields[0]), new Date(time))) {
                try {
                    // -1 comes back both for a bad number and for no match, so callers cannot tell
                    // the two apart.
                    return Integer.parseInt(fields[counter]);
                } catch (NumberFormatException ex) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static void setMallId(Context context, int i, String value) {
        // Negative indexes are ignored, and the write is skipped when the stored value already
        // matches (null matches null). Writing null through putString removes the key.
        if (i < 0) {
            return;
        }
        if (value != null) {
            if (value.equals(getMallIdValue(context, i))) {
                return;
            }
        } else {
            if (getMallIdValue(context, i) == null) return;
        }
        String prefsKey = BASE_ID_PREFIX + i;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefsKey, value).apply();
    }
    public static String getMallIdValue(Context context, int i) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_ID_PREFIX + i, null);
    }
    public static void setMallCode(Context context, int i, String value) {
        // Follows the same rules as setMallId, under the CODE_PREFS_FORMAT keys.
        if (i < 0) {
            return;
        }
        if (value != null) {
            if (value.equals(getMallCode(context, i))) {
                return;
            }
        } else {
            if (getMallCode(context, i) == null) return;
        }
        String prefsKey = CODE_PREFS_FORMAT + i;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefsKey, value).apply();
    }
    public static String getMallCode(Context context, int i) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(CODE_PREFS_FORMAT + i, null);
    }

    public static void setSelectedMallId(Context context, int value) {
        // Stored without a check; getSelectedMallId returns -1 when nothing was set.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SELECTED_MALL_PREFS, value).apply();
    }
    public static int getSelectedMallId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SELECTED_MALL_PREFS, -1);
    }

    public static void setReviewStatus(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(REVIEW_STATUS_PREFS, value).apply();
    }

    public static String getWaonId(Context context) {
        // A stored full id wins; otherwise the id is built from the base id and the count, with
        // the count at 0 when unset. Returns null only when neither id exists.
        String fullId = PreferenceManager.getDefaultSharedPreferences(context).getString(SAVE_FULL_UUID_PREFS, null);
        if (fullId != null) {
            return fullId;
        }
        String sid = PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_ID_PREFS, null);
        if (sid == null) {
            return null;
        }
        int count = PreferenceManager.getDefaultSharedPreferences(context).getInt(COUNT_PREFS, 0);
        return IdBuilder.begin(sid).append(Integer.toString(count)).toString();
    }

    public static String getUuid(Context context) {
        // Falls back to the terminal UUID when no walking UUID is stored, and returns null if
        // neither exists.
        String uuid = PreferenceManager.getDefaultSharedPreferences(context).getString(UUID_PREFS, null);
        if (uuid == null) {
            uuid = PreferenceManager.getDefaultSharedPreferences(context).getString(TERMINAL_UUID_PREFS, null);
        }
        return uuid;
    }

    public static void setWalkingUuid(Context context, String value) {
        // Stored under the key getUuid checks first, so it takes precedence over any terminal
        // UUID.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(UUID_PREFS, value).apply();
    }



    public static int getFavoritePopupId(Context context, int favId) {
        // The per-favourite key is POPUP_DATE_PREFS followed by favId; unset reads as 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(POPUP_DATE_PREFS + favId, 0);
    }

    public static void setFavoritePopupId(Context context, int favId, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POPUP_DATE_PREFS + favId, value).apply();
    }



    public static List<Long> getStoredTimes(Context context, String prefs) {
        // prefs is a key chosen by the caller that holds formatted timestamps. Entries that fail
        // to parse are dropped, and the list follows the set's unspecified order.
        Set<String> stored = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(prefs, new HashSet<>());
        ArrayList<Long> times = new ArrayList<>();
        for (String item : stored) {
            Date d = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", item);
            if (d != null) {
                times.add(d.getTime());
            }
        }
        return times;
    }

    public static void addTimestamp(Context context, String prefs, long stepsGold) {
        // stepsGold is the time in milliseconds to record. The copy is edited because the set
        // returned by getStringSet must not be modified.
        Set<String> oldStart = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(prefs, new HashSet<>());
        Set<String> newStart = new HashSet<>(oldStart);
        ArrayList<String> new_ = new ArrayList<>();
        // remove those which are too old anyway...
        long tenDaysAgo = System.currentTimeMillis() - 864000000;
        // Entries that cannot be parsed are dropped as well, and removal waits until after the
        // loop so the set is not changed during iteration.
        for (String item : newStart) {
            Date first = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", item);
            if (first == null || first.getTime() < tenDaysAgo) new_.add(item);
        }
        // The new time is stored at one-second resolution, so a time already present within the
        // same second adds nothing to the set.
        for (String old : new_) newStart.remove(old);
        // and insert!
        newStart.add(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", stepsGold));
        // final write-back
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(prefs, newStart).apply();
    }

    /**
     * Prunes like addTimestamp, but also removes every entry on the same day as stepsGold and adds
     * nothing, which clears that day's records.
     */
    public static void pruneTimestamps(Context context, String prefs, long stepsGold) {
        Set<String> oldStart = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(prefs, new HashSet<>());
        Set<String> newStart = new HashSet<>(oldStart);
        ArrayList<String> new_ = new ArrayList<>();
        // remove those which are too old anyway...
        long tenDaysAgo = System.currentTimeMillis() - 864000000;
        for (String item : newStart) {
            Date first = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", item);
            if (first == null || first.getTime() < tenDaysAgo) new_.add(item);
            // and also those on the same day as the given time
            else if (DateUtils.isSameDay(first, new Date(stepsGold))) new_.add(item);
        }
        for (String old : new_) newStart.remove(old);
        // final write-back
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(prefs, newStart).apply();
    }

}
