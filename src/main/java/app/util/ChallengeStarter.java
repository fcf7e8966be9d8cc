package app.util;

import java.util.Calendar;

/**
 * Mall walking challenge helpers. So far only the day arithmetic the shared helpers call; the
 * challenge and step-count members join with the walking screens.
 */
public class ChallengeStarter {

    /** The start (00:00 local time) of the day that holds the given time. */
    public static long truncateToDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
