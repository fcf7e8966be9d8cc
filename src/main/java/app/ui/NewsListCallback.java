/*
 * Handles a next-page news response by re-enabling the tabs, stopping the spinner and clearing the
 * pagination links. parseAndShowNews then appends the new items and restores the links for the
 * current tabType.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class NewsListCallback implements HttpRequest.ResponseCallback {

    public final NewsListView newsList;

    public NewsListCallback(NewsListView newsList) {
        this.newsList = newsList;
    }

    @Override
    public void onResponse(HttpResponse response) {
        newsList.swipeLayout.setRefreshing(false);
        newsList.eventTabButton.setEnabled(true);
        newsList.shopNewsTabButton.setEnabled(true);
        newsList.paginationLinks = null;

        if (response.isSuccess()) {
            NewsListView.parseAndShowNews(newsList, newsList.tabType, response.getBodyText());
        }
    }
}
