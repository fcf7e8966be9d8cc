/*
 * Handles the reply to a code submission on the code-input screen. After the maintenance check,
 * HTTP 200 closes the screen with a success result, 422 shows an invalid-code message, and
 * anything else shows a generic error toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.CodeInputActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;

import java.net.HttpURLConnection;

//============================================================================================
/**
 * コード入力画面のAPIレスポンスコールバック
 */
public class CodeInputApiCallback implements HttpRequest.ResponseCallback {
	public final CodeInputActivity activity;

	public CodeInputApiCallback(CodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpResponse response) {
		// The spinner and send button are reset first, so every path, maintenance included, leaves
		// the form usable.
		activity.swipeRefresh.setRefreshing(false);
		ViewUtils.setActivityViewEnabled(activity, R.id.btn_send, true);

		if (CmsApi.isStatus599(response)) {
			MaintenanceModeActivity.launch(activity);
			return;
		}

		// Only exactly 200 counts as success here, so a 201, for example, falls through to the
		// generic toast branch.
		if (response.statusCode == HttpURLConnection.HTTP_OK) {
			// コード入力成功ステータスを返して終了します。
			ViewUtils.finishWithResult(activity, true);
			// Passing 0 for both animations closes the screen without a transition.
			activity.overridePendingTransition(0, 0);
			
		} else if (response.statusCode == 422) {  // Validationエラー
			activity.errorText.setText(R.string.err_campaign_code);
			activity.errorText.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, R.string.err_api, Toast.LENGTH_SHORT).show();				
		}
	}
}
