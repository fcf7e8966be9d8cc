/*
 * Static helpers convert between Date objects, calendar fields, ISO-8601 strings and display text.
 * Each calendar accessor goes through getCalendarField, which returns -1 for a null date, so
 * equality checks built on it see two null dates as equal. Parsing funnels through parseDate,
 * which returns null instead of throwing on empty or malformed input. Formatting uses the device
 * default locale, except formatIsoDate, which fixes Locale.US so the output does not depend on the
 * device locale.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aeonmall.shopping_app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    public static Date addDays(@Nullable Date date, int days)
    {
        if (date == null)
            return null;

        // Calendar.add carries into month and year, so adding 3 days to the 30th of a 31-day month
        // lands on the 2nd of the next month; a negative count moves backwards. The default time
        // zone applies.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        c.add(java.util.Calendar.DATE, days);

        return c.getTime();
    }

    public static Date parseIsoDate(@Nullable String isoDate)
    {
        if (isoDate == null || isoDate.isEmpty())
            return null;

        // First remove fractional seconds.
        // Then replace a trailing 'Z' with '+00:00' so the zone can be parsed.
        String[] s = new String[]{"([0-9]{2})\\.[0-9]+", "$1", "Z$", "+00:00"};
        // The array holds pattern and replacement pairs, applied in order and once each. For
        // example, "T12:34:56.789Z" becomes "T12:34:56Z" and then "T12:34:56+00:00". An explicit
        // offset such as "+02:00" has no trailing Z and passes through unchanged.
        for (int i = 0; i < s.length; i += 2)
            isoDate = isoDate.replaceFirst(s[i], s[i + 1]);

        return parseDate("yyyy-MM-dd'T'HH:mm:ssZ", isoDate);
    }

    /**
     * Uses a Calendar in the default time zone. Calendar.MONTH is zero-based, so getMonth gives 0
     * for January and 11 for December.
     */
    public static int getCalendarField(@Nullable Date date, int field)
    {
        if (date == null)
            return -1;

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getDayOfMonth(@Nullable Date date)
    {
        return getCalendarField(date, java.util.Calendar.DAY_OF_MONTH);
    }

    public static String formatDuration(Context context, int seconds)
    {
        // Whole hours and leftover minutes are shown, and seconds are dropped. For example, 3725
        // gives 1 hour and (3725 % 3600) / 60 = 2 minutes. 59 seconds shows 0 minutes, and a
        // negative value is clamped to 0 minutes.
        if (seconds >= 60 * 60)
            return context.getString(R.string.duration_hours_fmt, seconds / (60 * 60), (seconds % (60 * 60)) / 60);
        else
            return context.getString(R.string.duration_minutes_fmt, (seconds >= 0) ? seconds / 60 : 0);
    }

    public static int getMonth(@Nullable Date date)
    {
        return getCalendarField(date, Calendar.MONTH);
    }

    public static int getYear(@Nullable Date date)
    {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static boolean isNullOrEmpty(@Nullable String s)
    {
        return (s == null) || s.isEmpty();
    }

    public static boolean isSameDay(@Nullable Date lhs, @Nullable Date rhs)
    {
        // A null date yields -1 for every field. Two nulls therefore compare as the same day,
        // while one null and one real date never match.
        return (getYear(lhs) == getYear(rhs)) && (getMonth(lhs) == getMonth(rhs)) &&
                (getDayOfMonth(lhs) == getDayOfMonth(rhs));
    }

    public static boolean isSameYear(@Nullable Date lhs, @Nullable Date rhs)
    {
        // Unlike isSameDay, a null on either side gives false.
        return (lhs == null || rhs == null) ? false : (getYear(lhs) == getYear(rhs));
    }

    @Nullable
    public static Date parseDate(@NonNull String pattern, @Nullable String date)
    {
        if ((date == null) || date.isEmpty())
            return null;

        try {
            // A new formatter is built per call because SimpleDateFormat instances keep mutable
            // parse state. An invalid pattern throws IllegalArgumentException, which is caught
            // here, so it also yields null. DateFormat.parse(String) does not need to consume the
            // whole string, so trailing text is ignored.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            return formatter.parse(date);
        } catch (IllegalArgumentException | ParseException e) {
            return null;
        }
    }

    public static String formatDate(Context context, int patternResId, Date date)
    {
        // Returns an empty string rather than null, unlike formatIsoDate, so the result can go
        // straight into a TextView.
        if (date == null)
            return "";

        String pattern = context.getString(patternResId);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(date);
    }

    public static int parseIntOrDefault(String value, int defaultValue)
    {
        if (value == null)
            return defaultValue;

        try {
            // Surrounding whitespace, a decimal point or a value outside the int range all throw.
            // In each case the default is returned, so "12a" gives defaultValue.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String formatMinutesSeconds(long minutes, long seconds) {
        // Pads to at least two digits, so (5, 7) gives "05:07". Values of 100 or more print in
        // full, and neither argument is wrapped at 60.
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String formatHourMinute(long timestamp) {
        // The timestamp is milliseconds since the epoch. It is shown in 24-hour form in the
        // default time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatDate(@NonNull String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatIsoDate(Date date)
    {
        if (date == null)
            return null;

        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }
}
