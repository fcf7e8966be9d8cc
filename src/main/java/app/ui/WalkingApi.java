package app.ui;

import android.content.Context;

import com.ellerel.aeonmall.xapp.CmsApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.http.HttpRequest;
import app.settings.SettingsStore;

/**
 * Calls of the steps server: the mall walking figures (day, week, month, year, weekly ranking)
 * and the walking step records.
 */
public class WalkingApi {
    public static final String API_URL = System.getProperty("app.mallwalking", "https://api.example/v1/mallwalking");
    public static final String STEPS_URL = System.getProperty("app.steps", "https://steps.example/v1/walking");

    /** The app's credentials and the walking user, as the steps server knows them. */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = CmsApi.authHeaders(context);
        String uuid = SettingsStore.getUuid(context);
        if (uuid != null) headers.put("X-USER-UUID", uuid);
        return headers;
    }

    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String formatMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
    }

    /** Hourly steps of one day (MWStepDailyData). */
    public static void loadDailyMallWalking(Context context, Date date, HttpRequest.ResponseCallback callback) {
        get(context, API_URL + "/day/" + formatDay(date), callback);
    }

    /** The user's rank in the week (Sunday to Saturday) holding date (MWRankingData). */
    public static void loadWeeklyRanking(Context context, Date date, HttpRequest.ResponseCallback callback) {
        get(context, API_URL + "/ranking/" + formatDay(date), callback);
    }

    static void get(Context context, String url, HttpRequest.ResponseCallback callback) {
        HttpRequest request = new HttpRequest(0, url, callback);
        request.addParams(buildHeaders(context));
        request.execute(new File[0]);
    }
}
