/*
 * Handles the train route response on MallNavigationActivity. Gson parses the body into
 * JorudanRoutesData. If that yields a route, the route is stored in activity.transitRoute, the
 * train button is enabled and the route time is shown. Otherwise the train ETA text gets a
 * no-route message, or a network message when the request failed.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.MallNavigationActivity;
import com.ellerel.aeonmall.xapp.models.JorudanRoutesData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class MallTrainRouteCallback implements HttpRequest.ResponseCallback {
    public final MallNavigationActivity activity;

    public MallTrainRouteCallback(final MallNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final MallNavigationActivity activity = this.activity;

        final int msgId;
        if (res.isSuccess()) {
            final String body = res.getBodyText();
            JorudanRoutesData routes = null;
            // A null or empty body skips parsing and falls through to the no-route message.
            if (body != null && !body.isEmpty()) {
                try {
                    // A thrown com.google.gson.JsonSyntaxException is ignored, so routes stays null and the no-route message is
                    // shown.
                    routes = new com.google.gson.Gson().fromJson(body, JorudanRoutesData.class);
                } catch (final com.google.gson.JsonSyntaxException ignored) {
                }
            }
            if (routes != null) {
                // Once parsing succeeds, transitRoute is replaced, even with null. When parsing
                // fails, any earlier route is kept.
                activity.transitRoute = routes.getRoute();
                if (activity.transitRoute != null) {
                    final View btn = activity.findViewById(R.id.btn_navigate_train);
                    if (btn != null) {
                        btn.setEnabled(true);
                    }
                    // The route time is passed in seconds, like the other rows.
                    MallNavigationActivity.showRouteTime(activity, R.id.tv_eta_by_train, R.id.tv_duration_by_train, activity.transitRoute.getTime());
                    return;
                }
            }
            // Reached on a success whose body held no usable route.
            msgId = R.string.msg_no_route;
        } else {
            msgId = R.string.err_network_navigation;
        }
        ViewUtils.setTextRes(activity, R.id.tv_eta_by_train, msgId);
    }
}
