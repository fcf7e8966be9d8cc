package app.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.FloorMapActivity;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.CsPinIds;
import com.ellerel.lib.PvsApi;

import java.util.Collections;

/**
 * Draws the floor map for the checked tab of the floor map screen. The tab's tag is a floor id,
 * or a building id when the mall has several buildings.
 */
public class FloorTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FloorMapActivity activity;

    public FloorTabCheckListener(FloorMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        View radio = radioGroup.findViewById(i);
        Object id = (radio != null) ? radio.getTag() : null;
        if (!(id instanceof Integer)) return;
        activity.pvsLayout.removeAllViews();
        activity.pvsLayout.removeAllViewsInLayout();
        // Loading is switched on before the call and cleared once the map is shown.
        activity.setLoading(true);
        PvsApi.ShowDoneListener done = new PvsApi.ShowDoneListener() {
            @Override
            public void callback(ApiResult result) {
                activity.setLoading(false);
            }
        };
        try {
            if (activity.hasMultipleBuildings) {
                activity.pvsApi.showFloorsCoordinatedCS(activity.pvsLayout, activity.mallId, (Integer) id, new CsPinIds(), done);
            } else {
                activity.pvsApi.showFloorsCoordinatedCS(activity.pvsLayout, activity.mallId, Collections.singletonList((Integer) id), new CsPinIds(), done);
            }
        } catch (IllegalArgumentException e) {
            Toast.makeText(activity, R.string.err_invalid_map_data, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
