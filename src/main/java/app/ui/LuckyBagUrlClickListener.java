/*
 * On click, hands the activity's imageLink to AppHelper.handleAppUri, and shows a toast with the
 * unsupported-URL message formatted with that link when it reports the link as unhandled.
 */
package app.ui;

import android.view.View;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.LuckyBagDetailActivity;
import com.ellerel.aeonmall.xapp.models.AppUri;

/** Click listener for the link URL image button of {@link LuckyBagDetailActivity}. */
public class LuckyBagUrlClickListener implements View.OnClickListener {

    public final LuckyBagDetailActivity activity;

    public LuckyBagUrlClickListener(LuckyBagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // imageLink is read at click time, not when the listener is built.
        boolean handled = AppHelper.handleAppUri(activity, new AppUri(activity.imageLink));
        if (!handled) {
            String message = activity.getString(R.string.err_url_unsupported, activity.imageLink);
            AppHelper.showToastText(activity, message);
        }
    }
}
