/*
 * Shows a route on the PVS map to one shop or one facility passed in the launch intent. onCreate
 * reads the target, the saved mall id and the saved barrier-free flag, builds the pin ids, fills
 * the header and registers with the application for the SDK initialization callback. callback then
 * makes sure the mall's map data is loaded, and prepareNavigation groups the target's floors by
 * building and fills the building selector. After that the navigate button steps through
 * naviState: state 0 starts from the detected position or asks for a start, state 1 starts from
 * the picked position, and state 2 closes the screen. Every error dialog uses DIALOGCODE_ERROR,
 * and confirming it finishes the activity.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.FacilityData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ShopData;
import com.ellerel.lib.ApiResult;
import com.ellerel.lib.CsMallId;
import com.ellerel.lib.CsPinIds;
import com.ellerel.lib.CsShopId;
import com.ellerel.lib.PvsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import android.preference.PreferenceManager;
import app.ui.ShopFloorSelectListener;
import app.ui.ShopNavigationDoneListener;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class ShopNavigationActivity extends BaseActivity
        implements PvsApi.InitializeDoneListener, DialogHelper.DialogListener {

    /* api obtained */

    public PvsApi pvsApi;

    /* objects initialized on creation */

    public ViewGroup pvsLayout;
    /**
     * Its refreshing spinner is the loading indicator driven by setLoading.
     */
    public SwipeRefreshLayout swipeLayout;
    public Button barrierFreeButton;
    /**
     * Built from the saved mall setting, so it holds -1 when no mall has been saved.
     */
    public CsMallId mallId;

    /* navigation data passed from external */

    public int navType = -1;
    /**
     * shopData and shopId are set only for NAV_TYPE_SHOP; facilityData and facilityId are set only
     * for NAV_TYPE_FACILITY.
     */
    public ShopData shopData;
    public CsShopId shopId;
    public FacilityData facilityData;
    /**
     * Holds the facility's category id (from getCategoryId), and that value is what routing, pin
     * ids and error messages use.
     */
    public int facilityId;

    /* pin data */

    public CsPinIds pinIds;
    /**
     * After onCreate each list holds at most one id. The shop route call also reads shopIds
     * directly, besides through pinIds.
     */
    public final List<CsShopId> shopIds = new ArrayList<>();
    public final List<Integer> facilityIds = new ArrayList<>();

    /* data constructed on initializing */

    public List<Pair<Integer, String>> buildings;
    /**
     * Read when the building buttons are rebuilt in naviState 0, to pre-check the matching button.
     */
    public int selectedBuildingId;
    /**
     * Maps each building id to the target's floor ids in that building, sorted by that building's
     * floor order; rebuilt on every prepareNavigation call.
     */
    public Map<Integer, List<Integer>> floorsByBuilding;
    public RadioGroup buildingSelector;

    /**
     * 0 = not started, 1 = waiting for a user-picked start, 2 = route shown; only onClick changes
     * it.
     */
    public int naviState = 0;
    public boolean barrierFree = false;

    /* methods */

    public static void start(Context context, ShopData data) {
        // Only shop navigation has a launcher here; the ShopData travels as an extra that onCreate
        // reads back with getSerializableExtra.
        Intent intent = new Intent(context, ShopNavigationActivity.class);
        intent.putExtra(ARG_NAV_TYPE, NAV_TYPE_SHOP);
        intent.putExtra(ARG_NAV_KEY, data);
        context.startActivity(intent);
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        //noinspection EnhancedSwitchMigration
        switch (view.getId()) {
            case R.id.btn_navi:
                // Clears whatever map view is in the container before a new picker or route view
                // is placed there.
                pvsLayout.removeAllViews();
                pvsLayout.removeAllViewsInLayout();
                View barrierCard = findViewById(R.id.card_barrier_free);
                if (barrierCard != null) barrierCard.setVisibility(View.GONE);
                boolean showLocation = false;
                switch (naviState) {
                    case 0:
                        // A non-null node means the device was located in this mall, so the route
                        // can start from there without asking the user.
                        Integer nodeId = pvsApi.getNearestNodeIdCoordinatedCS(mallId);
                        if (nodeId != null) {
                            showLocation = true;
                            naviState = 2;
                            View button = findViewById(R.id.btn_navi);
                            if (button instanceof TextView) ((TextView) button).setText(R.string.btn_navigate_end);
                            View selector = findViewById(R.id.hsv_selector);
                            if (selector != null) selector.setVisibility(View.GONE);
                            startNavigation(nodeId);
                        } else {
                            // No detected position, so the screen switches to manual start
                            // selection. forgetSelectedPosition drops any earlier pick, so state 1
                            // acts only on a new one.
                            naviState = 1;
                            View button = findViewById(R.id.btn_navi);
                            if (button instanceof TextView) ((TextView) button).setText(R.string.btn_navigate_from_selected);
                            pvsApi.forgetSelectedPosition();
                            // With no buildings nothing is shown. With one building the start
                            // picker opens at once. With several, the building buttons are rebuilt
                            // and checking one fires the ShopFloorSelectListener set in onCreate.
                            switch (buildings.size()) {
                                case 0: break;
                                case 1:
                                    setLoading(true);
                                    pvsApi.showStartPositionSelectorCoordinatedCS(pvsLayout, mallId, selectedBuildingId, pinIds,
                                            new ShopNavigationDoneListener(ShopNavigationActivity.this));
                                    break;
                                default:
                                    buildingSelector.removeAllViews();
                                    int idx = 0;
                                    int selectedIdx = 0;
                                    // Unlike prepareNavigation, this loop adds a button for every
                                    // building, including those that do not hold the target; only
                                    // the first button gets the flag true.
                                    for (Pair<Integer, String> floor : buildings) {
                                        int floorId = floor.component1().intValue();
                                        if (selectedBuildingId == floorId) selectedIdx = idx;
                                        RadioButton myButton = AppHelper.createSelectorButton(this, idx++ == 0);
                                        myButton.setText(floor.component2());
                                        myButton.setTag(floorId);
                                        buildingSelector.addView(myButton);
                                    }
                                    View selector = findViewById(R.id.hsv_selector);
                                    if (selector != null) selector.setVisibility(View.VISIBLE);
                                    // selectedIdx stays 0 when no building matches
                                    // selectedBuildingId, so the first button is checked.
                                    RadioButton myButton = (RadioButton) buildingSelector.getChildAt(selectedIdx);
                                    myButton.setChecked(true);
                                    break;
                            }
                        }
                        break;
                    case 1:
                        Integer selectedPosition = pvsApi.getSelectedPosition();
                        // A tap before a start position is picked does nothing, and the state
                        // stays 1.
                        if (selectedPosition == null) return;
                        naviState = 2;
                        View button = findViewById(R.id.btn_navi);
                        if (button instanceof TextView) ((TextView) button).setText(R.string.btn_navigate_end);
                        View selector = findViewById(R.id.hsv_selector);
                        if (selector != null) selector.setVisibility(View.GONE);
                        startNavigation(selectedPosition);
                        // The location card appears only if the device position is also detected,
                        // even though the route starts at the picked node.
                        showLocation = pvsApi.getNearestNodeIdCoordinatedCS(mallId) != null;
                        break;
                    case 2:
                        // The third stage of the button ends navigation by closing the screen.
                        finish();
                        return;
                    default:
                        return;
                }
                // Reached only from states 0 and 1; it hides or shows the card according to
                // whether a device position was found.
                showLocationCard(showLocation);
                break;
            case R.id.btn_location:
                // Scrolls the map to the floor where the device was detected; any result other
                // than SUCCESS shows a warning toast instead.
                if (pvsApi.scrollCurrentFloorIfDetected() != ApiResult.SUCCESS) {
                    Toast.makeText(ShopNavigationActivity.this, R.string.wrn_current_location,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_barrier_free:
                // Also persists the new value through setBarrierFree.
                setBarrierFree(!barrierFree);
                break;
            case R.id.btn_dlg_close:
                DialogHelper.dismiss(DIALOGCODE_PICK_POSITION);
                break;
            default:
                // Views not handled here fall through to BaseActivity.
                super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_navi);

        // obtaining the SDK object
        pvsApi = PvsApi.INSTANCE;

        // read navigation parameters
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing setting gives -1, which becomes the CsMallId.
        mallId = new CsMallId(prefs.getInt(KEY_SETTING_MALL_ID_MALL, -1));
        // An absent or unknown type leaves -1. Both switches below skip it, the validity check
        // further down lets it pass, and prepareNavigation then reports invalid data.
        navType = getIntent().getIntExtra(ARG_NAV_TYPE, -1);
        switch (navType) {
            case NAV_TYPE_SHOP:
                shopData = (ShopData) getIntent().getSerializableExtra(ARG_NAV_KEY);
                if (shopData != null) {
                    shopId = new CsShopId(shopData.getId());
                    shopIds.add(shopId);
                }
                break;
            case NAV_TYPE_FACILITY:
                facilityData = (FacilityData) getIntent().getSerializableExtra(ARG_NAV_KEY);
                if (facilityData != null) {
                    facilityId = facilityData.getCategoryId();
                    facilityIds.add(facilityId);
                }
                break;
        }
        // Built once from both lists; for a valid target only one of them is non-empty.
        pinIds = new CsPinIds(shopIds, facilityIds);

        updateHeader(this);
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) btnBack.setVisibility(View.VISIBLE);
        // Hidden until prepareNavigation or the navigate button finds a device position.
        showLocationCard(false);

        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        pvsLayout = findViewById(R.id.layout_pvs);

        View button = findViewById(R.id.btn_navi);
        if (button != null) button.setEnabled(false);

        barrierFreeButton = findViewById(R.id.btn_barrier_free);
        // Must follow the lookup on the previous line, because setBarrierFree updates that button.
        // It also writes the restored value straight back to preferences.
        setBarrierFree(prefs.getBoolean(KEY_SETTING_BARRIER_FREE, false));

        ImageView iv_logo = findViewById(R.id.iv_logo);
        switch (navType) {
            case NAV_TYPE_SHOP:
                if (shopData != null) {
                    String shopName = shopData.getName();
                    View tv_name = findViewById(R.id.tv_name);
                    if (tv_name instanceof TextView) ((TextView) tv_name).setText(shopName);

                    MallData data = app.mallData;
                    String floor = "";
                    if (shopData != null) {
                        String floorName = AppHelper.getFloorLabels(this, shopData.getFloors(), ", ");
                        // Uses the shop's own building name when it has a non-empty one, otherwise
                        // the mall's display name. If neither is available the floor label stays
                        // empty. Either way the floor labels are joined with ", " and passed into
                        // the same format string.
                        if (shopData.getBuilding() != null && shopData.getBuildingName() != null && !shopData.getBuildingName().isEmpty()) {
                            floor = getString(R.string.lbl_floor_building_fmt, shopData.getBuildingName(), floorName);
                        } else if (data != null) {
                            floor = getString(R.string.lbl_floor_building_fmt, data.getDisplayName(), floorName);
                        }
                    }
                    View tv_floor = findViewById(R.id.tv_floor);
                    if (tv_floor instanceof TextView) ((TextView) tv_floor).setText(floor);

                    CmsApi.loadImageCached(this, iv_logo, shopData.getLogoUrl(), true);
                }
                break;
            case NAV_TYPE_FACILITY:
                if (facilityData != null) {
                    String name = facilityData.getName();
                    View tv_name = findViewById(R.id.tv_name);
                    if (tv_name instanceof TextView) ((TextView) tv_name).setText(name);
                    View tv_floor = findViewById(R.id.tv_floor);
                    // Facilities have no floor line, so the view is hidden rather than left blank.
                    if (tv_floor != null) tv_floor.setVisibility(View.GONE);

                    CmsApi.loadImageCached(this, iv_logo, facilityData.getImageUrl(), true);
                }
                break;
        }
        View hsvSelector = findViewById(R.id.hsv_selector);
        if (hsvSelector != null) hsvSelector.setVisibility(View.GONE);
        buildingSelector = findViewById(R.id.rg_selector);
        // The listener is attached before any button exists, so the checks made by
        // prepareNavigation and onClick reach it.
        buildingSelector.setOnCheckedChangeListener(new ShopFloorSelectListener(this));

        // Rejects only a shop or facility type whose data extra was missing. Any other type,
        // including -1, continues and is caught later in prepareNavigation.
        if (!(navType == NAV_TYPE_SHOP && shopData == null)
         && !(navType == NAV_TYPE_FACILITY && facilityData == null)) {
            // initialize PVS
            if (pvsApi.getInitializeState() != PvsApi.InitializeState.INITIALIZE_FAILED) {
                AppHelper.showPvsTutorial(this);
                setLoading(true);
                ((MyApplication) getApplication()).whenInitialized(this);
                return;
            } else {
                showError(R.string.err_pvs_initialization_failed);
                return;
            }
        }
        // Reached only when the target data extra was missing.
        showError(R.string.err_invalid_navigation_data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication app = (MyApplication) getApplication();
        // Removes this activity from the application's listener list when it is destroyed.
        app.initListeners.remove(this);
    }

    @Override
    public void callback() {
        // If the mall's map data is already present, navigation is prepared at once. Otherwise
        // data for this single mall is requested first, and preparation continues in the result
        // listener.
        if (pvsApi.hasMallDataCoordinatedCS(mallId)) {
            setLoading(false);
            prepareNavigation();
            return;
        }
        pvsApi.addMallListCoordinatedCS(Collections.singletonList(mallId), new PvsApi.DataResultListener() {
            @Override
            public void callback(ApiResult result, String reason, Map<String, ?> params) {
                // Loading is turned off on both success and failure before the result is checked.
                setLoading(false);
                if (result != ApiResult.SUCCESS) {
                    showError(R.string.err_invalid_map_data);
                    return;
                }
                prepareNavigation();
            }
        });
    }

    /**
     * The ARG_* keys are shared by start and onCreate. KEY_SETTING_* name default
     * SharedPreferences entries, and the mall id key has the same value in ShowDialogActivity.
     */
    private final static String ARG_NAV_TYPE = "extra.PARAM_1";
    private final static String ARG_NAV_KEY = "extra.PARAM_2";
    private final static String KEY_SETTING_MALL_ID_MALL = "setting.mall.ID_MALL";
    private final static String KEY_SETTING_BARRIER_FREE = "setting.BARRIER_FREE";
    private final static int NAV_TYPE_SHOP = 1;
    private final static int NAV_TYPE_FACILITY = 2;
    /**
     * onDialogResult finishes the activity when a dialog with this code is confirmed.
     */
    private final static int DIALOGCODE_ERROR = 101;
    private final static int DIALOGCODE_PICK_POSITION = 701;

    public final void showError(int resId) {
        String message = getString(resId);
        showErrorMessage(message);
    }

    public final void showErrorMessage(String message) {
        // Every error path goes through here, so any confirmed error closes the screen.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.message = message;
        builder.setPositiveButton(R.string.btn_close);
        builder.requestCode = DIALOGCODE_ERROR;
        builder.show();
    }

    /**
     * nodeIdTo is the route's starting node, taken either from the nearest detected node or from
     * the user's pick. For any other navType nothing happens and loading is not turned on.
     */
    public final void startNavigation(int nodeIdTo) {
        switch (navType) {
            case NAV_TYPE_SHOP:
                setLoading(true);
                // Shop routes pass the whole shopIds list, and barrierFree is the value at the
                // moment of this call.
                pvsApi.showNaviByShopIdsCoordinatedCS(pvsLayout, mallId, nodeIdTo,
                        shopIds, pinIds, barrierFree, new PvsApi.RouteResultListener() {
                            @Override
                            public void callback(ApiResult result, String reason, Map<String, ?> params) {
                                setLoading(false);
                                if (result != ApiResult.SUCCESS) {
                                    String message = getString(R.string.err_invalid_shop_navigation_fmt, shopId.getId());
                                    showErrorMessage(message);
                                    return;
                                }
                                // on success, no need to do extra things
                            }
                        });
                break;
            case NAV_TYPE_FACILITY:
                setLoading(true);
                pvsApi.showNaviByFacilityIdCoordinatedCS(pvsLayout, mallId, nodeIdTo,
                        facilityId, pinIds, barrierFree, new PvsApi.RouteResultListener() {
                            @Override
                            public void callback(ApiResult result, String reason, Map<String, ?> params) {
                                setLoading(false);
                                if (result != ApiResult.SUCCESS) {
                                    String message = getString(R.string.err_invalid_facility_navigation_fmt, facilityId);
                                    showErrorMessage(message);
                                    return;
                                }
                                // on success, no need to do extra things
                            }
                        });
                break;
        }
    }

    public final void setLoading(boolean loading) {
        // Locks the building selector while a request is running and drives the pull-to-refresh
        // spinner as the busy indicator.
        ViewUtils.setEnabledRecursive(buildingSelector, !loading);
        swipeLayout.setRefreshing(loading);
    }

    /**
     * Orders floor ids by the value paired with each id in the given list. Ids missing from the
     * list read as 0, the SparseIntArray default. Example: pairs (10,3) and (11,1) sort [10,11]
     * into [11,10] because 3 - 1 > 0. Elements must be Integer.
     */
    public static class FloorOrderComparator implements Comparator {
        public FloorOrderComparator(List<Pair<Integer, Integer>> list) {
            if (list == null) return;
            for (Pair<Integer, Integer> pair : list) {
                sortOrder.put(pair.component1().intValue(), pair.component2().intValue());
            }
        }
        public final SparseIntArray sortOrder = new SparseIntArray();
        @Override
        public int compare(Object o1, Object o2) {
            int f1st = sortOrder.get(((Integer) o1).intValue());
            int f2nd = sortOrder.get(((Integer) o2).intValue());
            return f1st - f2nd;
        }
    }

    public final boolean prepareNavigation() {
        // An empty building list means the mall has no navigable map, so nothing further is built.
        buildings = pvsApi.getBuildingListCoordinatedCS(mallId);
        if (buildings.isEmpty()) {
            showError(R.string.err_invalid_navigation_data);
            return false;
        }
        List<Pair<Integer, Integer>> pvsIds;
        floorsByBuilding = new HashMap<>();
        switch (navType) {
            case NAV_TYPE_SHOP:
                // Each pair is read below as (building id, floor id) for a place where the target
                // appears; pairs with a null in either part are skipped.
                pvsIds = pvsApi.getPvsIdsByCsShopId(mallId, shopId);
                if (pvsIds.isEmpty()) {
                    String message = getString(R.string.err_invalid_shop_navigation_fmt, shopId.getId());
                    showErrorMessage(message);
                    return false;
                }
                break;
            case NAV_TYPE_FACILITY:
                pvsIds = pvsApi.getPvsIdsByFacilityId(mallId, facilityId);
                if (pvsIds.isEmpty()) {
                    String message = getString(R.string.err_invalid_facility_navigation_fmt, facilityId);
                    showErrorMessage(message);
                    return false;
                }
                break;
            default:
                showError(R.string.err_invalid_navigation_data);
                return false;
        }
        for (Pair<Integer, Integer> pair : pvsIds) {
            Integer buildingId = pair.getFirst();
            Integer floorId = pair.getSecond();
            if (buildingId == null || floorId == null) continue;
            List<Integer> floors = floorsByBuilding.get(buildingId);
            if (floors == null) {
                floors = new ArrayList<>();
                floorsByBuilding.put(buildingId, floors);
            }
            floors.add(floorId);
        }
        // Each building's floors are sorted with the floor order the SDK returns for that same
        // building.
        for (Map.Entry<Integer, List<Integer>> floorList : floorsByBuilding.entrySet()) {
            List<Pair<Integer, Integer>> floors = pvsApi.getFloorListCoordinatedCS(mallId, floorList.getKey());
            Collections.sort(floorList.getValue(), new FloorOrderComparator(floors));
        }
        buildingSelector.removeAllViews();
        int idx = 0;
        // Only buildings that hold the target get a button, in building-list order, and idx counts
        // how many were added. The loop variable names refer to buildings, not floors.
        for (Pair<Integer, String> floor : buildings) {
            int floorId = floor.component1();
            if (floorsByBuilding.containsKey(floorId)) {
                RadioButton myButton = AppHelper.createSelectorButton(this, idx++ == 0);
                myButton.setText(floor.component2());
                myButton.setTag(floorId);
                buildingSelector.addView(myButton);
            }
        }
        // When at least one button exists, the first is checked, which fires the selector
        // listener. The strip is shown only for two or more buildings. Example: a target in one
        // building gives idx 1, so the strip stays hidden.
        if (idx != 0) {
            RadioButton myButton = (RadioButton) buildingSelector.getChildAt(0);
            myButton.setChecked(true);
            View hsvSelector = findViewById(R.id.hsv_selector);
            if (hsvSelector != null) hsvSelector.setVisibility(idx >= 2 ? View.VISIBLE : View.GONE);
            Integer nodeId = pvsApi.getNearestNodeIdCoordinatedCS(mallId);
            showLocationCard(nodeId != null);
            return true;
        }
        // Reached when none of the target's buildings appears in the building list.
        String message = navType == NAV_TYPE_FACILITY
                ? getString(R.string.err_invalid_facility_navigation_fmt, facilityId)
                : getString(R.string.err_invalid_shop_navigation_fmt, shopId.getId());
        showErrorMessage(message);
        return false;
    }

    /**
     * Persists the flag at once with apply and updates the button's selected state and text. It
     * only affects later startNavigation calls; a route already drawn is left as it is.
     */
    public final void setBarrierFree(boolean on) {
        barrierFree = on;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(KEY_SETTING_BARRIER_FREE, barrierFree).apply();
        barrierFreeButton.setSelected(barrierFree);
        barrierFreeButton.setText(barrierFree ? R.string.btn_barrier_free_on : R.string.btn_barrier_free_off);
    }

    public final void showLocationCard(boolean visible) {
        View lnLocation = findViewById(R.id.card_location);
        if (lnLocation != null) lnLocation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
        switch (requestCode) {
            case DIALOGCODE_ERROR:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
                break;
        }
    }

}
