/*
 * Starts the stub servers, selects mall 2 and launches the mall card screen directly with that
 * mall as its extra. It then checks the card's city and street lines, the parking section and its
 * first thumbnail, the navigation button and the business-hours label. Tapping the hours label
 * must lead to the mall information screen.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** Nothing in the app opens the mall card (MallListActivity's row has no navigation button): it is opened directly. */
@RunWith(RobolectricTestRunner.class)
public class MallMapTest {

    @Test
    public void theCardShowsTheMallsAddressAndParking() throws Exception {
        Host.servers();
        MallData mall = Host.selectMall(2);
        MallMapActivity card = Host.launch(MallMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallMapActivity.class).putExtra("extra.PARAM_1", mall));

        assertEquals("神奈川県横浜市都筑区", ((TextView) card.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("中川2-2-2", ((TextView) card.findViewById(R.id.tv_street)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.v_parking).getVisibility());
        ImageView parking = ((LinearLayout) card.findViewById(R.id.layout_1st)).getChildAt(0).findViewById(R.id.iv_thumbnail);
        // The thumbnail fills in asynchronously, so the test waits for a drawable. The wait's
        // result is not checked, so the assertion after it is what fails if the image never
        // arrives.
        Host.await(() -> parking.getDrawable() != null);
        assertNotNull(parking.getDrawable());
        assertTrue(card.findViewById(R.id.btn_navi).isEnabled());
        TextView hours = card.findViewById(R.id.tv_business_hour);
        assertEquals(card.getString(R.string.lbl_business_hour), hours.getText().toString());
        // The tap must start the information screen, and follow returns the screen it started for
        // the type check.
        hours.performClick();
        assertTrue(Host.follow(card, true) instanceof MallInformationActivity);
    }
}
