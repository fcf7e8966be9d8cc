/*
 * Checks the floor map screen for mall 1 against the test servers. It starts with two floor tabs
 * and the first floor drawn, tapping the second tab redraws the indoor layer with the other floor,
 * and the shop list button finishes the screen with RESULT_OK. Each load counts as done once the
 * refresh layout stops refreshing, and drawnFloors then reads the floor labels back out of the
 * view tree.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FloorMapTest {

    /** The floor names over the maps the indoor layer drew. */
    static List<String> drawnFloors(ViewGroup pvsLayout) {
        List<String> names = new ArrayList<>();
        // An indoor layer with nothing drawn yet has no children, so an empty list comes back
        // instead of getChildAt failing.
        if (pvsLayout.getChildCount() == 0) return names;
        // Expects the labels two levels down: the layer's first child, then that child's first
        // child, holds one view per floor. Only its TextView children are read, so any other child
        // views are skipped.
        ViewGroup floors = (ViewGroup) ((ViewGroup) pvsLayout.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < floors.getChildCount(); i++) {
            if (floors.getChildAt(i) instanceof TextView) names.add(((TextView) floors.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void eachFloorTabDrawsItsFloorAndTheShopListButtonReturns() throws Exception {
        Host.servers();
        Host.selectMall(1);
        FloorMapActivity map = Host.launch(FloorMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), FloorMapActivity.class));
        assertTrue("floor map loaded", Host.await(() -> !map.refreshLayout.isRefreshing()));

        assertEquals(2, map.selectorGroup.getChildCount());
        RadioButton second = (RadioButton) map.selectorGroup.getChildAt(1);
        assertEquals(List.of("1F"), drawnFloors(map.pvsLayout));
        second.performClick();
        // Reading drawnFloors before the refresh stops could still see the first floor's layer.
        assertTrue("second floor drawn", Host.await(() -> !map.refreshLayout.isRefreshing()));
        assertEquals(List.of("2F"), drawnFloors(map.pvsLayout));

        map.findViewById(R.id.btn_shop_list).performClick();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
    }
}
