/*
 * Fills the collaboration screen from its detail response. It loads the header image, keeps the
 * header link and renders the HTML body. It then rebuilds the list of sample images. A maintenance
 * status opens the maintenance screen, while failures and unparsable bodies leave the screen as it
 * was apart from stopping the refresh spinner.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingCollaborationActivity;
import com.ellerel.aeonmall.xapp.models.CollaborationData;
import com.ellerel.aeonmall.xapp.models.CollaborationImageData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class CollaborationLoadCallback implements HttpRequest.ResponseCallback {
    public final WalkingCollaborationActivity activity;

    public CollaborationLoadCallback(WalkingCollaborationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        SwipeRefreshLayout swipeLayout = activity.swipeLayout;
        swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            CollaborationData data = CollaborationData.parse(response.getBodyText());
            if (null != data) {
                // ヘッダ
                CmsApi.loadImageCached(activity, (ImageView) activity.headerView.findViewById(R.id.iv_header), data.getImageUrl(), true);
                activity.headerUrl = data.getUrl();
                ((TextView) activity.headerView.findViewById(R.id.tv_body)).setText(ViewUtils.fromHtml(data.getBody()));

                // 投稿済み一覧
                activity.adapter.clear();
                // After adapter.clear(), each non-null sample image is added to imageList, and
                // null entries are skipped.
                CollaborationImageData[] sampleImages = data.getSampleImages();
                if (0 < (null == sampleImages ? 0 : sampleImages.length)) {
                    for (CollaborationImageData image : sampleImages) {
                        if (null != image) {
                            // Each image is tagged with activity.eventId before it is added.
                            image.setCollaborationId(activity.eventId);
                            activity.imageList.add(image);
                        }
                    }
                }
                // The adapter is notified even when no images were added, so the cleared list is
                // redrawn empty.
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
