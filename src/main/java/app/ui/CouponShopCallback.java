/*
 * Fills in the shop name on the coupon detail screen once the mall request succeeds. Failed
 * requests and unparseable bodies leave the existing text untouched.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CouponDetailActivity;
import com.ellerel.aeonmall.xapp.models.MallData;

/**
 * 店舗情報の表示
 */
public class CouponShopCallback implements HttpRequest.ResponseCallback {

    public final CouponDetailActivity activity;

    public CouponShopCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            MallData mall = MallData.parseMall(response.getBodyText());
            if (mall != null) {
                ViewUtils.setText2(activity, R.id.tv_shop, mall.getDisplayName());
            }
        }
    }
}
