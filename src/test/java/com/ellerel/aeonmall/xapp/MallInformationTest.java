/*
 * Loads the mall information screen for mall 1 from the test servers and checks that its
 * business-hour groups, and one group's days and hours joined by " | ", appear in the screen text.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.aeonmall.shopping_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MallInformationTest {

    @Test
    public void theMallsBusinessHourGroupsAreListed() throws Exception {
        Host.servers();
        Host.selectMall(1);
        MallInformationActivity info = Host.launch(MallInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallInformationActivity.class));
        Host.await(() -> !info.swipeLayout.isRefreshing());

        ListView list = info.findViewById(R.id.lv_info);
        // Measuring and laying the ListView out 5000 px tall makes it build rows for every group;
        // without a layout it has no row views for screenText to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        String shown = Host.screenText(info);
        assertTrue(shown, shown.contains("専門店"));
        assertTrue(shown, shown.contains("土日祝 | 9:00〜21:00"));
        assertTrue(shown, shown.contains("食品売場"));
    }
}
