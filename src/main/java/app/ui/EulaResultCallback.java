/*
 * Handles the response to EulaActivity's agreement request. After the refresh spinner stops, a
 * success finishes the activity with a true result, and any failure shows an error dialog with a
 * single close button.
 */
package app.ui;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.EulaActivity;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class EulaResultCallback implements HttpRequest.ResponseCallback {
	public final EulaActivity activity;

	public EulaResultCallback(final EulaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final HttpResponse res) {
		final EulaActivity activity = this.activity;
		activity.refreshLayout.setRefreshing(false);
		
		// Only the success flag is checked here: the body is not read, and there is no status-599
		// maintenance check.
		if (res.isSuccess()) {
            ViewUtils.finishWithResult(activity, true);
		} else {
			final DialogHelper.DialogBuilder alert = new DialogHelper.DialogBuilder(activity);
            alert.requestCode = 800;
			alert.setMessage(R.string.err_api);
			alert.setPositiveButton(R.string.btn_close);
			alert.show();
		}
	}
}
