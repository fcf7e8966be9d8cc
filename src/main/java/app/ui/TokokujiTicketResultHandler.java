/*
 * Handles the draw result for the walking lottery ticket screen. After the maintenance check, a
 * parsed result is logged and passed to the result screen, and the ticket screen closes. A parse
 * failure or HTTP error shows an error with 800 and clears the loading state.
 */
package app.ui;

import android.content.Intent;

import app.http.HttpRequest;
import app.http.HttpResponse;

import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiResultActivity;
import com.ellerel.aeonmall.xapp.WalkingTokokujiTicketActivity;
import com.ellerel.aeonmall.xapp.models.MWPrizeData;
import com.ellerel.aeonmall.xapp.models.MWTokokujiResultData;

import java.util.Locale;

//============================================================================================
/**
 * トコくじチケットの結果ハンドラ
 */
public class TokokujiTicketResultHandler implements HttpRequest.ResponseCallback {
	public final WalkingTokokujiTicketActivity activity;
	
	public TokokujiTicketResultHandler(WalkingTokokujiTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpResponse response) {
		if (CmsApi.isStatus599(response)) {
			MaintenanceModeActivity.launch(activity);
			return;
		}
		
		if (response.isSuccess()) {
			String text = response.getBodyText();
			// A null body skips parsing and goes to the parse-error path below.
			MWTokokujiResultData result = (text != null) ? MWTokokujiResultData.parseResult(text) : null;
			if (result != null) {
				int rank = result.getRank();
				// A rank below 1 passes -1 instead of the points won.
				int id = (rank >= 1) ? result.getPoint() : -1;
				
				MWPrizeData win = result.getInstantWin();
				// The label quotes prize id, title and rank; with no instant win it uses 0 and an
				// empty title, so rank 3 gives トコくじ抽選結果"0""""3".
				String label = (win != null)
						? String.format(Locale.getDefault(), "トコくじ抽選結果\"%d\"\"%s\"\"%d\"",
								win.getId(), win.getTitle(), rank)
						: String.format(Locale.getDefault(), "トコくじ抽選結果\"%d\"\"%s\"\"%d\"",
								0, "", rank);
				activity.logTapEvent("draw_tokokuji", "気合を入れてくじをタップ", label);

				// 結果画面を表示します。
				Intent intent = new Intent(activity, WalkingTokokujiResultActivity.class);
				// Rank 2 with 50 points passes 50; rank 0 passes -1.
				intent.putExtra("extra.PARAM_1", id);
				activity.startActivity(intent);
				activity.finish();
				// Returning here skips setLoading(false), since the ticket screen has already
				// finished.
				return;
			}
			
			AppHelper.showParseError(activity, 800);
		} else {
			AppHelper.showHttpError(activity, response.statusCode, 800);
		}
		// Reached only on the parse-error or HTTP-error path.
		activity.setLoading(false);
	}
}
