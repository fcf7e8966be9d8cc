/*
 * On a click, opens a fixed URL from the stamp-campaign screen, or shows a toast naming the URL
 * when it is not an HTTP address.
 */
package app.ui;

import android.net.Uri;
import android.view.View;

import app.util.ViewUtils;
import app.util.WebUtils;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.StampCampaignActivity;

//============================================================================================
/**
 * スタンプキャンペーン画面のURLクリックリスナ
 */
public class StampUrlClickListener implements View.OnClickListener {
	public final StampCampaignActivity activity;
	public final String url;
	
	public StampUrlClickListener(StampCampaignActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void onClick(View view) {
		// The URL is checked on each click rather than in the constructor, so the listener can
		// hold any string.
		if (WebUtils.isHttpUrl(url)) {
			ViewUtils.openUri(activity, Uri.parse(url));
		} else {
			// The URL is passed as the format argument, so the message shows the rejected address.
			String text = activity.getString(R.string.err_url_unsupported, url);
			AppHelper.showToastText(activity, text);
		}
	}
}
