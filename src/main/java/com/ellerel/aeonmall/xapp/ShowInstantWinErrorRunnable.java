/*
 * Runnable posted to the UI thread that sets the instant-win result image for the index held by
 * its error handler.
 */
package com.ellerel.aeonmall.xapp;

public class ShowInstantWinErrorRunnable implements Runnable {
    public final InstantWinErrorHandler errorHandler;

    public ShowInstantWinErrorRunnable(InstantWinErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        errorHandler.activity.setResultImage(errorHandler.index);
    }
}
