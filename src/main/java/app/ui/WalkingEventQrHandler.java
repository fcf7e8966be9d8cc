/*
 * Handles the QR event fetch for the walking screen. After the maintenance check, a successful
 * body is parsed both as event data and as metadata, and the event is shown with the server time
 * when that time is present. A failed request or an unparsable body leaves the screen unchanged.
 */
package app.ui;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingEventActivity;
import com.ellerel.aeonmall.xapp.models.MetaData;
import com.ellerel.aeonmall.xapp.models.QrRallyData;

import java.util.Date;

//============================================================================================
/**
 * MWQRイベントの結果ハンドラ
 */
public class WalkingEventQrHandler implements HttpRequest.ResponseCallback {
	public final WalkingEventActivity activity;
	
	public WalkingEventQrHandler(WalkingEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpResponse response) {
		if (CmsApi.isStatus599(response)) {
			MaintenanceModeActivity.launch(activity);
			return;
		}

		if (response.isSuccess()) {
			String json = response.getBodyText();
			QrRallyData event = QrRallyData.parse(json);
			if (event != null) {
				// The same JSON is parsed a second time for its metadata; if that yields nothing,
				// showEvent receives a null time.
				MetaData meta = MetaData.parse(json);
				Date now = (meta != null) ? meta.getNow() : null;
				activity.showEvent(event, now);
				return;
			}
		}
	}
}
