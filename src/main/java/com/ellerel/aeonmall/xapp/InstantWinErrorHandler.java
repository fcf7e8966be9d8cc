/*
 * Image-load error fallback for one instant-win slot: on an error it posts a runnable to the UI
 * thread that sets the activity's result image for index.
 */
package com.ellerel.aeonmall.xapp;

public class InstantWinErrorHandler implements CmsApi.ImageFallback {
    public final InstantWinActivity activity;
    public final int index;

    public InstantWinErrorHandler(InstantWinActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onError(Exception e) {
        activity.runOnUiThread(new ShowInstantWinErrorRunnable(this));
    }
}
