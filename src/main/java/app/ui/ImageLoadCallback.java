/*
 * When the request succeeds, decodes the downloaded image body and places it in the target
 * ImageView; a failed request leaves the view as it was.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.http.HttpRequest;
import app.http.HttpResponse;

//============================================================================================
/**
 * 駐車場イメージの読み込み
 */
public class ImageLoadCallback implements HttpRequest.ResponseCallback {
	public final ImageView imageView;

	public ImageLoadCallback(MallInfoPanel panel, ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onResponse(HttpResponse response) {
		if (response.isSuccess()) {
			// The whole body array is decoded, from offset 0 to its full length.
			Bitmap image = BitmapFactory.decodeByteArray(response.body, 0, response.body.length);
			imageView.setImageBitmap(image);
		}
		// 読み込み失敗時は何もしません。
	}
}
