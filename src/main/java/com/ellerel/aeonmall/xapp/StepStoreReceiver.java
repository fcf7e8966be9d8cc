package com.ellerel.aeonmall.xapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 歩数の定期送信. So far only the part every screen calls on resume; the step upload itself
 * (start, schedule, sync and the achievement checks of the walking screens) joins with those
 * screens.
 */
public class StepStoreReceiver extends BroadcastReceiver {

    /** Brings the scheduled upload up to date; nothing is scheduled yet. */
    public static void refresh(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
