/*
 * Shows a saved-image toast once the media scanner reports that a file has been scanned.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.WalkingCollaborationActivity;

public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final WalkingCollaborationActivity activity;

    public MediaScanCallback(WalkingCollaborationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // The scan listener is not called on the main thread, so the toast is posted to the UI
        // thread. The path and URI are ignored.
        activity.runOnUiThread(new ToastResRunnable(activity, R.string.msg_saved_image_on_download));
    }
}
