/*
 * Handles the reply for the crowd-count screen. After the maintenance check, only an exact 200 is
 * used: its body is parsed twice, once for the count data and once for metadata whose update time
 * is passed to the display. Any other status is ignored and no message is shown.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.PeopleCountActivity;
import com.ellerel.aeonmall.xapp.models.MetaData;
import com.ellerel.aeonmall.xapp.models.PeopleCountData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class PeopleCountCallback implements HttpRequest.ResponseCallback {

    private final PeopleCountActivity activity;

    public PeopleCountCallback(PeopleCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {

        // メンテナンス確認
        if ( CmsApi.isStatus599(response) ) {
            MaintenanceModeActivity.launch(this.activity);
            return;
        }

        if ( response.statusCode == 200 ) {
            String bodyText = response.getBodyText();
            PeopleCountData data = PeopleCountData.parse(bodyText);
            MetaData metaData = MetaData.parse(bodyText);
            // If the metadata cannot be parsed, the counts are still shown, with a null update
            // time.
            Date updatedAt = (metaData != null) ? metaData.getUpdatedAt() : null;
            // 入混雑人数の表示を更新
            this.activity.showIndexes(data, updatedAt);
        }
    }
}
