/*
 * Appends a page of timeline items to the home screen and records the page links; a failed
 * response clears those links.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.HomeController;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.TimelineData;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Arrays;

public class TimelineLoadCallback implements HttpRequest.ResponseCallback {
    public final HomeController fragment;

    public TimelineLoadCallback(HomeController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpResponse response) {
        fragment.swipeLayout.setRefreshing(false);
        if (response.isSuccess()) {
            String text = response.getBodyText();
            TimelineData[] items = TimelineData.parseTimelineList(text);
            // Items accumulate across pages; only this page is added to the shown items.
            fragment.timelineDataList.addAll(Arrays.asList(items));
            // The links are parsed from the same body text as the items.
            fragment.paginationLinks = PaginationLinksData.parse(text);

            HomeController.addTimelineItems(fragment, items);
        } else {
            // The items already loaded stay in place; only the links are dropped.
            fragment.paginationLinks = null;
        }
    }
}
