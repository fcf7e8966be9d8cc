/*
 * Reads the profile to update ticket counts on the history page. Tickets with id 1 and 2 are kept
 * in activity.ticketData slots 0 and 1, and their pivot counts fill the gold and silver counters.
 * The sum of their per-spending counts becomes the drawable count, which also enables the draw
 * button. A maintenance status opens the maintenance screen, and failures or unparsable bodies
 * change nothing.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiActivity;
import com.ellerel.aeonmall.xapp.models.MWTicketData;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class ProfileLoadCallback implements HttpRequest.ResponseCallback {
    public final WalkingTokokujiActivity activity;

    public ProfileLoadCallback(WalkingTokokujiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
        } else if (response.isSuccess()) {
            ProfileData profile = ProfileData.parse(response.getBodyText());
            if (profile != null) {
                MWTicketData[] walkingTickets = profile.getWalkingTickets();
                // 種別1,2のチケットを保持
                if (walkingTickets != null && walkingTickets.length >= 1) {
                    for (MWTicketData ticket : walkingTickets) {
                        // The slot is id minus one, so id 1 fills ticketData[0] and id 2 fills
                        // ticketData[1]. Other ids are skipped, and a later ticket with the same
                        // id overwrites an earlier one.
                        int type = ticket.getId();
                        if (type >= 1 && type <= 2) {
                            activity.ticketData[type - 1] = ticket;
                        }
                    }
                }
                // ticketData is not cleared here, so a slot this response does not fill keeps any
                // ticket stored earlier; an empty slot counts as 0.
                int goldCount = activity.ticketData[0] != null ? activity.ticketData[0].getPivotCount() : 0;
                int silverCount = activity.ticketData[1] != null ? activity.ticketData[1].getPivotCount() : 0;
                ViewUtils.setChildVisibility(activity.historyPage, R.id.tv_count_gold, View.VISIBLE);
                ViewUtils.setChildText(activity.historyPage, R.id.tv_count_gold, AppHelper.formatTicketCount(activity, goldCount));
                ViewUtils.setChildVisibility(activity.historyPage, R.id.tv_count_silver, View.VISIBLE);
                ViewUtils.setChildText(activity.historyPage, R.id.tv_count_silver, AppHelper.formatTicketCount(activity, silverCount));
                // For example, per-spending counts 2 and 0 give 2, which enables the button, while
                // no tickets at all give 0 and disable it.
                int drawableCount = (activity.ticketData[0] != null ? activity.ticketData[0].getCountPerSpending() : 0)
                        + (activity.ticketData[1] != null ? activity.ticketData[1].getCountPerSpending() : 0);
                ViewUtils.setChildVisibility(activity.historyPage, R.id.v_drawable_count, View.VISIBLE);
                ViewUtils.setChildText(activity.historyPage, R.id.tv_drawable_count, Integer.toString(drawableCount));
                ViewUtils.setChildViewEnabled(activity.historyPage, R.id.btn_draw_tokokuji, drawableCount >= 1);
            }
        }
    }
}
