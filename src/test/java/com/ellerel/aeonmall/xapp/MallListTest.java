/*
 * Exercises the mall list screen against the test servers. setUp stores a device id built from
 * System.nanoTime, which differs on each run. Each test launches the list with extra.PARAM_1
 * saying whether it is the first run and reads results through helpers that first wait for the
 * refresh to stop: shown gives the ids in the list's data, and row finds a button in the row whose
 * star carries a given mall. The tests cover keyword search with paging, stars with related-mall
 * dialogs, the favourites filter, choosing a mall, and retrying a failed page.
 */
package com.ellerel.aeonmall.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;


import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

import com.aeonmall.shopping_app.R;

@RunWith(RobolectricTestRunner.class)
public class MallListTest {

    @Before
    public void setUp() throws Exception {
        Host.servers();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("setting.term.UUID", "mall-list-" + System.nanoTime()).commit();
    }

    private static Intent intent(boolean firstRun) {
        return new Intent(RuntimeEnvironment.getApplication(), MallListActivity.class).putExtra("extra.PARAM_1", firstRun);
    }

    /** Taps the bottom sheet's row for the category id. */
    private static void tapCategory(MallListActivity list, int id) {
        Host.click(list.selectorList, v -> v.getId() == R.id.v_cell && v.getTag() instanceof CategoryItem && ((CategoryItem) v.getTag()).getId() == id);
    }

    /**
     * Laying the list out 5000 px tall binds every row. A row is matched by the MallData on its
     * star's tag, and the requested view from that same row is returned. No match fails with the
     * mall's id in the message.
     */
    private static View row(MallListActivity list, int mallId, int viewId) {
        Host.await(() -> !list.swipeRefresh.isRefreshing());
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View button = list.recyclerView.getChildAt(i).findViewById(viewId);
            View star = list.recyclerView.getChildAt(i).findViewById(R.id.btn_favorite);
            if (star.getTag() instanceof MallData && ((MallData) star.getTag()).getId() == mallId) return button;
        }
        throw new AssertionError("no row for mall " + mallId);
    }

    private static java.util.List<Integer> shown(MallListActivity list) {
        Host.await(() -> !list.swipeRefresh.isRefreshing());
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (MallData mall : list.malls) ids.add(mall.getId());
        return ids;
    }

    @Test
    public void favouritesSearchPagesStarsWithRelatedMallsAndSelection() throws Exception {
        MallListActivity list = Host.launch(MallListActivity.class, intent(false));
        // Opened as not the first run with no favourites, the list is empty and the no-information
        // text shows.
        assertEquals(java.util.List.of(), shown(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_information).getVisibility());

        // keyword search through the search screen, one mall a page: the rest follow links.next
        tapCategory(list, -102);
        Activity input = Host.follow(list, true);
        ((EditText) input.findViewById(R.id.et_search)).setText("モール");
        input.findViewById(R.id.btn_search).performClick();
        // The limit is set after the search button and before the result is handed back, so the
        // search itself is paged one mall at a time. Five scroll passes on a 100 px tall list
        // bring malls 1 to 5 in order.
        Host.servers().setMaxPerPage(1);
        Host.handBack(list, input);
        try {
            Host.await(() -> !list.swipeRefresh.isRefreshing());
            for (int i = 0; i < 5; i++) { // scrolled to the end of a short list each time
                list.recyclerView.layout(0, 0, 1080, 100);
                list.recyclerView.scrollBy(0, 10000);
                Host.await(() -> !list.swipeRefresh.isRefreshing());
            }
        } finally {
            Host.servers().setMaxPerPage(0);
        }
        assertEquals(java.util.List.of(1, 2, 3, 4, 5), shown(list));

        // a star on a mall with a related mall asks whether to add both (dialog 6)
        row(list, 1, R.id.btn_favorite).performClick();
        Host.press(6, DialogInterface.BUTTON_POSITIVE);
        assertTrue(row(list, 1, R.id.btn_favorite).isSelected());
        // taking it off asks first (dialog 4) and leaves the related mall
        row(list, 1, R.id.btn_favorite).performClick();
        Host.press(4, DialogInterface.BUTTON_POSITIVE);
        assertFalse(row(list, 1, R.id.btn_favorite).isSelected());

        list.findViewById(R.id.v_separator).performClick();
        tapCategory(list, -100);
        // Waits for the favourites load to replace the searched list, whose size was 5. Only mall
        // 2 remains: the related mall added together with mall 1 stayed when mall 1 was taken off.
        Host.await(() -> list.malls.size() == 1);
        assertEquals(java.util.List.of(2), shown(list));
        // Choosing a mall's detail button ends the list with RESULT_OK and saves that mall's id
        // under setting.mall.ID_MALL.
        row(list, 2, R.id.btn_detail).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(list).getInt("setting.mall.ID_MALL", -1));
    }

    @Test
    public void retryAfterAFailedNextPageLoadsIt() throws Exception {
        Host.servers().setMaxPerPage(1);
        // Only the first request whose text matches "page=2" fails. Passing null in finally clears
        // that rule, and 0 turns off the one-per-page limit.
        Host.servers().failOnce("page=2");
        try {
            MallListActivity list = Host.launch(MallListActivity.class, intent(true));
            tapCategory(list, 3); // two malls, one a page: the second page fails
            // The positive button retries the failed page, and the list then holds both malls once
            // each, in order.
            Host.press(3, DialogInterface.BUTTON_POSITIVE);
            assertEquals(java.util.List.of(1, 2), shown(list));
        } finally {
            Host.servers().failOnce(null);
            Host.servers().setMaxPerPage(0);
        }
    }
}
