/*
 * Runs the mall floor map screen. Its selector radio group lists either the floors of one building
 * or the buildings of a multi-building mall, all read from the PvsApi singleton. onCreate takes
 * the mall ID from default shared preferences and wires the views. If PvsApi initialization has
 * already failed, it shows a close-only dialog; otherwise it enters the loading state and
 * registers with the application through whenInitialized. callback then makes sure the mall's
 * coordinated data is present, fetching it when needed, before loadFloorList fills the selector.
 * Check changes go to FloorTabCheckListener, and onDestroy removes this activity from the
 * application's initListeners.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.CsMallId;
import com.ellerel.lib.PvsApi;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.ui.FloorTabCheckListener;
import app.util.DialogHelper;
import app.util.ViewUtils;
import kotlin.Pair;

public class FloorMapActivity extends BaseActivity implements PvsApi.InitializeDoneListener, DialogHelper.DialogListener {

    public ViewGroup pvsLayout;
    public boolean hasMultipleBuildings = false;
    public RadioGroup selectorGroup;
    public SwipeRefreshLayout refreshLayout;

    public PvsApi pvsApi;
    public CsMallId mallId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_map);
        // The mall ID is -1 when the preference has never been stored, and that value is passed to
        // CsMallId unchanged.
        int pvsMallId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
        mallId = new CsMallId(pvsMallId);
        pvsApi = PvsApi.INSTANCE;

        pvsLayout = findViewById(R.id.layout_pvs);
        View backButton = findViewById(R.id.btn_back);
        // This screen always offers back, while the navigation button stays present but disabled.
        if (backButton != null) backButton.setVisibility(View.VISIBLE);
        View navigationButton = findViewById(R.id.btn_navi);
        if (navigationButton != null) navigationButton.setEnabled(false);

        refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        selectorGroup = findViewById(R.id.rg_selector);
        // FloorTabCheckListener receives this activity, so it can read hasMultipleBuildings and
        // the button tags set by loadFloorList.
        selectorGroup.setOnCheckedChangeListener(new FloorTabCheckListener(this));

        // If initialization has already failed, nothing is loaded. Request code 101 lets
        // onDialogResult close the screen when the positive button is pressed.
        if (pvsApi.getInitializeState() == PvsApi.InitializeState.INITIALIZE_FAILED) {
            String message = getString(R.string.err_pvs_initialization_failed);
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.message = message;
            builder.setPositiveButton(R.string.btn_close);
            builder.requestCode = 101;
            builder.show();
            return;
        }
        AppHelper.showPvsTutorial(this);
        // The selector stays disabled and the spinner shows until callback clears the loading
        // state on one of its paths.
        setLoading(true);
        ((MyApplication)getApplication()).whenInitialized(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication application = (MyApplication) getApplication();
        application.initListeners.remove(this);
    }

    /**
     * The selector is enabled exactly when not loading; applyLoading does the same work from a
     * static context for the anonymous listener in callback.
     */
    public final void setLoading(boolean isLoading) {
        ViewUtils.setEnabledRecursive(selectorGroup, !isLoading);
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void callback() {
        // When the coordinated data is already cached, the floor list is built at once; otherwise
        // a single-element list holding this mall is requested.
        if (pvsApi.hasMallDataCoordinatedCS(mallId)) {
            setLoading(false);
            loadFloorList();
            return;
        }
        pvsApi.addMallListCoordinatedCS(Collections.singletonList(mallId), new PvsApi.DataResultListener() {
            @Override
            public void callback(ApiResult result, String message, Map<String, ?> map) {
                // Loading is cleared before the result is checked, so the spinner stops on failure
                // too; a failure shows a toast and closes the screen.
                applyLoading(FloorMapActivity.this, false);
                if (result == ApiResult.SUCCESS) {
                    loadFloorList();
                    return;
                }
                Toast.makeText(FloorMapActivity.this, R.string.err_invalid_map_data, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Chooses the layout from the building count: zero closes the screen, one lists that
     * building's floors, and two or more list the buildings themselves.
     */
    public final void loadFloorList() {
        List<Pair<Integer, String>> buildingList = pvsApi.getBuildingListCoordinatedCS(mallId);
        if (buildingList.size() == 0) {
            Toast.makeText(FloorMapActivity.this, R.string.err_invalid_map_data, Toast.LENGTH_SHORT).show();
            finish();
        } else if (buildingList.size() == 1) {
            hasMultipleBuildings = false;
            // In a building pair, component1 is the ID used for lookups and component2 is the
            // display name.
            int buildingId = buildingList.get(0).component1();
            List<Pair<Integer, Integer>> floorList = pvsApi.getFloorListCoordinatedCS(mallId, buildingId);
            // Sorts floors ascending by level (component2), so levels 2, -1, 1 become -1, 1, 2.
            Collections.sort(floorList, new Comparator<Pair<Integer, Integer>>() {
                @Override
                public int compare(Pair<Integer, Integer> left, Pair<Integer, Integer> right) {
                    return left.component2() - right.component2();
                }
            });

            selectorGroup.removeAllViews();
            // index of the first floor at or above ground level
            int firstIndex = -1;
            int index = 0;
            for (Pair<Integer, Integer> floor : floorList) {
                // With sorted levels -1, 1, 2, firstIndex becomes 1, so floor 1 is checked instead
                // of the basement at index 0.
                if (firstIndex < 0 && floor.component2() >= 1) {
                    firstIndex = index;
                }
                // The second argument tells createSelectorButton that it is building the first
                // button of the row.
                RadioButton radioButton = AppHelper.createSelectorButton(this, index == 0);
                String iconName = AppHelper.getFloorLabel(this, floor.component2());
                radioButton.setText(iconName);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_cell_regular));
                // The tag carries the floor ID (component1), while the visible label comes from
                // the level number through getFloorLabel.
                radioButton.setTag(floor.component1());
                selectorGroup.addView(radioButton);
                index++;
            }
            // When every level is below 1, for example -2 and -1, nothing sets firstIndex, so the
            // first button (the lowest floor) is checked.
            if (firstIndex == -1) firstIndex = 0;
            ((RadioButton)selectorGroup.getChildAt(firstIndex)).setChecked(true);
        } else {
            // Each building button shows the building name and is tagged with the building ID, and
            // the first building is checked.
            hasMultipleBuildings = true;
            selectorGroup.removeAllViews();
            int index = 0;
            for (Pair<Integer, String> building : buildingList) {
                RadioButton radioButton = AppHelper.createSelectorButton(this, index == 0);
                radioButton.setText(building.component2());
                radioButton.setTag(building.component1());
                selectorGroup.addView(radioButton);
                index++;
            }
            ((RadioButton)selectorGroup.getChildAt(0)).setChecked(true);
        }
    }

    public static void applyLoading(FloorMapActivity activity, boolean isLoading) {
        ViewUtils.setEnabledRecursive(activity.selectorGroup, !isLoading);
        activity.refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void onClick(View view) {
        @SuppressLint("NonConstantResourceId")
        int id = view.getId();
        switch (id) {
            case R.id.btn_dlg_close:
                // Dismisses the DialogHelper dialog registered under request code 701.
                DialogHelper.dismiss(701);
                break;
            case R.id.btn_shop_list:
                // The shop-list button closes this screen with a true result for the caller to act
                // on.
                ViewUtils.finishWithResult(this, true);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int button, View editText) {
        // Only the positive button of the initialization-failure dialog (request code 101) is
        // handled; any other dialog result is ignored.
        if (requestCode == 101 && button == android.content.DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }
}
