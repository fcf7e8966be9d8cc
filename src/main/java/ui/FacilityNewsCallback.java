package ui;

import android.view.View;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.NewsDetailActivity;
import com.ellerel.aeonmall.xapp.models.FacilityData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

/**
 * Fills NewsDetailActivity from the facility response and enables navigation to it, or closes it
 * on HTTP failure.
 */
public class FacilityNewsCallback implements HttpRequest.ResponseCallback {
    public final NewsDetailActivity activity;

    public FacilityNewsCallback(NewsDetailActivity activity) {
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
            FacilityData facility = FacilityData.parseFacility(response.getBodyText());
            NewsDetailActivity activity = this.activity;
            if (facility != null) {
                activity.facility = facility;
                ViewUtils.setVisibility(activity, R.id.sv_content, View.VISIBLE);
                ViewUtils.setText2(activity, R.id.tv_name, facility.getName());
                ViewUtils.setText2(activity, R.id.tv_place, facility.getBusinessHour());
                activity.commentView.setText(ViewUtils.fromHtml(facility.getCategoryDescription()));
                if (activity.imageView != null) {
                    CmsApi.loadImageCached(activity, activity.imageView, facility.getLogoUrl(), true);
                }
                ViewUtils.setActivityViewEnabled(activity, R.id.btn_navigation, true);
            }
        }
        else {
            int resId = (response.statusCode == 404 ? R.string.err_invalid_news : R.string.err_network_data);
            Toast.makeText(this.activity, resId, Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
