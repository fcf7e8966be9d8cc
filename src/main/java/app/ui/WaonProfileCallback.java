/*
 * Reads the profile response for WaonCardActivity. When the profile parses, it passes the
 * Waon-linked mall name and link date to showLinkedMall.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WaonCardActivity;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class WaonProfileCallback implements HttpRequest.ResponseCallback {
    public final WaonCardActivity activity;

    public WaonProfileCallback(final WaonCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        // A failed request or an unparseable profile is ignored, with no message.
        if (res.isSuccess()) {
            final String json = res.getBodyText();
            final ProfileData profile = ProfileData.parse(json);
            if (profile != null) {
                final Date linkedAt = profile.getWaonLinkedAt();
                final String mall = profile.getWaonMallName();
                activity.showLinkedMall(mall, linkedAt);
            }
        }
    }
}
