/*
 * Appends one page of entertainment items to a list screen and records the links for further
 * pages.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.models.EntertainmentData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Arrays;

public class EntertainmentLoadCallback implements HttpRequest.ResponseCallback {
    public final EntertainmentListController fragment;

    public EntertainmentLoadCallback(EntertainmentListController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpResponse response) {
        fragment.refreshLayout.setRefreshing(false);
        // Pagination is reset first, so a failed, empty or unparsable page leaves no page links
        // recorded.
        fragment.pagination = null;
        if (response.isSuccess()) {
            String text = response.getBodyText();
            EntertainmentData[] entertainments = EntertainmentData.parseEntertainmentArray(text);
            if (entertainments != null && entertainments.length >= 1) {
                fragment.pagination = PaginationLinksData.parse(text);
                // Items are appended, not replaced. Reloading page one without clearing
                // fragment.items first would duplicate entries.
                fragment.items.addAll(Arrays.asList(entertainments));
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
