/*
 * Startup callback for the display ID request. Apart from the 599 maintenance case, every response
 * marks the UUID step done and lets the start activity proceed. Only a 422 status with a parsable
 * ID first changes the member ID.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MyApplication;
import com.ellerel.aeonmall.xapp.StartActivity;
import com.ellerel.aeonmall.xapp.models.DisplayIdData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class DisplayIdCallback implements HttpRequest.ResponseCallback {

    public final StartActivity activity;

    public DisplayIdCallback(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        if (CmsApi.isStatus599(response)) {
            StartActivity.showMaintenanceDialog(activity);
            return;
        }

        // Only status 422 is read for an ID; a success or any other error goes straight to the
        // readiness flag.
        if (response.statusCode == 422) {
            String bodyText = response.getBodyText();
            String id = DisplayIdData.parseDisplayId(bodyText);
            if (id != null) {
                MyApplication app = (MyApplication) activity.getApplication();
                app.changeMemberId(id);
            }
        }

        activity.uuidGenerated.set(true);
        activity.proceedIfReady();
    }

}
