package ui;

import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.NewsDetailActivity;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

/**
 * Fills NewsDetailActivity from the shop news response, or closes it on HTTP failure.
 */
public class ShopNewsCallback implements HttpRequest.ResponseCallback {
    public final NewsDetailActivity activity;

    public ShopNewsCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        NewsDetailActivity.setActivityRefreshing(this.activity, false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }
        if (response.isSuccess()) {
            ShopNewsData news = ShopNewsData.parseShopNews(response.getBodyText());
            NewsDetailActivity activity = this.activity;
            if (news != null) {
                // The detail and navigation buttons act on the news item's shop.
                activity.news = news;
                ViewUtils.setVisibility(activity, R.id.sv_content, View.VISIBLE);
                ViewUtils.setText2(activity, R.id.tv_name, news.getName());
                ViewUtils.setText2(activity, R.id.tv_title, news.getTitle());
                ViewUtils.setText2(activity, R.id.tv_period, news.getPeriod());
                activity.commentView.setText(ViewUtils.fromHtml(news.getBody()));
                if (activity.logoView != null && news.getShop() != null) {
                    CmsApi.loadImageCached(activity, activity.logoView, news.getShop().getLogoUrl(), true);
                }
                activity.showImages(news.getImages());
            }
        }
        else {
            int resId = (response.statusCode == 404 ? R.string.err_invalid_news : R.string.err_network_data);
            Toast.makeText(this.activity, resId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
