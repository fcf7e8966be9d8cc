/*
 * Runnable that stores barcodeId as the pointBalance of the parent callback's WaonBarcodeActivity
 * and then refreshes that activity's point view.
 */
package app.ui;

import com.ellerel.aeonmall.xapp.WaonBarcodeActivity;

public class WaonBarcodeRunnable implements Runnable {

    public final PointInfoCallback parent;
    public final long barcodeId;

    public WaonBarcodeRunnable(PointInfoCallback parent, long barcodeId) {
        this.parent = parent;
        this.barcodeId = barcodeId;
    }

    @Override
    public void run() {
        WaonBarcodeActivity activity = parent.activity;
        activity.pointBalance = barcodeId;
        activity.updatePointView();
    }
}
