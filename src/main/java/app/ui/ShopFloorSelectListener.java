/*
 * Reacts to a floor radio button on the shop navigation map. It finds the checked button, reads
 * its Integer tag as the floor id and redraws the map for the activity's current navigation state.
 * In state 0 it shows the floor's shops, with ShowDoneCallback clearing the loading flag. In state
 * 1 it shows a start-position selector whose inline listener does the same.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.ShopNavigationActivity;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.PvsApi;

import java.util.List;

public class ShopFloorSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final ShopNavigationActivity activity;

    public ShopFloorSelectListener(ShopNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int buttons = radioGroup.getChildCount();
        for (int j = 0; j < buttons; j++) {
            View radio = radioGroup.getChildAt(j);
            // The child whose id matches the checked id is handled and the loop stops; a button
            // without an Integer tag is ignored.
            if (radio.getId() == i) {
                Object floorId = radio.getTag();
                if (floorId instanceof Integer) {
                    // Any other naviState value does nothing.
                    if (activity.naviState == 0) {
                        activity.pvsLayout.removeAllViews();
                        activity.pvsLayout.removeAllViewsInLayout();

                        // The tag is stored as selectedBuildingId and used as the key into
                        // floorsByBuilding.
                        activity.selectedBuildingId = (Integer) floorId;
                        List<Integer> shopIds = activity.floorsByBuilding.get((Integer) floorId);
                        // With no shop list for this floor the navigation button is disabled and
                        // nothing is drawn, so the map cleared above stays empty.
                        boolean enable = (null != shopIds);
                        View trigger = activity.findViewById(R.id.btn_navi);
                        if (null != trigger) {
                            trigger.setEnabled(enable);
                        }
                        if (null != shopIds) {
                            try {
                                // Loading is switched on before the call; ShowDoneCallback clears
                                // it through setLoading once the map is shown.
                                activity.setLoading(true);
                                // Any previously selected position is dropped before the new floor
                                // is drawn.
                                activity.pvsApi.forgetSelectedPosition();
                                activity.pvsApi.showFloorsCoordinatedCS(activity.pvsLayout, activity.mallId, shopIds, activity.pinIds, new ShowDoneCallback(activity));
                            } catch (IllegalArgumentException e) {
                                // An IllegalArgumentException from the map call is treated as
                                // invalid map data: a toast is shown and the screen closes.
                                Toast.makeText(activity, R.string.err_invalid_map_data, Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    } else if (activity.naviState == 1) {
                        activity.setLoading(true);
                        // Passes the floor id itself rather than a shop list, and the layout is
                        // not cleared first.
                        activity.pvsApi.showStartPositionSelectorCoordinatedCS(activity.pvsLayout, activity.mallId, (Integer) floorId, activity.pinIds, new PvsApi.ShowDoneListener() {
                            @Override
                            public void callback(ApiResult result) {
                                activity.setLoading(false);
                            }
                        });
                    }
                }
                break;
            }
        }
    }
}
