/*
 * Lets the user pick a mall for a walking course: the current app mall, one of three nearby malls,
 * or a keyword search that opens WalkingMallSearchActivity. On start it checks location
 * permission, then location services, then fetches the device location and asks CmsApi for the
 * closest malls, and MallDataCallback handles the reply. Each missing precondition is handled
 * through a dialog or a settings screen whose result re-enters this chain: code 200 for the
 * permission prompt, 202 and 803 for app settings, and 801 for location settings. Choosing a
 * nearby mall requests its app settings, and MallPropertyCallback handles that reply.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;

import java.util.Locale;

import app.settings.Permissions;
import app.ui.MallDataCallback;
import app.ui.MallPropertyCallback;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

/**
 * Mall selection screen.
 */
public class WalkingMallSelectActivity extends BaseActivity implements DialogHelper.DialogListener {
    public EditText searchField;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Holds the fetcher from the latest findCurrentLocation call so that onDestroy can stop its
     * updates.
     */
    public LocationFetcher locationFinder = null;

    /**
     * Read by selectNearbyMall; while it is null, taps on the three nearby-mall buttons do
     * nothing.
     */
    public MallData[] nearbyMalls = null;

    public int[] mallButtonIds = new int[]{R.id.btn_mall1, R.id.btn_mall2, R.id.btn_mall3};

    //region life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_mall_select);
        refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);
        searchField = findViewById(R.id.et_search);
        MallData currentMall = app.mallData;
        // Without a current app mall the screen closes at once, and the return skips
        // ensureLocationReady, so no location work starts.
        if (currentMall != null) {
            String mallName = currentMall.getDisplayName();
            View currentMallView = findViewById(R.id.btn_current_mall);
            if (currentMallView instanceof TextView) {
                ((TextView) currentMallView).setText(mallName);
            }
        } else {
            finish();
            return;
        }
        ensureLocationReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fetcher's location updates when the screen is destroyed and drops the
        // reference.
        LocationFetcher lf = locationFinder;
        if (lf != null) {
            lf.removeLocationUpdates();
            locationFinder = null;
        }
    }

    //endregion

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_current_mall:
                MallData currentMall = app.mallData;
                if (currentMall != null) {
                    logTapEvent("select_mall_course", "モール選択",
                            String.format(Locale.getDefault(), "アプリで選択中のモール\"%d\"\"%s\"", currentMall.getId(), currentMall.getDisplayName()));
                    // The course map link comes from the mall's property data; if the property or
                    // its URL is null, a toast reports the missing map instead.
                    MallPropertyData mallProperty = currentMall.getMallProperty();
                    if (mallProperty != null) {
                        String mapUrl = mallProperty.getMallwalkingCourseUrl();
                        if (mapUrl != null) {
                            WebViewActivity.openUrl(this, mapUrl);
                            return;
                        }
                    }
                    AppHelper.showToast(this, R.string.err_missing_course_map);
                }
                break;

            case R.id.btn_mall1:
                selectNearbyMall(0);
                break;
            case R.id.btn_mall2:
                selectNearbyMall(1);
                break;
            case R.id.btn_mall3:
                selectNearbyMall(2);
                break;

            case R.id.btn_search:
                String searchKeyword = searchField.getText().toString();
                // An empty keyword opens nothing; otherwise the keyword travels in the
                // extra.PARAM_1 extra, which WalkingMallSearchActivity reads in onCreate.
                if (!searchKeyword.isEmpty()) {
                    Intent intent = new Intent(WalkingMallSelectActivity.this, WalkingMallSearchActivity.class);
                    intent.putExtra("extra.PARAM_1", searchKeyword);
                    startActivity(intent);
                }
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    public final void selectNearbyMall(int index) {
        // Ignores taps made before the nearby malls are known or when fewer malls came back than
        // the button's index; for example, index 2 with a two-element array returns here.
        if (nearbyMalls == null || index < 0 || index >= nearbyMalls.length) {
            return;
        }
        logTapEvent("closest_mall_course", "モール選択",
                String.format(Locale.getDefault(), "近くのサンプル商業施設\"%d\"\"%s\"",
                        nearbyMalls[index].getId(), nearbyMalls[index].getDisplayName()));
        int mallId = nearbyMalls[index].getId();
        refreshLayout.setRefreshing(true);
        // MallPropertyCallback receives the app-settings reply for the chosen mall id.
        CmsApi.getMobileAppSetting(this, mallId, new MallPropertyCallback(this), true);
    }

    // - location & permissions

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the prompt that ensureLocationReady raises under code 200 are handled
        // here.
        if (requestCode == 200) {
            if (!PermissionUtils.allGranted(grantResults)) {
                // When the rationale check passes for the requested permissions, the screen shows
                // a short warning and closes; otherwise a dialog under code 202 offers the app
                // settings or going back.
                if (PermissionUtils.shouldShowAllRationales(this, permissions)) {
                    Toast.makeText(this, R.string.wrn_mw_missing_permissions, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = 202;
                    builder.setMessage(R.string.wrn_permission_rationale);
                    builder.setPositiveButton(R.string.btn_open_settings);
                    builder.setNegativeButton(R.string.btn_back);
                    builder.show();
                }
            } else {
                // With every permission granted, the checks run again and now go on to the
                // location-services test.
                ensureLocationReady();
            }
        }
    }

    public final void ensureLocationReady() {
        // A false result stops the chain; if a permission prompt was raised, its answer comes back
        // to onRequestPermissionsResult under code 200.
        if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.locationPermissions, 200)) {
            return;
        }
        // With location services off, a dialog under code 801 offers the location settings, and
        // returning from them re-enters through onActivityResult.
        if (!AppHelper.isLocationEnabled(this)) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setMessage(R.string.msg_enable_gps_course);
            builder.setPositiveButton(R.string.btn_open_settings);
            builder.setNegativeButton(android.R.string.cancel);
            builder.requestCode = 801;
            builder.show();
            return;
        }
        findCurrentLocation();
    }

    public final void findCurrentLocation() {
        refreshLayout.setRefreshing(true);
        locationFinder = new LocationFetcher(this);
        locationFinder.requestLocation(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                // A null location turns off the spinner and shows a measurement error. With a
                // location, the coordinates are logged and the spinner stays on while the
                // closest-mall request runs.
                if (location != null) {
                    String msg = String.format(Locale.getDefault(), "モール選択\"%f\"\"%f\"", location.getLatitude(), location.getLongitude());
                    logTapEvent("tap_course", "ウォーキングトップ", msg);
                    // 現在地から近くのモールを取得する
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    refreshLayout.setRefreshing(true);
                    CmsApi.getClosestMalls(WalkingMallSelectActivity.this, latitude, longitude,
                            new MallDataCallback(WalkingMallSelectActivity.this), true);
                } else {
                    refreshLayout.setRefreshing(false);
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(WalkingMallSelectActivity.this);
                    builder.setMessage(R.string.err_measure_location);
                    builder.setPositiveButton(R.string.btn_close);
                    builder.show();
                }
            }
        }, 60000L);
    }

    // - dialog listener

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int button, View checkConfirm) {
        if (requestCode == 801) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                // Opens location settings under request code 801, so onActivityResult retries the
                // location fetch if the user comes back with services on.
                ViewUtils.openLocationSettings(this, 801);
            }
        } else if (requestCode == 202) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                // The app-settings screen returns under code 803, which runs the whole permission
                // check again.
                ViewUtils.openAppSettings(this, 803);
            } else if (button == DialogInterface.BUTTON_NEGATIVE || button == DialogInterface.BUTTON_NEUTRAL) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 801) {
            // Coming back from location settings with services still off does nothing, so the
            // screen stays without nearby malls.
            if (AppHelper.isLocationEnabled(this)) {
                findCurrentLocation();
            }
        } else if (requestCode == 803) {
            ensureLocationReady();
        }
    }
}
