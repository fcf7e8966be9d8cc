/*
 * Implements the mall-data listener interface and keeps the main activity it serves.
 */
package com.ellerel.aeonmall.xapp;

public class MainActivityListener implements BaseActivity.MallDataListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
