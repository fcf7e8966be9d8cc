/*
 * Handles the banner API response for WalkingActivity. On success it parses the body into
 * activity.banners, then shows either the about button (no banners) or the banner pager, which
 * gets a new MallLogoAdapter and starts rotation.
 */
package app.ui;

import android.view.View;

import app.adapter.MallLogoAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.ellerel.aeonmall.xapp.models.BannerData;

/** Callback for banner API. */
public class BannerCallback implements HttpRequest.ResponseCallback {

    public final WalkingActivity activity;

    public BannerCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // A failed response leaves banners, visibility and rotation exactly as they were.
        if (response.isSuccess()) {
            activity.banners = BannerData.parse(response.getBodyText());
            // A null parse result and an empty array are handled the same way.
            if (activity.banners == null || activity.banners.length <= 0) {
                activity.aboutButton.setVisibility(View.VISIBLE);
                activity.bannerPager.setVisibility(View.INVISIBLE);
            } else {
                activity.aboutButton.setVisibility(View.INVISIBLE);
                activity.bannerPager.setVisibility(View.VISIBLE);
                activity.bannerPager.setAdapter(new MallLogoAdapter(activity, R.layout.cell_banner32, activity.banners));
                activity.scheduleBannerRotation();
            }
        }
    }
}
