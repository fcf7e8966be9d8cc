/*
 * Clears the shop-navigation screen's loading state when navigation returns, whatever the result.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.ShopNavigationActivity;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.PvsApi;

//============================================================================================
/**
 * ナビゲーションから戻る際のCallback。
 */
public class ShopNavigationDoneListener implements PvsApi.ShowDoneListener {
	public final ShopNavigationActivity activity;
	
	public ShopNavigationDoneListener(ShopNavigationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Activityが実行された後に呼び出されます。
	 * @param result 終了した時の結果。
	 */
	@Override
	public void callback(ApiResult result) {
		// The result is not inspected, so success and failure alike end the loading indicator.
		activity.setLoading(false);
	}
}
