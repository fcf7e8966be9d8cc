/*
 * Shows one coupon's details and lets the user favorite it, start using it or end its use, with a
 * live countdown while it is in use. The coupon comes from a serializable extra, or is fetched by
 * id through CmsApi when that extra is absent. populateViews fills the screen from the coupon
 * field and sets endTimeMillis for an in-use coupon. updateCountDown reads that value and
 * reschedules itself every second until zero. Dialogs carry request codes 801, 802 and 803, which
 * onDialogResult dispatches on, and a clock-change receiver closes the screen.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import android.preference.PreferenceManager;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.ui.CouponCloseCallback;
import app.ui.CouponDetailCallback;
import app.ui.CouponUseCallback;
import app.ui.CouponShopCallback;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

public class CouponDetailActivity extends BaseActivity implements DialogHelper.DialogListener {

    /**
     * Read from extra.PARAM_2 and -1 when absent; used for the first fetch and for the refetch in
     * onActivityResult.
     */
    public int couponId;
    /**
     * Null until the extra or a fetch supplies it; the click handlers check it for null before
     * use, while onDialogResult reads it directly.
     */
    public CouponData coupon;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired for the
     * activity's lifetime.
     */
    public final TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver();
    /**
     * When null, populateViews shows the mall name and hides the shop buttons, and the detail and
     * navigation taps do nothing.
     */
    public ShopData shop = null;
    /**
     * Set once the shop detail screen returns RESULT_OK; it makes onBackPressed finish with a
     * result even if the favorite flag is unchanged.
     */
    public boolean needsRefresh = false;
    /**
     * Favorite flag captured by populateViews, and compared on back press to tell whether the user
     * changed it.
     */
    public Boolean initialFavorite = null;

    /**
     * Epoch milliseconds when the in-use period ends; 0 means no countdown, and updateCountDown
     * then returns at once.
     */
    public long endTimeMillis = 0;
    /**
     * Subtracted from the remaining time in updateCountDown; it starts at 0, so unless something
     * assigns it, the device clock alone sets the countdown.
     */
    public long serverTimeOffset = 0;
    public SwipeRefreshLayout refreshLayout;
    public TextView countDownText;
    public TextView warningText;
    /**
     * Points at the handler holding the pending tick; it is replaced on every tick and set to null
     * once the countdown reaches zero.
     */
    public Handler tickHandler = null;
    /**
     * The same Runnable instance is posted on every tick, so removeCallbacks in onPause can find
     * and drop it.
     */
    public final Runnable tickRunnable = () -> updateCountDown();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_coupon);

        // A coupon passed here skips the network fetch below; startById never sets this extra, so
        // screens opened through it always fetch.
        this.coupon = (CouponData) getIntent().getSerializableExtra("extra.PARAM_1");
        if (coupon != null) {
            this.shop = coupon.getShop();
        }
        this.couponId = getIntent().getIntExtra("extra.PARAM_2", -1);

        updateHeader(this);

        View closeButton = findViewById(R.id.btn_close);
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        this.refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        View contentView = findViewById(R.id.sv_content);
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        this.countDownText = findViewById(R.id.tv_count_down);
        this.warningText = findViewById(R.id.tv_warning);
        // Stays hidden until showWarning makes it visible.
        this.warningText.setVisibility(View.GONE);

        View usingLayout = findViewById(R.id.v_coupon_using0);
        if (usingLayout != null) {
            usingLayout.setVisibility(View.GONE);
        }
        View useButton = findViewById(R.id.btn_use_coupon);
        if (useButton != null) {
            useButton.setVisibility(View.GONE);
        }

        // TIME_SET / TIMEZONE_CHANGED の受信設定
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered before the mall check, so even the early finish path reaches onDestroy with a
        // receiver to unregister; unregistering one that was never registered throws
        // IllegalArgumentException.
        registerReceiver(timeChangeReceiver, intentFilter);

        // モールIDが無効な場合は終了する
        if (getMallId() <= 0) {
            finish();
        } else if (coupon != null) {
            // 画面の構築
            populateViews();
        } else {
            // クーポンを取得する
            refreshLayout.setRefreshing(true);
            // The spinner is turned on first, then the coupon is requested by id;
            // CouponDetailCallback is given this activity for the response.
            CmsApi.getCoupon(this, getMallId(), couponId,
                    new CouponDetailCallback(this), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(timeChangeReceiver);
    }

    @Override
    public void onBackPressed() {
        // Returns a result when the favorite flag now differs from the value captured in
        // populateViews, or when a refetch happened; for example, opening with favorite false and
        // tapping the heart once makes them differ.
        if ((coupon != null && initialFavorite != coupon.isFavorite()) || needsRefresh) {
            ViewUtils.finishWithResult(this, true);
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // tickHandler is null before the first tick and after expiry; otherwise this drops the
        // pending tick so no countdown runs while paused.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown right away; it does nothing while endTimeMillis is 0.
        updateCountDown();
    }

    public final void populateViews() {
        // Captured on every call, so a refetch also resets the baseline that onBackPressed
        // compares against.
        this.initialFavorite = coupon.isFavorite();
        this.shop = coupon.getShop();

        // 本文
        View contentView = findViewById(R.id.sv_content);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        // お気に入り
        View favoriteButton = findViewById(R.id.btn_favorite);
        if (favoriteButton != null) {
            favoriteButton.setSelected(coupon.isFavorite());
        }

        String period = getString(R.string.lbl_coupon_period3_fmt,
                AppHelper.getCouponPeriodText(this, coupon));
        View periodText = findViewById(R.id.tv_period);
        if (periodText instanceof TextView) {
            ((TextView) periodText).setText(period);
        }

        // A warning set here can be hidden again by the in-use branch below, and replaced by the
        // status warnings at the end, because showWarning overwrites the text.
        if (coupon.isUnlimited()) {
            warningText.setVisibility(View.GONE);   // 無制限クーポンはここの告知を表示させない
        } else {
            showWarning(R.string.msg_usage_voucher);
        }

        // The navigation button is shown only when the mall property allows shop navigation.
        int visibility = app.mallProperty.isShopNavigation() ? View.VISIBLE : View.GONE;
        View navigationButton = findViewById(R.id.btn_navigation);
        if (navigationButton != null) {
            navigationButton.setVisibility(visibility);
        }

        // ショップ情報があれば表示
        if (shop != null) {
            String address = AppHelper.getShopAddress(this, shop);
            View floorText = findViewById(R.id.tv_floor);
            if (floorText instanceof TextView) {
                ((TextView) floorText).setText(address);
            }

            String shopName = shop.getName();
            View shopNameText = findViewById(R.id.tv_shop);
            if (shopNameText instanceof TextView) {
                ((TextView) shopNameText).setText(shopName);
            }

            View buttonsView = findViewById(R.id.buttons);
            if (buttonsView != null) {
                buttonsView.setVisibility(View.VISIBLE);
            }
        } else {
            // なければモール名をセット
            View floorText = findViewById(R.id.tv_floor);
            if (floorText instanceof TextView) {
                ((TextView) floorText).setText("");
            }
            // With no cached mall data, the mall is fetched and CouponShopCallback gets this
            // activity; until then the name view keeps its previous text.
            MallData mall = app.mallData;
            if (mall == null) {
                // モール情報を取得
                CmsApi.getMall(this, getMallId(), new CouponShopCallback(this), true);
            } else {
                // モール情報をセット
                String mallName = mall.getDisplayName();
                View shopNameText = findViewById(R.id.tv_shop);
                if (shopNameText instanceof TextView) {
                    ((TextView) shopNameText).setText(mallName);
                }
            }
            View buttonsView = findViewById(R.id.buttons);
            if (buttonsView != null) {
                buttonsView.setVisibility(View.GONE);
            }
        }

        // An in-use coupon shows the using panel and its end time instead of the use button and
        // the validity period.
        if (coupon.hasFutureUsingUntil()) {
            // 利用中のクーポン
            View usingLayout = findViewById(R.id.v_coupon_using0);
            if (usingLayout != null) {
                usingLayout.setVisibility(View.VISIBLE);
            }
            View useButton = findViewById(R.id.btn_use_coupon);
            if (useButton != null) {
                useButton.setVisibility(View.GONE);
            }

            // 有効期間を非表示にする
            View periodView = findViewById(R.id.tv_period);
            if (periodView != null) {
                // NOTE: 高さを維持するため INVISIBLE にする
                periodView.setVisibility(View.INVISIBLE);
            }
            warningText.setVisibility(View.GONE);

            // 利用日時を表示
            String usedAtText = null;
            if (coupon.getUsingUntilDate() != null) {
                // Gives text such as 3/05 14:07 in the default locale; with no date, the view is
                // given null text.
                usedAtText = new SimpleDateFormat("M/dd HH:mm", Locale.getDefault())
                        .format(coupon.getUsingUntilDate());
            }
            View usedAtView = findViewById(R.id.tv_coupon_used_at);
            if (usedAtView instanceof TextView) {
                ((TextView) usedAtView).setText(usedAtText);
            }

            // Arms the countdown; a missing date leaves it at 0, so updateCountDown stays idle.
            this.endTimeMillis = coupon.getUsingUntilDate() != null ? coupon.getUsingUntilDate().getTime() : 0;
        } else {
            // 利用中でないクーポン
            View usingLayout = findViewById(R.id.v_coupon_using0);
            if (usingLayout != null) {
                usingLayout.setVisibility(View.GONE);
            }
            View useButton = findViewById(R.id.btn_use_coupon);
            if (useButton != null) {
                useButton.setVisibility(View.VISIBLE);
            }
        }

        // Applied after both branches, so the enabled state is also set on a button the in-use
        // branch has hidden.
        boolean usable = coupon.isUsable();
        View useButton = findViewById(R.id.btn_use_coupon);
        if (useButton != null) {
            useButton.setEnabled(usable);
        }

        String title = coupon.getTitle();
        View titleText = findViewById(R.id.tv_title);
        if (titleText instanceof TextView) {
            ((TextView) titleText).setText(title);
        }

        String benefit = coupon.getBody();
        View benefitText = findViewById(R.id.tv_benefit);
        if (benefitText instanceof TextView) {
            ((TextView) benefitText).setText(benefit);
        }

        String body = coupon.getTerms();
        View bodyText = findViewById(R.id.tv_body);
        if (bodyText instanceof TextView) {
            ((TextView) bodyText).setText(body);
        }

        TextView typeText = findViewById(R.id.tv_type);
        typeText.setText(coupon.isUnlimited() ? R.string.lbl_type_free : R.string.lbl_type_onetime);
        typeText.setBackgroundColor(coupon.isUnlimited() ? Color.BLUE : Color.RED);

        // Checked in this order, so a disabled coupon shows the used warning even when its status
        // is also not "current".
        if (!coupon.isEnabled()) {
            showWarning(R.string.wrn_used_coupon);
        } else if (!"current".equals(coupon.getStatus())) {
            showWarning(R.string.wrn_out_of_date);
        }

        // 画像
        ImageView imageView = findViewById(R.id.iv_image);
        CmsApi.loadImageCached(this, imageView, coupon.getImageUrl(), true);
    }

    // 経過時間を更新(即呼び出し - 1秒後にコールバック)
    public final void updateCountDown() {
        if (endTimeMillis == 0) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Example: with end = now + 61500 and offset 0, the remaining time is 61500 ms.
        long restTimeMillis = endTimeMillis - currentTimeMillis - serverTimeOffset;

        // 端数を繰り上げる
        long restTimeSecond = (restTimeMillis + 999) / 1000;

        if (restTimeSecond <= 0) {
            // Clearing the handler means no further tick is posted, and onPause then skips the
            // removal.
            tickHandler = null; // stop
            // 00:00 にする
            String desc = DateUtils.formatMinutesSeconds(0, 0);
            countDownText.setText(desc);
            // 期限切れメッセージを表示する
            String msg;
            if (coupon.isUnlimited()) {
                msg = getString(R.string.msg_free_coupon_expired_fmt, coupon.getUsingLimitMinutes());
            } else {
                msg = getString(R.string.msg_onetime_coupon_expired_fmt, coupon.getUsingLimitMinutes());
            }
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setTitle(R.string.title_coupon_expired);
            builder.message = msg;
            builder.setPositiveButton(R.string.btn_close);
            // 802 is handled in onDialogResult, where the positive button finishes with a result.
            builder.requestCode = 802;
            builder.show();
            return;
        }
        // Minutes are not capped, so 3725 s shows as 62 minutes and 5 seconds.
        long min = restTimeSecond / 60;
        long sec = restTimeSecond % 60;
        String desc = DateUtils.formatMinutesSeconds(min, sec);
        countDownText.setText(desc);

        // 遅延コール
        tickHandler = new Handler(Looper.getMainLooper());
        tickHandler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Sends only the id, so onCreate fetches the coupon; the caller's requestCode receives any
     * result set by onBackPressed or the dialog handlers.
     */
    public static void startById(Activity sender, int requestCode, int couponId) {
        Intent intent = new Intent(sender, CouponDetailActivity.class);
        intent.putExtra("extra.PARAM_2", couponId);
        sender.startActivityForResult(intent, requestCode);
    }

    public static void startWithCoupon(Activity sender, int requestCode, CouponData coupon) {
        // A null coupon is launched with id 0.
        int couponId = 0;
        if (coupon != null) {
            couponId = coupon.getId();
        }
        startById(sender, requestCode, couponId);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_detail:
                if (shop != null) {
                    // Request code 307 is the one onActivityResult checks before refetching the
                    // coupon.
                    ShopDetailActivity.launch(this, 307, shop.getId());
                }
                break;
            case R.id.btn_navigation:
                if (shop != null) {
                    ShopNavigationActivity.start(this, shop);
                }
                break;
            case R.id.btn_favorite:
                if (coupon == null) {
                    break;
                }
                // ログ
                boolean selected = !coupon.isFavorite();
                String action = selected ? "add_like_coupon" : "reset_like_coupon";
                String screen = AppHelper.getCouponScreenName(coupon);
                // This uses the same screen label as the use_coupon log in onDialogResult.
                logTapEvent(action, "\u30af\u30fc\u30dd\u30f3/\u304a\u8cb7\u7269\u5238/\u5f15\u63db\u5238\u8a73\u7d30", screen);
                // 送信
                int mallId = getMallId();
                int couponId = coupon.getId();
                if (selected) {
                    CmsApi.postCouponFavorite(this, mallId, couponId, null, true);
                } else {
                    CmsApi.deleteCouponFavorite(this, mallId, couponId, null, true);
                }
                coupon.setFavorite(selected);
                view.setSelected(selected);
                break;
            case R.id.btn_use_coupon:
                if (coupon != null) {
                    String msg;
                    if (coupon.isUnlimited()) {
                        msg = getString(R.string.msg_free_coupon_confirm_fmt, coupon.getUsingLimitMinutes());
                    } else {
                        msg = getString(R.string.msg_onetime_coupon_confirm_fmt, coupon.getUsingLimitMinutes());
                    }
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.setTitle(R.string.title_use_coupon);
                    builder.message = msg;
                    builder.setPositiveButton(R.string.btn_use_now);
                    builder.setNegativeButton(R.string.btn_use_cancel);
                    // 801 is handled in onDialogResult. Only the positive button sends the use
                    // request.
                    builder.requestCode = 801;
                    builder.show();
                }
                break;
            case R.id.btn_close_coupon:
                if (coupon != null) {
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.setMessage(R.string.msg_close_coupon);
                    builder.setPositiveButton(R.string.btn_yes);
                    builder.setNegativeButton(R.string.btn_cancel_ja);
                    // 803 is handled in onDialogResult. Only the positive button finishes the
                    // coupon.
                    builder.requestCode = 803;
                    builder.show();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View view) {
        switch (requestCode) {
            case 802:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Closing the expiry dialog finishes with a result for the caller.
                    ViewUtils.finishWithResult(this, true);
                }
                break;
            case 801:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // タップイベント送信
                    String screen = AppHelper.getCouponScreenName(coupon);
                    logTapEvent("use_coupon", "\u30af\u30fc\u30dd\u30f3/\u304a\u8cb7\u7269\u5238/\u5f15\u63db\u5238\u8a73\u7d30", screen);
                    // API送信
                    View useButton = findViewById(R.id.btn_use_coupon);
                    if (useButton != null) {
                        useButton.setEnabled(false);
                    }
                    CmsApi.postCouponUse(this, getMallId(), coupon.getId(),
                            new CouponUseCallback(this), true);
                }
                break;
            case 803:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    long appReviewTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("review.REVIEW_TIME", 0);
                    String[] permissions = Permissions.storagePermissions;
                    // When at least 10368000000 ms have passed since the stored time preference
                    // and the stored status is still 0, the status becomes 1; with no stored time
                    // the base is 0, so the elapsed check passes.
                    if (System.currentTimeMillis() >= appReviewTime + 10368000000L
                            && PreferenceManager.getDefaultSharedPreferences(this).getInt("review.STATUS", 0) == 0) {
                        SettingsStore.setReviewStatus(this, 1);
                    }
                    View closeButton = findViewById(R.id.btn_close_coupon);
                    // The close button is disabled before posting, which stops repeat finish
                    // requests; CouponCloseCallback handles the response.
                    if (closeButton != null) {
                        closeButton.setEnabled(false);
                    }
                    CmsApi.postCouponFinish(this, getMallId(), coupon.getId(),
                            new CouponCloseCallback(this), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the shop detail screen triggers a refetch; needsRefresh then makes
        // the next back press return a result.
        if (requestCode == 307 && resultCode == RESULT_OK) {
            needsRefresh = true;
            // 再表示
            refreshLayout.setRefreshing(true);
            CmsApi.getCoupon(this, getMallId(), couponId, new CouponDetailCallback(this), true);
        }
    }

    /**
     * Shows the given string resource in the single warning view, replacing whatever warning it
     * showed before.
     */
    public final void showWarning(int warnRes) {
        warningText.setVisibility(View.VISIBLE);
        warningText.setText(warnRes);
    }

    /**
     * Any time or time-zone change shows a toast and finishes without a result, because the
     * countdown is computed from the device clock.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                Toast.makeText(CouponDetailActivity.this,
                        R.string.wrn_time_changed_on_coupon_detail, Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
    }
}
