/*
 * Opens the crowd screen for mall 1 and waits for its time label to fill. It then checks that the
 * density is a whole number with a percent unit, and that the area and volume indexes are
 * formatted from the stub values 12 and 45.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PeopleCountTest {

    private static String text(PeopleCountActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCrowdLevelOfTheMallsCodeIsShownWithItsIndexesAndTime() throws Exception {
        Host.servers();
        Host.selectMall(1);
        PeopleCountActivity screen = Host.launch(PeopleCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PeopleCountActivity.class));
        // The density before loading is kept only so a failure message shows the value before and
        // after.
        String unknown = text(screen, R.id.tv_density);
        // An empty time label means the counts have not arrived yet.
        Host.await(() -> !text(screen, R.id.tv_time).isEmpty());

        assertTrue(unknown + " then " + text(screen, R.id.tv_density), text(screen, R.id.tv_density).matches("\\d+"));
        assertEquals(screen.getString(R.string.unit_percent), text(screen, R.id.tv_unit));
        assertEquals(screen.getString(R.string.lbl_area_index_fmt, "12"), text(screen, R.id.tv_area_index));
        assertEquals(screen.getString(R.string.lbl_volume_index_fmt, "45"), text(screen, R.id.tv_volume_index));
    }
}
