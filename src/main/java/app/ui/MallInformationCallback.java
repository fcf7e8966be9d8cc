/*
 * Turns the mall-information response into a flat list of rows for MallInformationActivity's
 * adapter. Each parsed entry adds a title row, then one row per business-hour entry, then a note
 * row when it has one. The adapter is notified once, after all rows are added. A 599 status opens
 * the maintenance screen. Other failures or an unparseable body only stop the refresh spinner.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.MallInformationActivity;
import com.ellerel.aeonmall.xapp.models.InformationItem;
import com.ellerel.aeonmall.xapp.models.MallInformationData;

public class MallInformationCallback implements HttpRequest.ResponseCallback {

    public final MallInformationActivity activity;

    public MallInformationCallback(MallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
            return;

        } else if (response.isSuccess()) {
            final MallInformationData[] items = MallInformationData.parseArray(response.getBodyText());
            // A null array from parseArray skips both the rows and the adapter notification.
            if (items != null) {
                MallInformationData.BusinessHourData[] businessHours;
                for (MallInformationData data : items) {
                    if (data == null) {
                        continue;
                    }

                    // The first InformationItem argument is a row type: 0 here for the title, 2
                    // for business-hour rows that carry a title and body, and 1 for the note and
                    // the empty-state message.
                    activity.informationItems.add(new InformationItem(0, data.getTitle()));
                    businessHours = data.getBusinessHours();
                    if (businessHours != null) {
                        for (MallInformationData.BusinessHourData businessHour : businessHours) {
                            activity.informationItems.add(new InformationItem(2,
                                    businessHour.getTitle(), businessHour.getBody()));
                        }
                    }
                    if (data.getNote() != null) {
                        activity.informationItems.add(new InformationItem(1, data.getNote()));
                    }
                }

                // Checks the whole activity list, so the placeholder message is added only when no
                // row at all exists after the loop, e.g. when the array holds only null entries.
                if (activity.informationItems.size() == 0) {
                    activity.informationItems.add(new InformationItem(1,
                            activity.getString(R.string.msg_no_information)));
                }

                activity.informationAdapter.notifyDataSetChanged();
            }
        }
    }
}
