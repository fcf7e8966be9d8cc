/*
 * Click handler that toggles the mall list activity's bottom sheet: any state other than expanded
 * asks setSheetExpanded to expand it, and the expanded state asks it to collapse.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ellerel.aeonmall.xapp.MallListActivity;

/**
 * ボトムシートの表示を切り替えるリスナー.
 */
public class BottomSheetToggleListener implements View.OnClickListener {

    public final MallListActivity activity;

    public BottomSheetToggleListener(final MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setSheetExpanded(activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED);
    }
}
