/*
 * Turns the FAQ response into rows of the list screen. After the refresh indicator stops, a 599
 * status launches maintenance mode. A successful body is parsed into entries, which are appended
 * to the activity's items. The adapter is then notified and the footer is attached. A failed
 * status changes nothing else.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.FaqListActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.FaqData;
import com.ellerel.aeonmall.xapp.models.InformationItem;

/** よくあるご質問の取得結果コールバック */
public class FaqCallback implements HttpRequest.ResponseCallback {

    public final FaqListActivity activity;

    public FaqCallback(FaqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;

        } else if (response.isSuccess()) {
            final FaqData[] faqs = FaqData.parseFaqs(response.getBodyText());
            if (faqs != null) {
                // A title row opens each run of questions of one category, then one detail row
                // (question, answer) per question.
                String category = null;
                for (FaqData faq : faqs) {
                    if (faq == null) {
                        // Null entries are skipped and leave the tracked category as it was.
                        continue;
                    }
                    String name = faq.getCategoryName();
                    // A title is added only when the name differs from the previous entry's.
                    // Categories ordered A, B, A therefore give three titles, and a null name adds
                    // none.
                    if (name != null && !name.equals(category)) {
                        activity.items.add(new InformationItem(InformationItem.TYPE_TITLE, name));
                    }
                    // A null name resets the tracking, so in A, null, A the third entry gets a new
                    // A title.
                    category = name;
                    // Rows are only appended, and nothing here clears rows from an earlier
                    // response.
                    activity.items.add(new InformationItem(InformationItem.TYPE_DETAIL, faq.getTitle(), faq.getBody()));
                }
                activity.adapter.notifyDataSetChanged();
                // The contact link follows the questions.
                if (activity.faqList.getFooterViewsCount() == 0) {
                    activity.faqList.addFooterView(activity.footerView);
                }
            }
        }
    }
}
