/*
 * Handles one page of a shop's exchange tickets. It stops refreshing and clears the next-page
 * links, then sends a 599 status to maintenance mode. On success it parses the tickets, ties them
 * to the screen's shop and appends them to the adapter.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.ExchangeTicketListActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

/** Appends the next page of a shop's exchange tickets in {@link ExchangeTicketListActivity}. */
public class ExchangeTicketCallback implements HttpRequest.ResponseCallback {

    public final ExchangeTicketListActivity activity;

    public ExchangeTicketCallback(ExchangeTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);
        // The links are cleared before any check, so a failure or an empty page leaves no
        // next-page links behind.
        activity.paginationLinks = null;

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }

        if (response.isSuccess()) {
            String body = response.getBodyText();
            ExchangeTicketData[] tickets = ExchangeTicketData.parseExchangeTicketData(body);
            // An empty or unparsable page adds nothing and keeps the links null. A failed status
            // shows no message.
            if (tickets != null && tickets.length >= 1) {
                for (ExchangeTicketData ticket : tickets) {
                    // Each ticket is given the shop the screen was opened for, before the adapter
                    // receives it.
                    ticket.setShop(activity.shop);
                }
                // The links are read from the same body as the tickets, and only when at least one
                // ticket came back.
                activity.paginationLinks = PaginationLinksData.parse(body);
                activity.adapter.addAll(tickets);
            }
        }
    }
}
