/*
 * Handles the walking route response on MallNavigationActivity and derives the cycling estimate
 * from it. A parsed route is stored in activity.walkRoute and enables both the walk and cycle
 * buttons. Without a route, or on a failed request, the same message goes into both the walk and
 * cycle ETA texts.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MallNavigationActivity;
import com.ellerel.aeonmall.xapp.models.GMapNavigationData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class MallWalkRouteCallback implements HttpRequest.ResponseCallback {
    public final MallNavigationActivity activity;

    public MallWalkRouteCallback(final MallNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final MallNavigationActivity activity = this.activity;

        final int msgId;
        if (res.isSuccess()) {
            final String body = res.getBodyText();
            activity.walkRoute = GMapNavigationData.fromJson(body);
            if (activity.walkRoute == null) {
                msgId = R.string.msg_no_route;
            } else {
                final View btn = activity.findViewById(R.id.btn_navigate_walk);
                if (btn != null) {
                    btn.setEnabled(true);
                }
                ViewUtils.setActivityChildEnabled(activity, R.id.btn_navigate_cycle, true);
                final int minutes = activity.walkRoute.getDuration();
                // A negative duration leaves both time rows unset, while both buttons stay
                // enabled.
                if (minutes >= 0) {
                    MallNavigationActivity.showRouteTime(activity, R.id.tv_eta_by_walk, R.id.tv_duration_by_walk, minutes);

                    // cycling is estimated at three times walking speed
                    final int cycle_mins = minutes / 3;
                    // Integer division rounds down: 20 walking minutes give 6 cycling minutes.
                    MallNavigationActivity.showRouteTime(activity, R.id.tv_eta_by_cycle, R.id.tv_duration_by_cycle, cycle_mins);
                }
                return;
            }
        } else {
            msgId = R.string.err_network_navigation;
        }
        ViewUtils.setTextRes(activity, R.id.tv_eta_by_walk, msgId);
        ViewUtils.setTextRes(activity, R.id.tv_eta_by_cycle, msgId);
    }
}
