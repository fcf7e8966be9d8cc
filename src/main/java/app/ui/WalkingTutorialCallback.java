/*
 * Loads the walking-tutorial image list, then rebuilds the pager data with one indicator per page.
 * A successful, non-empty response refills pageTitles with image URLs, recreates the indicator
 * buttons, selects the first and notifies the pager adapter. A 599 status opens the maintenance
 * screen. Every other outcome shows a closable network error dialog with request code 800.
 */
package app.ui;

import android.widget.RadioButton;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingTutorialActivity;
import com.ellerel.aeonmall.xapp.models.MWUsageData;

// --------------------------------------------------------------------------------------------
// MWチュートリアル画像の取得
// --------------------------------------------------------------------------------------------
public class WalkingTutorialCallback implements HttpRequest.ResponseCallback {

    public final WalkingTutorialActivity activity;

    public WalkingTutorialCallback(WalkingTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;

        } else if (response.isSuccess()) {
            final MWUsageData[] items = MWUsageData.parseArray(response.getBodyText());
            // Cleared on every successful response, even when the array is then empty and the
            // error dialog follows, so the pager loses the old pages.
            activity.pageTitles.clear();
            if (items != null && items.length >= 1) {
                for (MWUsageData item : items) {
                    // Null entries are skipped, so the page count can be lower than the array
                    // length; the indicators follow the filtered count.
                    if (item != null) {
                        activity.pageTitles.add(item.getImageUrl());
                    }
                }

                // ページ数分のインジケータを作成
                int size = activity.pageTitles.size();
                activity.indicatorGroup.removeAllViews();
                for (int i = 0; i < size; i++) {
                    RadioButton button = new RadioButton(activity);
                    button.setButtonDrawable(R.drawable.cb_indicator);
                    // Disabled so the indicators only show the position and do not respond to
                    // taps.
                    button.setEnabled(false);
                    activity.indicatorGroup.addView(button);
                }
                // Runs after all indicator buttons are added, selecting the first page.
                activity.selectIndicator(0);

                activity.pagerAdapter.notifyDataSetChanged();
                return;
            }
        }

        DialogHelper.DialogBuilder dialog;
        dialog = new DialogHelper.DialogBuilder(activity);
        dialog.requestCode = 800;

        dialog.setMessage(R.string.err_network_data);
        dialog.setPositiveButton(R.string.btn_close);

        dialog.show();
    }
}
