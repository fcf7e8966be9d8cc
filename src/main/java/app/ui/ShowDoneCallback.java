/*
 * Clears the shop navigation screen's loading state when the map library reports that a show call
 * has finished, whatever result it passes.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.ShopNavigationActivity;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.PvsApi;

public class ShowDoneCallback implements PvsApi.ShowDoneListener {
    public final ShopNavigationActivity activity;

    public ShowDoneCallback(ShopNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(ApiResult result) {
        activity.setLoading(false);
    }
}
