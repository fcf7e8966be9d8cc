/*
 * Handles the banner response for the home screen: it stops the refresh spinner, parses the body
 * into banners and, when at least one arrives, shows the banner view with the first banner's
 * image.
 */
package app.ui;

import android.view.View;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.HomeController;
import com.ellerel.aeonmall.xapp.models.BannerData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class BannerLoadCallback implements HttpRequest.ResponseCallback {
    public final HomeController fragment;

    public BannerLoadCallback(HomeController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpResponse response) {
        fragment.swipeLayout.setRefreshing(false);
        if (response.isSuccess()) {
            BannerData[] banners = BannerData.parse(response.getBodyText());
            // Only banners[0] is used. A failed, empty or unparsable response leaves the banner
            // view's visibility as it was.
            if (banners != null && banners.length >= 1) {
                fragment.bannerView.setVisibility(View.VISIBLE);
                // The link is kept as the view's tag rather than in a field.
                fragment.bannerView.setTag(banners[0].getUrl());
                CmsApi.loadImageCached(fragment.activity, fragment.bannerView, banners[0].getImageUrl(), true);
            }
        }
    }
}
