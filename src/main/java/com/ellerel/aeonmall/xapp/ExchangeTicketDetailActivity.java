/*
 * Shows the detail of one exchange ticket and lets the user apply for it or mark it used. The
 * ticket id arrives in "extra.PARAM_2" and a source id in "extra.PARAM_3". onCreate fetches the
 * ticket through CmsApi with a result callback while the swipe spinner runs. The use button opens
 * a confirmation dialog whose requestCode routes the answer to onDialogResult. Applying may first
 * pass through checkLocationAndUse, which needs the location permission (200), location service
 * (801) and a fix within 600 m of the mall before exchangeTicket posts. Permission and settings
 * results call checkLocationAndUse again, so the chain resumes where it stopped.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.MallData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.Permissions;
import state.TicketStateHelper;
import app.ui.ExchangeTicketDetailCallback;
import app.ui.ExchangeTicketResultCallback;
import app.util.DialogHelper;
import app.util.GeoUtils;
import app.util.PermissionUtils;
import app.util.ViewUtils;

///
/// 引換券詳細画面
///
///     収録画面
///         ・ ExchangeTicketDetailActivity.java
///         ・ activity_exchange_ticket.xml
///
public class ExchangeTicketDetailActivity extends BaseActivity implements DialogHelper.DialogListener {

    ///
    /// 引換券起動
    ///
    public static void launch(Activity activity, int requestCode, ExchangeTicketData ticket) {
        // A null ticket is sent as -1, which onCreate rejects with a toast and finish, so the
        // detail screen never fetches an undefined ticket.
        int ticketId = (ticket != null ? ticket.getId() : -1);
        Intent intent = new Intent(activity, ExchangeTicketDetailActivity.class);
        // The key must match what onCreate reads and what the list screen puts; the list screen
        // uses the same key for the ticket id.
        intent.putExtra("extra.PARAM_2", ticketId);
        activity.startActivityForResult(intent, requestCode);
    }

    // 引換券[id]
    public int ticketId = -1;
    // 遷移元ID
    public int sourceId = -1;
    // API 引換券データ
    public ExchangeTicketData ticket;
    // 引換券状態
    public int couponState = 1;
    // スワイプビュー
    public SwipeRefreshLayout swipeLayout;
    // 注意メッセージ
    public TextView warningText;
    // 種別
    public TextView typeText;

    // ボタン
    public Button useButton;
    public Button favoriteButton;

    // 位置情報取得
    public LocationFetcher locationRequest = null;


    ///
    /// Android イベント
    ///

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_ticket);

        final Intent intent = getIntent();
        // Missing extras default to -1; only ticketId is validated, while a -1 sourceId is passed
        // on to the API unchanged.
        this.ticketId = intent.getIntExtra("extra.PARAM_2", -1);
        this.sourceId = intent.getIntExtra("extra.PARAM_3", -1);

        updateHeader(this);
        {
            final View backButton = findViewById(R.id.btn_back);
            if (backButton != null) {
                backButton.setVisibility(android.view.View.VISIBLE);
            }
        }

        {
            this.swipeLayout = findViewById(R.id.swipe_layout);
            AppHelper.setupSwipeRefresh(this, swipeLayout, null);
        }
        {
            // The content stays invisible until the fetched ticket is shown; showing it is left to
            // the result callback.
            final View view = findViewById(R.id.sv_content);
            if (view != null) {
                view.setVisibility(android.view.View.INVISIBLE);
            }
        }
        this.typeText = findViewById(R.id.tv_type);
        this.useButton = findViewById(R.id.btn_use);
        this.favoriteButton = findViewById(R.id.btn_favorite);
        this.warningText = findViewById(R.id.tv_warning);
        // The warning appears only after showWarning is called, so it starts hidden for every
        // ticket.
        this.warningText.setVisibility(android.view.View.GONE);

        // Without a selected mall there is no mall id for the API, so the screen closes silently.
        if (app.mallData == null) {
            finish();
            return;
        }

        // Example: launch(activity, code, null) stores -1 here, which shows err_invalid_ticket and
        // finishes before any request.
        if (this.ticketId < 0) {
            AppHelper.showToast(this, R.string.err_invalid_ticket);
            finish();
            return;
        }

        // API
        this.swipeLayout.setRefreshing(true);
        // The spinner is set first so the swipe layout reflects the pending request; the callback
        // is handed this activity to fill ticket and the views.
        CmsApi.getExchangeTicket(this, getMallId(), this.ticketId, this.sourceId, new ExchangeTicketResultCallback(this), true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings (801): the check resumes once location is on.
        if (requestCode == 801 && AppHelper.isLocationEnabled(this)) {
            checkLocationAndUse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending location request so its listener does not run on a destroyed activity,
        // then drops the reference.
        if (this.locationRequest != null) {
            this.locationRequest.removeLocationUpdates();
            this.locationRequest = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        DialogHelper.DialogBuilder builder;

        // 200 is the location permission request made by checkLocationAndUse.
        switch (requestCode) {
            case 200: {
                // When every permission is granted, the location check restarts from the top and
                // next reaches the service check.
                if (PermissionUtils.allGranted(grantResults)) {
                    // 位置情報チェックを再開
                    checkLocationAndUse();
                } else if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
                    // 許可されなかった場合 （「今後表示しない」も含む）
                    builder = new DialogHelper.DialogBuilder(this);
                    // 202 routes the answer to onDialogResult, where the positive button opens app
                    // settings and negative or neutral closes the screen.
                    builder.requestCode = 202;
                    builder.setMessage(R.string.wrn_permission_rationale);
                    builder.setPositiveButton(R.string.btn_open_settings);
                    builder.setNegativeButton(R.string.btn_close);
                    builder.show();
                } else {
                    // トーストで理由を通知
                    AppHelper.showToast(this, R.string.msg_ticket_permission);
                }
                return;
            }

            case 801: {
                if (AppHelper.isLocationEnabled(this)) {
                    // 位置情報サービスが起動されていた
                    checkLocationAndUse();
                    return;
                }
                break;
            }
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Views share this handler, so each id picks its action and unknown ids fall through to
        // the base activity.
        switch (view.getId()) {
            case R.id.btn_back: // ナビゲーションバー 戻るボタン
                // Finishing with a true result lets the calling list reload its tickets on return.
                ViewUtils.finishWithResult(this, true);
                break;

            case R.id.btn_favorite: // お気に入りボタン
                // The favorite toggle receives the current ticket field, which is null until the
                // fetch has filled it.
                AppHelper.toggleExchangeTicket(this, view, getMallId(), this.sourceId, this.ticket);
                break;

            case R.id.btn_use: // ご使用ボタン
                // Taps before the ticket is loaded do nothing.
                if (this.ticket != null) {
                    // The ordinal of couponState selects the dialog; ordinals other than 1 and 2
                    // show nothing.
                    switch (TicketStateHelper.ordinal(this.couponState)) {
                        case 1: { // 使用確認
                            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                            builder.setMessage(R.string.msg_close_coupon);
                            builder.setPositiveButton(R.string.btn_yes);
                            builder.setNegativeButton(R.string.btn_cancel_ja);
                            // 502 sends the Yes answer to the finish request in onDialogResult.
                            builder.requestCode = 502;
                            builder.show();
                            break;
                        }

                        case 2: { // 申し込み確認
                            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                            builder.setMessage(R.string.msg_apply_ticket);
                            builder.setPositiveButton(R.string.btn_yes);
                            builder.setNegativeButton(R.string.btn_cancel_ja);
                            // 501 sends the Yes answer to the apply path in onDialogResult.
                            builder.requestCode = 501;
                            builder.show();
                            break;
                        }
                    }
                }
                break;

            default:
                super.onClick(view);
                break;
        }
    }


    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View extra) {
        switch (requestCode) {
            case 202: // 権限の設定確認
                // Declining the settings offer after a permanent denial leaves no way to proceed,
                // so the screen closes.
                if (which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_NEUTRAL) {
                    // いいえ または キャンセル
                    finish();
                    return;
                }

                // Any other button value is ignored, leaving the dialog result without effect.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // 803 is the request code given to the app settings screen; onActivityResult
                // reacts only to 801.
                ViewUtils.openAppSettings(this, 803);
                return;

            case 501: // 申し込み確認
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The tap is logged before the null check, so it is recorded even if the
                    // ticket is missing.
                    logTapEvent("exchange_for_ticket", AppHelper.getExchangeTicketScreenName(this.ticket), "申し込む");
                    // API
                    ExchangeTicketData t = this.ticket;
                    if (t == null) {
                        return;
                    }
                    // Tickets requiring in-mall check-in go through permission, service and
                    // distance checks; others post the exchange at once.
                    if (t.shouldCheckInMall()) {
                        // 位置情報チェック
                        checkLocationAndUse();
                    } else {
                        // クーポン使用
                        exchangeTicket();
                    }
                }
                return;

            case 502: // 使用確認
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    logTapEvent("use_exchange_ticket", "クーポン/お買物券/引換券詳細", AppHelper.getExchangeTicketScreenName(this.ticket));
                    // 閉じる
                    this.useButton.setEnabled(false);
                    CmsApi.postExchangeTicketFinish(this, getMallId(), this.ticket.getId(), new ExchangeTicketDetailCallback(this), true);
                }
                return;

            // 800 is the sold-out dialog built in exchangeTicket; closing it also closes this
            // screen.
            case 800: // 売り切れ
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
                return;

            // 801 is the location service dialog from checkLocationAndUse; on return,
            // onActivityResult resumes the check if location is now on.
            case 801:
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // 位置情報設定画面に遷移
                ViewUtils.openLocationSettings(this, 801);
                return;

            default:
                return;
        }
    }


    /**
     * クーポン使用
     */
    public void exchangeTicket() {

        // Disabling the button blocks a second exchange post until the response arrives.
        this.useButton.setEnabled(false);
        CmsApi.postExchangeTicketTake(this, getMallId(), this.ticket.getId(), new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // The button is re-enabled first so every branch below, including maintenance and
                // errors, leaves it usable.
                useButton.setEnabled(true);

                // A 599 status switches to the maintenance screen instead of showing any result.
                if (CmsApi.isStatus599(response)) {
                    MaintenanceModeActivity.launch(ExchangeTicketDetailActivity.this);
                    return;
                }

                String screenName = AppHelper.getExchangeTicketScreenName(ticket);
                if (response.isSuccess()) {
                    // 成功 -> 結果画面に戻る
                    logTapEvent("get_exchange_ticket", screenName, screenName);
                    // Success returns true to the caller, which uses it to reload its list.
                    ViewUtils.finishWithResult(ExchangeTicketDetailActivity.this, true);
                    return;
                }

                // 通信エラー
                DialogHelper.DialogBuilder builder;
                // 422 is treated as sold out: the dialog carries requestCode 800 so closing it
                // finishes the screen; other failures show a generic error that keeps the screen
                // open.
                if (response.statusCode == 422) {
                    logTapEvent("exchange_ticket_is_sold_out", screenName, "売り切れ");
                    builder = new DialogHelper.DialogBuilder(ExchangeTicketDetailActivity.this);
                    builder.requestCode = 800;
                    builder.setMessage(R.string.msg_ticket_sold_out);
                    builder.setPositiveButton(R.string.btn_close);
                } else {
                    builder = new DialogHelper.DialogBuilder(ExchangeTicketDetailActivity.this);
                    builder.setMessage(R.string.err_api);
                    builder.setPositiveButton(android.R.string.ok);
                }
                builder.show();
            }
        }, true);
    }


    // region 内部実装

    /**
     * ＜位置情報チェック＞ -> クーポン使用
     */
    public final void checkLocationAndUse() {
        // 位置情報の権限チェック
        if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.locationPermissions, 200)) {
            // When the permission is missing the request is made with code 200 and this call ends;
            // onRequestPermissionsResult calls back in.
            return;
        }

        // 位置情報サービスの有効チェック
        if (!AppHelper.isLocationEnabled(this)) {
            // Request code 801 routes the answer to onDialogResult, whose positive button opens
            // the location settings.
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setMessage(R.string.msg_enable_gps_ticket);
            builder.setPositiveButton(R.string.btn_open_settings);
            builder.setNegativeButton(android.R.string.cancel);
            builder.requestCode = 801;
            builder.show();
            return;
        }

        // 位置情報の取得 -> クーポン使用
        this.swipeLayout.setRefreshing(true);
        // The use button is disabled during the fix so the check cannot start twice; the listener
        // re-enables it.
        View view = findViewById(R.id.btn_use);
        if (view != null) {
            view.setEnabled(false);
        }

        // 位置情報の収集(60秒)
        this.locationRequest = new LocationFetcher(this);
        this.locationRequest.requestLocation(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                // Spinner and button are reset before any branch, so a null location, a distant
                // one or a missing mall all leave the screen usable.
                swipeLayout.setRefreshing(false);
                ViewUtils.setActivityViewEnabled(ExchangeTicketDetailActivity.this, R.id.btn_use, true);

                // モールから600m以内かどうか
                MallData mall = app.mallData;
                // A mall cleared while waiting ends the check with no dialog.
                if (mall == null) {
                    return;
                }

                DialogHelper.DialogBuilder builder;
                if (location == null) {
                    builder = new DialogHelper.DialogBuilder(ExchangeTicketDetailActivity.this);
                    builder.setMessage(R.string.err_measure_location);
                    builder.setPositiveButton(R.string.btn_close);
                } else {
                    // Example: a fix 450 m from the mall passes the 600 m limit and posts the
                    // exchange; at 601 m the out-of-mall message is shown.
                    if (GeoUtils.distanceMeters(location.getLatitude(), location.getLongitude(), app.mallData.getLatitude(), mall.getLongitude()) <= 600) {
                        // 店舗圏内  -> クーポン使用
                        exchangeTicket();
                        return;
                    }

                    // 店舗圏外
                    builder = new DialogHelper.DialogBuilder(ExchangeTicketDetailActivity.this);
                    builder.setMessage(R.string.msg_ticket_in_mall);
                    builder.setPositiveButton(android.R.string.ok);
                }
                builder.show();
            }
        }, 60000L);
    }


    /**
     * 残り時間などの表示 (警告文)
     *
     * @param messageId  警告文メッセージID
     */
    public final void showWarning(int messageId) {
        // The view is made visible here because onCreate hid it.
        this.warningText.setVisibility(android.view.View.VISIBLE);
        this.warningText.setText(messageId);
    }
    // endregion

}
