/*
 * Wraps a showCardInfo call on the WaonCardCallback's activity. The label and index are captured
 * at construction, so the call can run later as a Runnable.
 */
package app.ui;

public class WaonCardPostRunnable implements Runnable {
    public final WaonCardCallback owner;
    public final String label;
    public final int index;

    public WaonCardPostRunnable(final WaonCardCallback owner, final String label, final int idx) {
        this.owner = owner;
        this.label = label;
        this.index = idx;
    }

    @Override
    public void run() {
        owner.activity.showCardInfo(label, index);
    }
}
