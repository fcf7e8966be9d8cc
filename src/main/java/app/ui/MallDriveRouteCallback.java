/*
 * Handles the driving route response on MallNavigationActivity. A parsed route is stored in
 * activity.driveRoute; it enables the drive button and shows the car travel time. If the body does
 * not parse, or the request failed, the car ETA text gets a no-route or network message instead.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MallNavigationActivity;
import com.ellerel.aeonmall.xapp.models.GMapNavigationData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class MallDriveRouteCallback implements HttpRequest.ResponseCallback {
    public final MallNavigationActivity activity;

    public MallDriveRouteCallback(final MallNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final MallNavigationActivity activity = this.activity;

        final int msgId;
        if (res.isSuccess()) {
            final String body = res.getBodyText();
            activity.driveRoute = GMapNavigationData.fromJson(body);
            // The route is stored even when it is null, so an unparseable body clears any earlier
            // drive route.
            if (activity.driveRoute == null) {
                msgId = R.string.msg_no_route;
            } else {
                final View btn = activity.findViewById(R.id.btn_navigate_drive);
                if (btn != null) {
                    btn.setEnabled(true);
                }

                final int minutes = activity.driveRoute.getDuration();
                // A negative duration skips the time display, yet the button stays enabled and the
                // method still returns early, so no message is set.
                if (minutes >= 0) {
                    MallNavigationActivity.showRouteTime(activity, R.id.tv_eta_by_car, R.id.tv_duration_by_car, minutes);
                }
                return;
            }
        } else {
            msgId = R.string.err_network_navigation;
        }
        ViewUtils.setTextRes(activity, R.id.tv_eta_by_car, msgId);
    }
}
