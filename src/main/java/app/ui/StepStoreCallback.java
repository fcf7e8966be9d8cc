/*
 * Handles one step-store upload in a chain. It reads the timestamp at index, records it according
 * to the response, then starts StepStoreReceiver again with index + 1 whatever the outcome, so the
 * next item is processed.
 */
package app.ui;

import android.content.Context;

import com.ellerel.aeonmall.xapp.StepStoreReceiver;

import java.util.List;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.util.ChallengeStarter;

public class StepStoreCallback implements HttpRequest.ResponseCallback {

    public final List items;
    public final int index;
    public final Context context;

    public StepStoreCallback(final List items, final int index, final Context context) {
        this.items = items;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onResponse(final HttpResponse response) {
        // items must hold a non-null Long at index.
        long ts = (Long) items.get(index);
        if (response.isSuccess()) {
            // 通知
            ChallengeStarter.notifyTime(ts);
            SettingsStore.setSilverLatestTime(context, ts);
        } else if (response.statusCode != 422) {
            ChallengeStarter.notifyTime(ts);
            SettingsStore.addTimestamp(context, "walking.time.SILVER_ACHIEVED", ts);
        }

        StepStoreReceiver.start(context, items, index + 1);
    }
}
