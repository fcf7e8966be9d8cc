package app.ui;

import android.content.Context;

import com.ellerel.aeonmall.xapp.CmsApi;

import java.util.Date;
import java.util.Map;

import app.util.DateUtils;

/**
 * Requests to the steps server. So far only what the shared helpers call; the loaders join with
 * the walking screens.
 */
public class WalkingApi {

    /** The steps server takes the app's own credentials. */
    public static Map<String, String> buildHeaders(Context context) {
        return CmsApi.authHeaders(context);
    }

    /** A day as the steps server's paths spell it. */
    public static String formatDay(Date date) {
        return DateUtils.formatDate("yyyy-MM-dd", date.getTime());
    }
}
