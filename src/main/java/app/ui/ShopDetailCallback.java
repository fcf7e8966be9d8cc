/*
 * Loads a shop's details and binds the screen header. It closes the screen with a toast when the
 * shop cannot be shown.
 */
package app.ui;

import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.ShopDetailActivity;
import com.ellerel.aeonmall.xapp.models.ShopData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class ShopDetailCallback implements HttpRequest.ResponseCallback {
    public final ShopDetailActivity activity;

    public ShopDetailCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        activity.swipeRefresh.setRefreshing(false);
        if (CmsApi.isStatus599(response)) {
            MaintenanceModeActivity.launch(activity);
        } else if (response.isSuccess()) {
            // The parsed shop replaces activity.shop even when it is null, so a bad body clears it
            // and closes the screen.
            activity.shop = ShopData.parseShop(response.getBodyText());
            if (null != activity.shop) {
                activity.bindHeader();
            } else {
                Toast.makeText(activity, R.string.err_invalid_shop, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else if (response.statusCode == 404) {
            // A 404 gets the same invalid-shop text as an unparsable body.
            Toast.makeText(activity, R.string.err_invalid_shop, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // Every other non-success status also ends the screen, with a network-data error
            // toast.
            Toast.makeText(activity, R.string.err_network_data, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
