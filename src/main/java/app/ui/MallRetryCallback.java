/*
 * On a successful response, asks the main activity to select the mall after the given position in
 * the list. On failure it does nothing.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.MainActivity;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;

public class MallRetryCallback implements HttpRequest.ResponseCallback {
    public final MainActivity activity;
    public final MallData[] malls;
    public final int position;

    public MallRetryCallback(MainActivity activity, MallData[] malls, int position) {
        this.activity = activity;
        this.malls = malls;
        this.position = position;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            // For example, a success for position 0 moves on to index 1.
            MainActivity.selectMallAt(activity, malls, position + 1);
        }
    }
}
