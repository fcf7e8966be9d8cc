/*
 * Handles the survey response for SurveyActivity. Status 599 opens the maintenance screen. A
 * successful, parseable survey sets the activity's link URL, shows its HTML-rendered text and
 * loads its image through the cached loader. Failures are ignored without any message.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.SurveyActivity;
import com.ellerel.aeonmall.xapp.models.SurveyData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class SurveyCallback implements HttpRequest.ResponseCallback {
    public final SurveyActivity activity;

    public SurveyCallback(final SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final SurveyActivity activity = this.activity;
        if (CmsApi.isStatus599(res)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (res.isSuccess()) {
            final SurveyData survey = SurveyData.parseSurvey(res.getBodyText());
            // Cleared before the parse result is checked, so an unparseable survey leaves linkUrl
            // null rather than stale.
            activity.linkUrl = null;
            if (survey != null) {
                String s = survey.getLinkUrl();
                activity.linkUrl = s;
                s = survey.getText();
                final CharSequence text = ViewUtils.fromHtml(s);
                activity.textView.setText(text);

                final String imageUrl = survey.getImageUrl();
                CmsApi.loadImageCached(activity, activity.imageView, imageUrl, true);
            }
        }
    }
}
