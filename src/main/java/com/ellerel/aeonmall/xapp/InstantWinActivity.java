/*
 * Runs an instant-win campaign screen. onCreate reads the campaign ID, hides the content and
 * requests the campaign through CmsApi, with InstantWinCallback receiving the response.
 * loadCampaign shows the campaign image, period and buttons; once the campaign is no longer
 * drawable, it fetches the earlier draw result instead. Tapping btn_use before any result starts a
 * draw; for campaigns that require it, the draw first passes location permission, location
 * services and a 600 m distance check from the mall. After a winning result, the same button opens
 * the voucher or coupon detail. needsRefresh records whether child screens reported changes and is
 * returned to the caller when the screen closes.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.DrawResultData;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.map.IdBuilder;
import app.settings.Permissions;
import app.ui.InstantWinCallback;
import app.util.DialogHelper;
import app.util.GeoUtils;
import app.util.PermissionUtils;
import app.util.ViewUtils;

public class InstantWinActivity extends BaseActivity implements DialogHelper.DialogListener {

    public TextView periodText, commentText;
    public ImageView resultImage;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Taken from "extra.PARAM_2"; it falls back to defaultValue (RESULT_CANCELED, which is 0) when
     * the extra is missing.
     */
    public int campaignId;
    /**
     * loadCampaign, draw and the btn_use handler all read this, so it must be set before any of
     * them can run.
     */
    public CampaignData campaign = null;
    /**
     * Set when a child activity returns RESULT_OK, and passed to finishWithResult on back and
     * after the 302–312 request codes.
     */
    public boolean needsRefresh = false;

    /**
     * Null means no draw result yet, and btn_use then starts a draw; once set by showResult, the
     * button opens the prize instead.
     */
    public DrawResultData drawResult = null;

    /**
     * Kept as a field so onDestroy can stop location updates if the screen closes mid-request.
     */
    public LocationFetcher locationFinder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_win);
        campaignId = getIntent().getIntExtra("extra.PARAM_2", defaultValue);

        View contentView = findViewById(R.id.v_content);
        if (contentView != null) contentView.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        periodText = findViewById(R.id.tv_period);
        periodText.setVisibility(View.GONE);
        commentText = findViewById(R.id.tv_comment);
        commentText.setVisibility(View.GONE);
        resultImage = findViewById(R.id.iv_image_result);

        // The spinner runs and btn_back2 is disabled until the campaign request completes.
        refreshLayout.setRefreshing(true);
        View cancelButton = findViewById(R.id.btn_back2);
        if (cancelButton != null) cancelButton.setEnabled(false);

        CmsApi.getCampaign(this, getMallId(), campaignId, new InstantWinCallback(this), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationFinder != null) {
            locationFinder.removeLocationUpdates();
            locationFinder = null;
        }
    }

    @Override
    public void onClick(View view) {
        @SuppressLint("NonConstantResourceId")
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_back2:
                finish();
                break;
            case R.id.btn_use:
                if (drawResult == null) { // 未抽選の場合: 抽選を開始
                    // A tap before the campaign has loaded does nothing; campaigns that require
                    // the user to be in the mall go through the location check first.
                    if (campaign != null) {
                        if (campaign.shouldCheckIfInMall())
                            checkLocationAndDraw();
                        else
                            draw();
                    }
                    break;
                }
                // A gift-certificate win logs the tap and opens VoucherDetailActivity under code
                // 308; an OK result from it closes this screen.
                if (drawResult.isGiftCertificatePrizable()) {
                    logTapEvent("tap_instantwin_result",
                            AppHelper.getCampaignScreenName(campaign),
                            IdBuilder.begin("当選結果").append(AppHelper.getItemLabel(campaign))
                                    .append("\"お買物券\"").append(AppHelper.getDrawResultLabel(drawResult)).toString());
                    int voucherId = drawResult.getPrizableId();
                    Intent intent = new Intent(this, VoucherDetailActivity.class);
                    intent.putExtra("extra.PARAM_2", voucherId);
                    startActivityForResult(intent, 308);
                    break;
                }
                // A coupon win opens the coupon detail under code 301; an OK result from it only
                // marks needsRefresh.
                if (drawResult.isCouponPrizable()) {
                    logTapEvent("tap_instantwin_result",
                            AppHelper.getCampaignScreenName(campaign),
                            IdBuilder.begin("当選結果").append(AppHelper.getItemLabel(campaign))
                                    .append("\"クーポン\"").append(AppHelper.getDrawResultLabel(drawResult)).toString());
                    int couponId = drawResult.getPrizableId();
                    CouponDetailActivity.startById(this, 301, couponId);
                    break;
                }
                // A result carrying neither a voucher nor a coupon prize leaves the tap without
                // effect.
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 302, 304, 305, 306 and 312 always close this screen and pass on the refresh flag.
        // Code 311 reloads the campaign on OK and otherwise closes. Code 801 retries the location
        // check once the user returns from location settings with location enabled.
        switch (requestCode) {
            case 301:
                if (resultCode == RESULT_OK) { // on CouponDetailActivity
                    needsRefresh = true;
                }
                break;
            case 302:
            case 304:
            case 305:
            case 306:
            case 312:
                if (resultCode == RESULT_OK) {
                    needsRefresh = true;
                }
                ViewUtils.finishWithResult(this, needsRefresh);
                break;
            case 308:
                if (resultCode == RESULT_OK) { // on VoucherDetailActivity
                    finish();
                }
                break;
            case 311:
                if (resultCode == RESULT_OK) {
                    loadCampaign();
                } else {
                    finish();
                }
                break;
            case 801:
                if (AppHelper.isLocationEnabled(this)) { // on settings
                    checkLocationAndDraw();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ViewUtils.finishWithResult(this, needsRefresh);
    }

    public static final int defaultValue = RESULT_CANCELED;

    /**
     * Expects campaign to be non-null, since it is dereferenced without a check.
     */
    public final void loadCampaign() {
        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) backButton.setVisibility(View.VISIBLE);
        View contentView = findViewById(R.id.v_content);
        if (contentView != null) contentView.setVisibility(View.VISIBLE);

        // イメージ画像を読み込み
        final ImageView imageView = findViewById(R.id.iv_image);
        CmsApi.loadImageCached(this, imageView, campaign.getMainImageUrl(), true);
        // The main image becomes tappable only when an announcement URL exists; a URL that
        // handleAppUri rejects is shown in a toast.
        if (imageView != null && campaign.getAnnouncementUrl() != null){
            imageView.setFocusable(true);
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String annUrl = campaign.getAnnouncementUrl();
                    boolean success = AppHelper.handleAppUri(InstantWinActivity.this, new AppUri(annUrl));
                    if (!success) {
                        String message = getString(R.string.err_url_unsupported, annUrl);
                        AppHelper.showToastText(InstantWinActivity.this, message);
                    }
                }
            });
        }

        String exhibition = campaign.getPeriod();
        if (exhibition != null) {
            periodText.setVisibility(View.VISIBLE);
            periodText.setText(getString(R.string.lbl_period3_fmt, exhibition));
        } else {
            periodText.setVisibility(View.GONE);
        }

        // The comment text appears only for in-mall campaigns that can still be drawn.
        commentText.setVisibility(campaign.shouldCheckIfInMall() && campaign.isInstantWinDrawable() ? View.VISIBLE : View.GONE);

        // visible当選結果
        setButtonsVisible(!campaign.isInstantWinDrawable());

        // For a campaign that can no longer be drawn, the stored draw result is fetched. A 422
        // status shows the invalid-campaign toast, and an unparsable success body or any other
        // failure falls through to the network-error toast.
        if (!campaign.isInstantWinDrawable()) {
            // restore: 抽選結果の表示
            refreshLayout.setRefreshing(true);
            resultImage.setImageResource(R.drawable.campaign_blank);
            CmsApi.getInstantWinCampaignDrawing(this, getMallId(), campaign.getId(),
                    new HttpRequest.ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            refreshLayout.setRefreshing(false);

                            if (response.isSuccess()) {
                                DrawResultData result = DrawResultData.parseDrawResult(response.getBodyText());
                                if (result != null) {
                                    showResult(InstantWinActivity.this, result);
                                    return;
                                }
                            } else if (response.statusCode == 422) {
                                Toast.makeText(InstantWinActivity.this, R.string.err_invalid_campaign, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(InstantWinActivity.this, R.string.err_network, Toast.LENGTH_SHORT).show();
                        }
                    }, true
            );
        }
    }

    public final void checkLocationAndDraw() {
        // Returns early while permissions are being requested; onRequestPermissionsResult with
        // code 200 calls this method again once they are granted.
        if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.locationPermissions, 200))
            return;

        // With location services off, dialog 801 offers the settings screen, and onActivityResult
        // code 801 resumes the check from there.
        if (!AppHelper.isLocationEnabled(this)) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setMessage(R.string.msg_enable_gps_campaign);
            builder.setPositiveButton(R.string.btn_open_settings);
            builder.setNegativeButton(android.R.string.cancel);
            builder.requestCode = 801;
            builder.show();
            return;
        }
        // The spinner runs and btn_use is disabled until the location callback re-enables the
        // button.
        refreshLayout.setRefreshing(true);
        View drawButton = findViewById(R.id.btn_use);
        if (drawButton != null) drawButton.setEnabled(false);
        locationFinder = new LocationFetcher(this);
        locationFinder.requestLocation(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                refreshLayout.setRefreshing(false);
                ViewUtils.setActivityViewEnabled(InstantWinActivity.this, R.id.btn_use, true);
                MallData mall = app.mallData;
                // Without mall data there is nothing to measure against, so the callback returns
                // with no message.
                if (mall == null) {
                    return;
                }
                if (location == null) {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(InstantWinActivity.this);
                    builder.setMessage(R.string.err_measure_location);
                    builder.setPositiveButton(R.string.btn_close);
                    builder.show();
                    return;
                }
                // Uses an inclusive 600 m radius: 550 m starts the draw, while 601 m shows the
                // in-mall message.
                double distance = GeoUtils.distanceMeters(location.getLatitude(), location.getLongitude(),
                        mall.getLatitude(), mall.getLongitude());
                int radius = 600;
                if (distance <= radius) {
                    draw();
                    return;
                }
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(InstantWinActivity.this);
                builder.setMessage(R.string.msg_campaign_in_mall);
                builder.setPositiveButton(android.R.string.ok);
                builder.show();
            }
        }, 60000L);
    }

    /**
     * Disables btn_use and shows the drawing image until the response arrives; the response
     * handler re-enables the button before checking the outcome.
     */
    public final void draw() {
        View drawButton = findViewById(R.id.btn_use);
        if (drawButton != null) drawButton.setEnabled(false);
        resultImage.setImageResource(R.mipmap.campaign_dawing);
        CmsApi.postInstantWinCampaignDraw(this, getMallId(), campaign.getId(),
            new HttpRequest.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    ViewUtils.setActivityViewEnabled(InstantWinActivity.this, R.id.btn_use, true);
                    // A 599 status sends the user to the maintenance screen before anything else
                    // is checked.
                    if (CmsApi.isStatus599(response)) {
                        MaintenanceModeActivity.launch(InstantWinActivity.this);
                        return;
                    }
                    if (response.isSuccess()) {
                        DrawResultData result = DrawResultData.parseDrawResult(response.getBodyText());
                        if (result != null) {
                            logTapEvent("draw_instant_win",
                                    AppHelper.getCampaignScreenName(campaign), IdBuilder.begin("キャンペーン詳細")
                                            .append(AppHelper.getItemLabel(campaign))
                                            .append("\"").append(result.getRank()).append("\"")
                                            .toString());
                            // The coupon and voucher checks are independent, so a result that
                            // matches both logs both events.
                            if (result.isCouponPrizable()) {
                                logTapEvent("get_coupon",
                                        AppHelper.getCampaignScreenName(campaign), IdBuilder.begin("クーポン詳細")
                                                .append(AppHelper.getDrawResultLabel(result))
                                                .toString());
                            }
                            if (result.isGiftCertificatePrizable()) {
                                logTapEvent("get_voucher",
                                        AppHelper.getCampaignScreenName(campaign), IdBuilder.begin("お買物券詳細")
                                                .append(AppHelper.getDrawResultLabel(result))
                                                .toString());
                            }
                            showResult(InstantWinActivity.this, result);
                            return;
                        }
                    } else if (response.statusCode == 422) {
                        Toast.makeText(InstantWinActivity.this, R.string.err_invalid_campaign, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(InstantWinActivity.this, R.string.err_network, Toast.LENGTH_SHORT).show();
                }
            }, true
        );
    }

    /**
     * Granted permissions retry the location check. When shouldShowAllRationales returns false,
     * dialog 202 offers app settings; otherwise only a toast is shown.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200: {
                if (PermissionUtils.allGranted(grantResults)) {
                    checkLocationAndDraw();
                    return;
                }
                // Permission Denied
                if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = 202;
                    builder.setMessage(R.string.wrn_permission_rationale);
                    builder.setPositiveButton(R.string.btn_open_settings);
                    builder.setNegativeButton(R.string.btn_close);
                    builder.show();
                    return;
                }
                AppHelper.showToast(this, R.string.msg_ticket_permission);
                break;
            }
        }
    }

    /**
     * The two buttons are mutually exclusive: true shows btn_back2 and hides btn_use, while false
     * does the reverse.
     */
    public final void setButtonsVisible(boolean showsBack) {
        View backButton = findViewById(R.id.btn_back2);
        if (backButton != null) backButton.setVisibility(showsBack ? View.VISIBLE : View.GONE);
        View drawButton = findViewById(R.id.btn_use);
        if (drawButton != null) drawButton.setVisibility(showsBack ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the result so the next btn_use tap opens the prize. getPrizeTitle serves as an image
     * URL; when it is null or empty, the built-in rank image is used instead. Load failures go to
     * InstantWinErrorHandler along with the rank.
     */
    public static void showResult(InstantWinActivity activity, DrawResultData result) {
        activity.drawResult = result;
        int rank = result.getRank();
        String imageUrl = result.getPrizeTitle();
        if (imageUrl == null || imageUrl.isEmpty()) {
            activity.setResultImage(rank);
        } else {
            activity.resultImage.setImageResource(R.drawable.campaign_blank);
            CmsApi.loadImage(activity, activity.resultImage, imageUrl, null, null,
                    new InstantWinErrorHandler(activity, rank), false, true, true);
        }

        // A rank of 1 or more counts as a win: btn_use is relabeled to show the prize and stays
        // visible. A rank of 0 or below leaves only btn_back2.
        boolean hasPrize = rank >= 1;
        if (hasPrize) {
            View prize = activity.findViewById(R.id.btn_use);
            if (prize instanceof TextView) {
                ((TextView)prize).setText(R.string.btn_show_prize);
            }
        }
        // The period text is hidden once a result is on screen.
        activity.periodText.setVisibility(View.GONE);

        activity.setButtonsVisible(!hasPrize);
    }

    /**
     * Ranks 1 to 5 each map to their own image; any other value, such as 0, gets the fallback
     * image.
     */
    public final void setResultImage(int rank) {
        int image;
        switch (rank) {
            case 1:
                image = R.mipmap.campaign_1st;
                break;
            case 2:
                image = R.mipmap.campaign_2nd;
                break;
            case 3:
                image = R.mipmap.campaign_3rd;
                break;
            case 4:
                image = R.mipmap.campaign_4th;
                break;
            case 5:
                image = R.mipmap.campaign_5th;
                break;
            default:
                image = R.mipmap.campaign_hazure;
                break;
        }
        resultImage.setImageResource(image);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int button, View editText) {
        // For dialog 202, neutral or negative closes the screen and positive opens app settings
        // under code 803. For dialog 801, positive opens location settings. For dialog 802,
        // positive starts a draw.
        switch (requestCode) {
            case 202: {
                if (button == android.content.DialogInterface.BUTTON_NEUTRAL
                        || button == android.content.DialogInterface.BUTTON_NEGATIVE) {
                    finish();
                    break;
                }
                if (button == android.content.DialogInterface.BUTTON_POSITIVE) {
                    ViewUtils.openAppSettings(this, 803);
                }
                break;
            }
            case 801: {
                if (button == android.content.DialogInterface.BUTTON_POSITIVE) {
                    ViewUtils.openLocationSettings(this, 801);
                }
                break;
            }
            case 802: {
                if (button == android.content.DialogInterface.BUTTON_POSITIVE) {
                    draw();
                }
                break;
            }
        }
    }
}
