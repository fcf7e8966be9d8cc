/*
 * Drives the walking-challenge screen. It reads step data through Google Fit, shows progress
 * toward two step challenges, posts completions to the server and shows the resulting ticket
 * counts. onCreate builds the views and requests banners. onResume refreshes currentTime and
 * periodStart and resets stepCount before calling loadStepData, which must pass a chain of login,
 * migration, permission and Fit-authorization checks before it subscribes to step recording.
 * Completion state is kept in default SharedPreferences under "walking.time.*" keys and compared
 * to currentTime with ChallengeStarter.isSamePeriod. Permission, activity and dialog results come
 * back through the request codes declared at the top.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.BannerData;
import com.ellerel.aeonmall.xapp.models.MWTicketData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import com.google.android.gms.fitness.Fitness;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.fitness.FitnessOptions;

import app.ui.BannerCallback;
import app.ui.MallChallengeCallback;
import app.ui.WalkingProfileCallback;
import app.ui.StepCounterErrorCallback;
import ui.StepDataSuccessCallback;
import app.ui.StepHistoryCallback;
import app.ui.WalkingPageListener;
import app.ui.WalkingTicketCallback;

import app.util.ChallengeStarter;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import app.settings.Permissions;
import app.settings.SettingsStore;

/**
 * Acts as the Fit OnDataPointListener, so onDataPoint can trigger history reloads. It is also the
 * DialogHelper listener, so every dialog built here reports its button to onDialogResult under the
 * dialog's requestCode.
 */
public class WalkingActivity extends BaseActivity implements OnDataPointListener, DialogHelper.DialogListener {

    // パーミッション
    private final static int REQUEST_LOCATION_PERMISSIONS = 200;
    private final static int REQUEST_STEP_PERMISSIONS = 201;
    /**
     * Used as a DialogHelper request code, not as a permission request code, so the buttons of the
     * "open settings" rationale dialog arrive in onDialogResult under this value.
     */
    private final static int REQUEST_PERMISSION_ACTIVITY = 202;

    // other request codes
    private final static int REQUEST_PROFILE = 401;
    /**
     * Passed to GoogleSignIn.requestPermissions; onActivityResult finishes the screen for any
     * result other than RESULT_OK.
     */
    private final static int REQUEST_GOOGLE_FIT = 420;
    /**
     * Has the same value (801) as the literal dialog code used in measureLocation. The settings
     * screen opened from that dialog reports back in onActivityResult under this constant.
     */
    private final static int REQUEST_LOCATION_SETTINGS = 801;
    /**
     * Passed to openAppSettings. onActivityResult has no case for it, so coming back from app
     * settings is handled only by the normal onResume path.
     */
    private final static int REQUEST_EXTERNAL_SETTINGS = 803;

    // views
    public SwipeRefreshLayout swipeLayout;
    public ImageView challengingBanner;
    public ImageButton aboutButton;
    public ViewPager2 bannerPager;

    /**
     * Resolved once in onCreate. Purple colours the mall (gold) row and blue the anywhere (silver)
     * rows in bindWalkingRow.
     */
    public int purpleColor;
    public int blueColor;

    public Button startButton;

    /**
     * Set in onCreate from ChallengeStarter.getFitOptions and must be non-null before loadStepData
     * runs. That holds because onResume always follows onCreate.
     */
    public FitnessOptions fitOptions;

    public final static int DEFAULT_INT = 0;

    /**
     * Stays null until the first scheduleBannerRotation; later calls replace it with a new
     * main-looper Handler.
     */
    public Handler bannerHandler = null;
    /**
     * While this is null or holds one banner, bannerRotator and scheduleBannerRotation do nothing.
     */
    public BannerData[] banners = null;

    /**
     * Reset to 0 in onResume before loadStepData. It is compared with the gold start value and
     * with the 8000 silver threshold.
     */
    public int stepCount = 0;
    /**
     * A snapshot taken in onCreate and onResume, not a live clock. All period comparisons, stored
     * "SHOWN" times and completion dates use this value.
     */
    public long currentTime = 0L;
    /**
     * Derived from currentTime by ChallengeStarter.getPeriodStart. It is the key used to look up
     * the gold start value.
     */
    public long periodStart = 0L;
    /**
     * Set when a permission has been permanently denied and the settings dialog is shown. While it
     * is true, loadStepData returns early, so no new request is stacked behind the dialog. Any
     * button of that dialog clears it.
     */
    public boolean rationaleShown = false;
    /**
     * Becomes true only when the Fit permission flow returns RESULT_OK. While it is false and a
     * START_TIME is stored, loadStepData loads history instead of subscribing.
     */
    public boolean fitAuthorized = false;
    /**
     * Slot 0 holds the ticket with id 1 and slot 1 the ticket with id 2. updateTicketCounts
     * overwrites only the slots present in a response, so entries from earlier responses survive.
     */
    public final MWTicketData[] tickets = new MWTicketData[2];

    /**
     * Advances the pager one page and wraps at the end. With 3 banners on page 2, the index
     * becomes 3, which is at least 3, so it goes back to 0. It does not repost itself; each run
     * comes from the postDelayed in scheduleBannerRotation.
     */
    public final Runnable bannerRotator = () -> {
        if (bannerPager == null || banners == null || banners.length <= 1) {
            return;
        }
        int index = bannerPager.getCurrentItem() + 1;
        if (index >= banners.length) {
            index = 0;
        }
        bannerPager.setCurrentItem(index);
    };

    /** The caller that AppHelper.migrateStepCount reloads the steps of once the totals are in. */
    public static class WalkingCallbackImpl implements AppHelper.WalkingCallback {
        public final WalkingActivity activity;

        public WalkingCallbackImpl(WalkingActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * measureLocation creates a new fetcher on each call; onDestroy stops its updates and clears
     * it.
     */
    public LocationFetcher locationHelper = null;
    public MallData[] malls = null;

    /**
     * ゴールドチャレンジ
     */
    public final void updateWalkingViews() {
        // At first this is true if the gold result was already shown in this period. The branches
        // below turn it into "goal reached and not yet shown", or false, before it is used at the
        // end of the method.
        boolean achievedGold = ChallengeStarter.isSamePeriod(
                android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.GOLD_SHOWN", 0L),
                currentTime);
        // Starts with the same meaning as achievedGold, for the silver result, and is redefined
        // the same way in the silver branches.
        boolean achievedSilver = ChallengeStarter.isSamePeriod(
                android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.SILVER_SHOWN", 0L),
                currentTime);

        // The step value recorded when the gold challenge started in this period. A negative value
        // means the challenge has not been started.
        int startDistance = SettingsStore.getStepsGoldAtStart(this, periodStart);
        // Not started: only the not-started panel is visible, and gold completion handling is
        // forced off.
        if (startDistance < 0) {

            View notStartedView = findViewById(R.id.v_mdw_not_started);
            if (notStartedView != null) {
                notStartedView.setVisibility(View.VISIBLE);
            }
            AppHelper.loadCollaborationImage(this,
                    (ImageView) findViewById(R.id.iv_mdw_not_started), 0, R.mipmap.mw_papamama);
            View challengingView = findViewById(R.id.v_mdw_challenging);
            if (challengingView != null) {
                challengingView.setVisibility(View.GONE);
            }
            View achievedView = findViewById(R.id.v_mdw_achieved);
            if (achievedView != null) {
                achievedView.setVisibility(View.GONE);
            }

            achievedGold = false;
        } else {
            // Counts the steps taken since the start value and subtracts them from 1000. With a
            // start of 3200 and stepCount 3900, 700 remain. With stepCount 3000 the difference is
            // clamped to 0, so 1000 remain. With stepCount 4300 the result is -100, which counts
            // as achieved.
            int remainingMeters = 1000 - Math.max(stepCount - startDistance, 0);

            // Zero or fewer remaining means the goal is reached, so only the achieved panel is
            // shown.
            if (remainingMeters <= 0) {
                View notStartedView = findViewById(R.id.v_mdw_not_started);
                if (notStartedView != null) {
                    notStartedView.setVisibility(View.GONE);
                }
                View challengingView = findViewById(R.id.v_mdw_challenging);
                if (challengingView != null) {
                    challengingView.setVisibility(View.GONE);
                }
                View achievedView = findViewById(R.id.v_mdw_achieved);
                if (achievedView != null) {
                    achievedView.setVisibility(View.VISIBLE);
                }

                // If the result was already shown this period, this becomes false and nothing more
                // happens. Otherwise it becomes true and the completion handling below runs.
                achievedGold = !achievedGold;
            } else {
                View notStartedView = findViewById(R.id.v_mdw_not_started);
                if (notStartedView != null) {
                    notStartedView.setVisibility(View.GONE);
                }
                View challengingView = findViewById(R.id.v_mdw_challenging);
                if (challengingView != null) {
                    challengingView.setVisibility(View.VISIBLE);
                }
                View achievedView = findViewById(R.id.v_mdw_achieved);
                if (achievedView != null) {
                    achievedView.setVisibility(View.GONE);
                }

                // 残り距離に応じて画像変更
                AppHelper.loadCollaborationImage(this, challengingBanner, 1,
                        remainingMeters <= 200 ? R.mipmap.mw_banner_challenging2 : R.mipmap.mw_banner_challenging);

                // 残り距離
                int distance = remainingMeters;
                // Passes the remaining count as the row's step number and the full stepCount as
                // its total.
                bindWalkingRow(R.id.v_mall_walking, currentTime, distance, stepCount, purpleColor);

                // Still in progress, so the completion block below is skipped for gold.
                achievedGold = false;
            }
        }

        // シルバーチャレンジ (達成済みの場合に非表示)
        if (stepCount >= 8000) {
            // The silver threshold is 8000 steps of the raw stepCount, with no start value
            // subtracted.
            View walkingView = findViewById(R.id.v_dokodemo_walking);
            if (walkingView != null) {
                walkingView.setVisibility(View.GONE);
            }
            View achievedView = findViewById(R.id.v_dokodemo_achieved);
            if (achievedView != null) {
                achievedView.setVisibility(View.VISIBLE);
            }

            // The achieved row shows 0 remaining next to the total.
            bindWalkingRow(R.id.v_dokodemo_achieved, currentTime, 0, stepCount, blueColor);

            // Same flip as gold: true only when 8000 is reached and the result has not been shown
            // this period.
            achievedSilver = !achievedSilver;
        } else {
            View walkingView = findViewById(R.id.v_dokodemo_walking);
            if (walkingView != null) {
                walkingView.setVisibility(View.VISIBLE);
            }
            View achievedView = findViewById(R.id.v_dokodemo_achieved);
            if (achievedView != null) {
                achievedView.setVisibility(View.GONE);
            }

            // Shows the steps left to 8000. For example, stepCount 5300 shows 2700.
            bindWalkingRow(R.id.v_dokodemo_walking, currentTime, 8000 - stepCount, stepCount, blueColor);

            achievedSilver = false;
        }

        // Gold is reached and not yet shown. If GOLD_LATEST falls in this period, the completion
        // is already recorded, so the ticket screen opens and the result is marked shown.
        // Otherwise the completion is posted to the server.
        if (achievedGold) {
            // ゴールド取得済みの場合は確認をし、そうでなければゴールド達成APIを呼ぶ
            if (ChallengeStarter.isSamePeriod(
                    android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.GOLD_LATEST", 0L),
                    currentTime)) {
                // Type 1 is the gold ticket screen; silver uses 2.
                WalkingTokokujiTicketActivity.start(this, 1);

                // Recording GOLD_SHOWN for this period makes achievedGold false on later updates,
                // so the screen does not reopen.
                android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("walking.time.GOLD_SHOWN", currentTime).apply();
            } else {
                logTapEvent("mall_challenge_complete", "ウォーキングトップ", "モールでウォーキングチャレンジ達成");

                // The completion is posted only when a start value exists (0 or more). A value of
                // -1 or less skips the call silently.
                int startSteps = SettingsStore.getStepsAtStart(this, currentTime);
                if (startSteps > -1) {
                    CmsApi.postChallengeInMallComplete(this, startSteps, new Date(currentTime),
                            new WalkingTicketCallback(this), true);
                }
            }
            // When both goals are reached together, silver is completed without its own dialog, so
            // only the gold ticket screen opens.
            if (achievedSilver) {
                // シルバー達成済み表示を省略した場合は背後で達成APIを呼ぶ
                checkSilverChallenge(false);
            }
        } else if (achievedSilver) {
            // Only silver is newly reached, so its result is shown with a dialog.
            checkSilverChallenge(true);
        }
    }
    /**
     * シルバーチャレンジ
     * @param showDialog: ダイアログを表示するなら true (省略する場合は false)
     */
    public final void checkSilverChallenge(boolean showDialog) {
        // If SILVER_LATEST falls in this period, the server already recorded silver. Only the
        // optional screen and the SHOWN mark are needed, with no API call.
        if (ChallengeStarter.isSamePeriod(
                android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.SILVER_LATEST", 0L),
                currentTime)) {
            if (showDialog) {
                WalkingTokokujiTicketActivity.start(this, 2);
            }
            // Marking SILVER_SHOWN stops updateWalkingViews from handling silver again in this
            // period.
            android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("walking.time.SILVER_SHOWN", currentTime).apply();
        } else {
            logTapEvent("anywhere_challenge_complete", "ウォーキングトップ", "どこでもウォーキングチャレンジ達成");

            // シルバーチャレンジ達成
            CmsApi.postChallengeInAnywhereComplete(this, new Date(currentTime),
                    new HttpRequest.ResponseCallback() {
                        @Override
                        public void onResponse(@NonNull HttpResponse response) {
                            // Status 599 sends the user to the maintenance screen and skips all
                            // other handling.
                            if (CmsApi.isStatus599(response)) {
                                MaintenanceModeActivity.launch(WalkingActivity.this);
                                return;
                            }

                            // On success, the dialog is shown if requested and both the SHOWN and
                            // LATEST times are saved. The next check then takes the
                            // already-recorded branch.
                            if (response.isSuccess()) {
                                if (showDialog) {
                                    WalkingTokokujiTicketActivity.start(WalkingActivity.this, 2);
                                }
                                // 達成済みとして設定に保存
                                android.preference.PreferenceManager.getDefaultSharedPreferences(WalkingActivity.this).edit().putLong("walking.time.SILVER_SHOWN", currentTime).apply();
                                SettingsStore.setSilverLatestTime(WalkingActivity.this, currentTime);

                                // チケット数を更新
                                MWTicketData[] tickets = MWTicketData.parseArray(response.getBodyText());
                                // The response body carries the ticket list, so the counts refresh
                                // without another request.
                                updateTicketCounts(WalkingActivity.this, tickets);
                            } else if (response.statusCode != 422 && showDialog) {
                                // The error dialog appears only when dialogs are wanted and the
                                // status is not 422. Any other failure, including every failure
                                // without a dialog, passes silently.
                                showApiError(WalkingActivity.this);
                            }
                        }
                    }, true);
        }
    }

    public static void showApiError(@NonNull WalkingActivity activity) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        // Dialog code 800 makes onDialogResult finish the activity on any button.
        builder.requestCode = 800;
        builder.setMessage(R.string.err_api);
        builder.setPositiveButton(R.string.btn_close);
        builder.show();
    }

    /**
     * Both values come from ProfileData built for the given step count, and a negative result
     * shows as zero. Calories are rounded to a whole number.
     */
    public final void updateCaloriesAndDistance(int stepCount) {
        ProfileData profile = new ProfileData(this);

        int calorie = Math.round(profile.calculateCalories(stepCount));
        String calorieText = calorie >= 0 ? Integer.toString(calorie) : "0";
        View calorieView = findViewById(R.id.tv_calorie);
        if (calorieView instanceof TextView) {
            ((TextView) calorieView).setText(calorieText);
        }

        // The profile value is divided by 100 and then by 1000. For example, 523000 becomes 5.23
        // and shows as "5.230". A negative value shows "0.0" instead.
        float distance = profile.calculateHeightOffset(stepCount) / 100.0f / 1000f;
        String distanceText = distance >= 0 ? String.format(Locale.getDefault(), "%.3f", distance) : "0.0";
        View distanceView = findViewById(R.id.tv_distance);
        if (distanceView instanceof TextView) {
            ((TextView) distanceView).setText(distanceText);
        }
    }

    /**
     * Fills one row (date, step number, total) in the given colour. Calories and distance are
     * refreshed from stepTotal first, even when the row id is not in the layout.
     */
    public final void bindWalkingRow(int id, long time, int stepCount, int stepTotal, int numberColor) {
        updateCaloriesAndDistance(stepTotal);

        // A missing row ends the call, but the calorie and distance labels above are already
        // updated.
        View view = findViewById(id);
        if (view == null) {
            return;
        }

        // 日付
        Spanned dateText = AppHelper.formatDateHeader(time);
        // The date header is built from the time passed in, which callers give as currentTime.
        View dateView = view.findViewById(R.id.tv_mw_date);
        if (dateView instanceof TextView) {
            ((TextView) dateView).setText(dateText);
        }
        // 歩数
        View stepCountColorView = view.findViewById(R.id.tv_mw_step_count);
        if (stepCountColorView instanceof TextView) {
            ((TextView) stepCountColorView).setTextColor(numberColor);
        }
        String stepCountText = Integer.toString(stepCount);
        View stepCountView = view.findViewById(R.id.tv_mw_step_count);
        if (stepCountView instanceof TextView) {
            ((TextView) stepCountView).setText(stepCountText);
        }
        View stepTotalColorView = view.findViewById(R.id.tv_mw_step_total);
        if (stepTotalColorView instanceof TextView) {
            ((TextView) stepTotalColorView).setTextColor(numberColor);
        }
        String stepTotalText = Integer.toString(stepTotal);
        View stepTotalView = view.findViewById(R.id.tv_mw_step_total);
        if (stepTotalView instanceof TextView) {
            ((TextView) stepTotalView).setText(stepTotalText);
        }
    }

    /**
     * A rank below 1 shows "-". onCreate passes 0, so the button starts with "-".
     */
    public final void updateRanking(int ranking) {
        String rankingText = ranking >= 1 ? Integer.toString(ranking) : "-";
        Spanned rankingLabel = ViewUtils.fromHtml(getString(R.string.btn_ranking_fmt, rankingText));
        View rankingView = findViewById(R.id.btn_ranking);
        if (rankingView instanceof TextView) {
            ((TextView) rankingView).setText(rankingLabel);
        }
    }

    /**
     * Merges tickets into activity.tickets by id and refreshes the labels. A null or empty array
     * leaves the stored slots as they were, and the labels are redrawn from the previous data.
     */
    public static void updateTicketCounts(@NonNull WalkingActivity activity, MWTicketData[] loadedTickets) {
        if (loadedTickets != null && loadedTickets.length >= 1) {
            for (MWTicketData ticket : loadedTickets) {
                int ticketNumber = ticket.getId();
                // Only ids 1 and 2 are kept: id 1 goes to slot 0 and id 2 to slot 1. Other ids are
                // ignored.
                if (ticketNumber >= 1 && ticketNumber <= 2) {
                    activity.tickets[ticketNumber - 1] = ticket;
                }
            }
        }
        // An empty slot counts as 0, so the header still renders before both types have arrived.
        int goldCount = activity.tickets[0] != null ? activity.tickets[0].getCountPerSpending() : 0;
        int silverCount = activity.tickets[1] != null ? activity.tickets[1].getCountPerSpending() : 0;

        // The header sums getCountPerSpending, for example 3 gold + 2 silver = 5. The per-type
        // labels below use getPivotCount instead.
        int ticketCount = goldCount + silverCount;
        Spanned label = ViewUtils.fromHtml(activity.getString(R.string.btn_tokokuji_count_fmt, ticketCount));
        View labelView = activity.findViewById(R.id.tv_tokokuji_count);
        if (labelView instanceof TextView) {
            ((TextView) labelView).setText(label);
        }

        // The per-type labels read getPivotCount, which is a different value from the header sum
        // above.
        int countGold = activity.tickets[0] != null ? activity.tickets[0].getPivotCount() : 0;
        int countSilver = activity.tickets[1] != null ? activity.tickets[1].getPivotCount() : 0;

        // チケット枚数表示
        Spanned count;
        // The same Spanned variable is reused for the gold label and then the silver label.
        count = AppHelper.formatTicketCount(activity, countGold);
        View goldView = activity.findViewById(R.id.tv_count_gold);
        if (goldView instanceof TextView) {
            ((TextView) goldView).setText(count);
        }
        count = AppHelper.formatTicketCount(activity, countSilver);
        View silverView = activity.findViewById(R.id.tv_count_silver);
        if (silverView instanceof TextView) {
            ((TextView) silverView).setText(count);
        }
    }

    /**
     * 歩数を読み込む。
     */
    public final void loadStepData() {

        // ログイン済みを確認する
        int userId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.server.USER_ID", -1);
        // A missing or non-positive user id opens settings under REQUEST_PROFILE. If the user is
        // still not logged in when that screen returns, onActivityResult finishes this screen.
        if (userId <= 0) {
            WalkingSettingsActivity.launch(this, REQUEST_PROFILE);
            return;
        }
        // 歩数情報の移行があった場合の処理
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setting.migration.STEP_COUNT", false)) {
            // When the migration flag is set, this call stops here and the remaining checks do not
            // run.
            AppHelper.migrateStepCount(this, new WalkingCallbackImpl(this));
            return;
        }

        // Blocks the permission and Fit checks while the permanent-denial dialog is open.
        if (rationaleShown) {
            return;
        }

        // パーミッション許可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Runs only on Android 10 and later. A false result stops loading, and the request's
            // answer arrives in onRequestPermissionsResult under REQUEST_STEP_PERMISSIONS.
            if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.activityOnlyPermissions, REQUEST_STEP_PERMISSIONS)) {
                return;
            }
        }

        // Fit 認証済みのアカウントを取得
        GoogleSignInAccount googleAccount = GoogleSignIn.getAccountForExtension(this, fitOptions);
        // Fit 認証を行っていない場合に許可を求める
        if (!GoogleSignIn.hasPermissions(googleAccount, fitOptions)) {
            // The result comes back in onActivityResult under REQUEST_GOOGLE_FIT, which sets
            // fitAuthorized or finishes the screen.
            GoogleSignIn.requestPermissions(this, REQUEST_GOOGLE_FIT, googleAccount, fitOptions);
            return;
        }
        // A stored START_TIME while fitAuthorized is still false routes to a history load from the
        // period start instead of the recording subscription. Because fitAuthorized is only set by
        // the Fit result, an account that already had permission takes this path.
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.START_TIME", 0L) != 0L && !fitAuthorized) {
            // The flag passed here is true; the reload from onDataPoint passes false.
            ChallengeStarter.loadStepHistory(this, ChallengeStarter.getPeriodStart(currentTime), new StepHistoryCallback(this, true));
            return;
        }

        // 歩数の読み込み
        DataType type = DataType.TYPE_STEP_COUNT_DELTA;
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitOptions);
        // Subscribes the Recording API to step-count deltas. Both listeners run on the main
        // thread, so their callbacks can update views.
        Task<Void> task = Fitness.getRecordingClient(this, account).subscribe(type);
        StepDataSuccessCallback stepDataCallback = new StepDataSuccessCallback(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, stepDataCallback);
        task.addOnFailureListener(executor, new StepCounterErrorCallback(this));
    }

    /**
     * Runs three steps in order: the location permission check, the GPS-on check, then a single
     * location fetch whose position is used to load nearby malls. Each failed step returns, and
     * the step resumes later through the permission or settings result.
     */
    public final void measureLocation() {

        // 位置情報の許可
        if (!AppHelper.hasLocationPermission(this, REQUEST_LOCATION_PERMISSIONS)) {
            // When permission is missing, the request goes out under REQUEST_LOCATION_PERMISSIONS,
            // and a grant calls this method again.
            return;
        }

        // GPS ONチェック
        if (!AppHelper.isLocationEnabled(this)) {
            // GPS is off: the dialog offers settings or cancel. Cancel does nothing further, and
            // the start button stays enabled.
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.setMessage(R.string.msg_enable_gps_mdw);
            builder.setPositiveButton(R.string.btn_open_settings);
            builder.setNegativeButton(android.R.string.cancel);
            // Matches the 801 case in onDialogResult, which opens location settings. The settings
            // result then comes back through onActivityResult under REQUEST_LOCATION_SETTINGS.
            builder.requestCode = 801;
            builder.show();
            return;
        }

        // The spinner and the disabled start button block a second tap while the location is being
        // measured.
        AppHelper.showToast(this, R.string.msg_measuring_location);
        swipeLayout.setRefreshing(true);

        startButton.setEnabled(false);

        // 60000L is passed to requestLocation as its second argument.
        locationHelper = new LocationFetcher(this);
        locationHelper.requestLocation(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                // The spinner and button are reset for every outcome, then set busy again only
                // when a mall lookup starts.
                swipeLayout.setRefreshing(false);

                startButton.setEnabled(true);

                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    swipeLayout.setRefreshing(true);
                    startButton.setEnabled(false);

                    // 店舗のロード
                    CmsApi.getClosestMalls(WalkingActivity.this, latitude, longitude, new MallChallengeCallback(WalkingActivity.this, latitude, longitude), true);
                } else {
                    // No location: a plain error dialog without a request code, and the button is
                    // already re-enabled.
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(WalkingActivity.this);
                    builder.setMessage(R.string.err_measure_location);
                    builder.setPositiveButton(R.string.btn_close);
                    builder.show();
                }
            }
        }, 60000L);
    }

    /**
     * Cancels any pending rotation first, so repeated onResume calls never queue more than one
     * runnable. It then posts a single advance after 5000 ms when at least two banners exist.
     */
    public final void scheduleBannerRotation() {
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRotator);
        }
        if (bannerPager == null || banners == null || banners.length <= 1) {
            return;
        }
        bannerHandler = new Handler(Looper.getMainLooper());
        bannerHandler.postDelayed(bannerRotator, 5000L);
    }

    /**
     * Dispatches taps by view id. Ids not listed fall through to BaseActivity.onClick.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 共通
            case R.id.btn_about:
                logTapEvent("tap_banner", "ウォーキングトップ", "サンプルタウンウォーキングとは?");

                Intent about = new Intent(this, WalkingAboutActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings an existing about screen forward
                // instead of stacking a new copy.
                about.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                about.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(about);
                break;
            case R.id.btn_my_data:
                logTapEvent("tap_mydata", "ウォーキングトップ", "マイデータ");

                Intent myData = new Intent(this, WalkingMyDataActivity.class);
                startActivity(myData);
                break;
            case R.id.btn_tutorial:
                logTapEvent("tap_how_to_use", "ウォーキングトップ", "このアプリの使い方");

                Intent tutorial = new Intent(this, WalkingTutorialActivity.class);
                startActivity(tutorial);
                break;
            case R.id.btn_mw_settings:
                logTapEvent("tap_setting", "ウォーキングトップ", "設定");

                // Uses REQUEST_PROFILE, so leaving settings without a user id finishes this
                // screen.
                WalkingSettingsActivity.launch(this, REQUEST_PROFILE);
                break;
            case R.id.btn_ranking:
                logTapEvent("tap_ranking", "ウォーキングトップ", "ランキング");

                Intent ranking = new Intent(this, WalkingRankingActivity.class);
                // setFlags replaces any existing flags, unlike the addFlags calls used for the
                // about screen.
                ranking.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ranking);
                break;
            case R.id.v_tokokuji:
                logTapEvent("tap_tokokuji", "ウォーキングトップ", "トコくじトップ");

                WalkingTokokujiActivity.start(this);
                break;

            // 表示切り替え
            case R.id.btn_recommended:
                Intent recommended = new Intent(this, WalkingMallSelectActivity.class);
                startActivity(recommended);
                break;
            case R.id.btn_start_walking:
                measureLocation();
                break;

            // その他
            case R.id.iv_image:
                // Banner views carry their BannerData as the tag. Any other tag is ignored.
                Object tag = v.getTag();
                if (tag instanceof BannerData) {
                    BannerData banner = (BannerData) tag;

                    String uriString = banner.getUrl();
                    AppUri uri = uriString == null ? null : new AppUri(uriString);
                    // A banner with no URL, or with a URI that handleAppUri does not handle, falls
                    // back to the about screen with the same log event as the about button.
                    if (uri == null || !AppHelper.handleAppUri(this, uri)) {
                        // 説明画面
                        logTapEvent("tap_banner", "ウォーキングトップ", "サンプルタウンウォーキングとは?");

                        Intent bannerAbout = new Intent(this, WalkingAboutActivity.class);
                        bannerAbout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        bannerAbout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(bannerAbout);
                    } else if (!uri.isNop()) {
                        // リンクあり
                        String imageUrl = banner.getImageUrl();
                        // Builds the label followed by the quoted id and image URL. For example,
                        // id 12 with no image URL gives ウォーキングバナー"12""".
                        StringBuilder args = new StringBuilder("ウォーキングバナー")
                                .append(String.format(Locale.getDefault(), "\"%d\"\"%s\"", banner.getId(), imageUrl != null ? imageUrl : ""));
                        logTapEvent("tap_banner", "ウォーキングトップ", args.toString());
                    }
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Handles the screens launched here under REQUEST_PROFILE, REQUEST_GOOGLE_FIT and
     * REQUEST_LOCATION_SETTINGS; other codes only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Returning from settings without a valid user id closes the walking screen.
            case REQUEST_PROFILE:
                // ログインしていなければ終了する
                int userId = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.server.USER_ID", -1);
                if (userId <= 0) {
                    finish();
                }
                break;
            // Fit authorization: RESULT_OK sets fitAuthorized, so the loadStepData in the
            // following onResume subscribes instead of loading history. Any other result closes
            // the screen.
            case REQUEST_GOOGLE_FIT:
                // 選択したアカウントによる Google Fit 認証が成功しているか確認する
                if (resultCode == Activity.RESULT_OK) {
                    // 成功
                    updateCaloriesAndDistance(stepCount);

                    fitAuthorized = true;
                } else {
                    // 失敗もしくはキャンセル
                    finish();
                }
                break;
            // Location setting screen: the measurement restarts only if location is now on;
            // otherwise nothing happens.
            case REQUEST_LOCATION_SETTINGS:
                // 位置情報がオンになっていれば再開させる
                if (AppHelper.isLocationEnabled(this)) {
                    measureLocation();
                }
                break;
        }
    }

    /**
     * {@inheritDoc}
     * @param requestCode 許可したリクエスト ID。{@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])} と同じ。
     * @param permissions 許可されたパーミッション。{@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])} と同じ。
     * @param grantResults 許可結果。{@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])} と同じ。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Location: when every permission is granted, measurement restarts. When no rationale
            // may be shown (permanent denial), the settings dialog opens. Otherwise only a toast
            // appears.
            case REQUEST_LOCATION_PERMISSIONS:
                if (PermissionUtils.allGranted(grantResults)) {
                    measureLocation();
                } else if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
                    // Keeps loadStepData from requesting again while the dialog is up.
                    rationaleShown = true;

                    // すべて 「次回から表示しない」 にチェックが入った場合
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = REQUEST_PERMISSION_ACTIVITY;
                    builder.setMessage(R.string.wrn_permission_rationale);
                    builder.setPositiveButton(R.string.btn_open_settings);
                    builder.setNegativeButton(R.string.btn_close);
                    builder.show();
                } else {
                    Toast.makeText(this, R.string.msg_permit_location_mdw, Toast.LENGTH_SHORT).show();
                }
                break;
            // Step permissions: a full grant only breaks out, with no reload here. A permanent
            // denial shows the settings dialog, and any other denial shows a toast and closes the
            // screen.
            case REQUEST_STEP_PERMISSIONS:
                if (PermissionUtils.allGranted(grantResults)) {
                    break;
                }
                // 永続的に許可されていない場合
                if (!PermissionUtils.shouldShowAllRationales(this, permissions)) {
                    rationaleShown = true;

                    // すべて 「次回から表示しない」 にチェックが入った場合
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = REQUEST_PERMISSION_ACTIVITY;
                    builder.setMessage(R.string.wrn_permission_rationale);
                    builder.setPositiveButton(R.string.btn_open_settings);
                    // This dialog uses a neutral "back" button, which onDialogResult maps to
                    // finishing the screen.
                    builder.setNeutralButton(R.string.btn_back);
                    builder.show();
                } else {
                    Toast.makeText(this, R.string.wrn_mw_missing_permissions, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * The 25-second throttle compares against FROM_HISTORY, which is not written here. A data
     * point 20 s after the last history load is ignored; one at 25 s or later reloads.
     */
    @Override
    public void onDataPoint(DataPoint dataPoint) {
        // 歩数読み取りのリスナ
        // 前回の履歴読み込みから 25 秒以上経っていれば履歴を読み込み直す
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.FROM_HISTORY", 0L) + 25000L <= System.currentTimeMillis()) {
            // The history reload starts from the start of the current period.
            ChallengeStarter.loadStepHistory(this, ChallengeStarter.getPeriodStart(currentTime), new StepHistoryCallback(this, false));
        }
    }

    /**
     * Sets up views and colours before the first updateWalkingViews, which runs with stepCount
     * still 0, then requests the banners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_walking);

        blueColor = PermissionUtils.getColorCompat(this, R.color.mw_blue);
        purpleColor = PermissionUtils.getColorCompat(this, R.color.aeon_purple);

        // Fit 認証に使用するオプションを設定
        fitOptions = ChallengeStarter.getFitOptions();

        // refresher
        swipeLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_layout);
        // null is passed as the third setupSwipeRefresh argument.
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        // closer
        View closeButton = findViewById(R.id.btn_close);
        // INVISIBLE hides the close button but keeps its space in the layout.
        if (closeButton != null) {
            closeButton.setVisibility(View.INVISIBLE);
        }

        startButton = (Button)findViewById(R.id.btn_start_walking);
        challengingBanner = (ImageView)findViewById(R.id.iv_banner_challenging);

        // 説明ボタン
        aboutButton = (ImageButton)findViewById(R.id.btn_about);
        aboutButton.setVisibility(View.INVISIBLE);

        // 現在の時刻を取得
        currentTime = System.currentTimeMillis();
        // The first period start; onResume recomputes both values.
        periodStart = ChallengeStarter.getPeriodStart(currentTime);

        bannerPager = (ViewPager2) findViewById(R.id.vp_banners);
        WalkingPageListener pageListener = new WalkingPageListener(this);
        // The page listener is registered once here; the rotation itself is started from onResume.
        bannerPager.registerOnPageChangeCallback(pageListener);

        // The first render uses stepCount 0, so progress shows from zero until steps are loaded.
        updateWalkingViews();
        updateRanking(0);

        // バナーを読み込み
        CmsApi.getMallwalkingBanners(this, new BannerCallback(this), true);
    }

    @Override
    public void onResume() {
        super.onResume();

        String[] perms = Permissions.storagePermissions;

        // チケット数を表示
        View countView = findViewById(R.id.tv_tokokuji_count);
        // Resets the ticket labels to their placeholder state before the profile request returns.
        if (countView instanceof TextView) {
            ((TextView) countView).setText(R.string.btn_tokokuji);
        }
        View goldView = findViewById(R.id.tv_count_gold);
        if (goldView instanceof TextView) {
            ((TextView) goldView).setText(null);
        }
        View silverView = findViewById(R.id.tv_count_silver);
        if (silverView instanceof TextView) {
            ((TextView) silverView).setText(null);
        }
        CmsApi.getSelf(this, new WalkingProfileCallback(this), true);

        // 現在の時刻を取得
        currentTime = System.currentTimeMillis();
        // Taken again on every resume, so a screen resumed in a new period compares against the
        // new period.
        periodStart = ChallengeStarter.getPeriodStart(currentTime);

        // 歩数のロード
        stepCount = 0;
        // stepCount is set to 0 first, so any step value loaded here starts from zero.
        loadStepData();

        // Restarts the rotation that onPause cancelled.
        scheduleBannerRotation();
    }

    /**
     * Removes this listener from the sensors client for the last signed-in account and stops the
     * banner rotation. Nothing is removed when no account is signed in.
     */
    @Override
    public void onPause() {
        super.onPause();

        TimeZone tz = ChallengeStarter.TIME_ZONE;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            // 歩数の取得を停止
            Fitness.getSensorsClient(this, account).remove(this);
        }

        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRotator);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops location updates and drops the fetcher, so no location callback reaches the
        // destroyed screen.
        if (locationHelper != null) {
            locationHelper.removeLocationUpdates();
            locationHelper = null;
        }
    }

    @Override
    public void onDialogResult(int dialogRequest, AlertDialog dialog, int button, @Nullable View view) {
        switch (dialogRequest) {
            // Only the positive button opens location settings; the result returns under
            // REQUEST_LOCATION_SETTINGS.
            case 801: // 位置情報オフ
                if (button == DialogInterface.BUTTON_POSITIVE) {
                    // 位置情報設定
                    ViewUtils.openLocationSettings(this, REQUEST_LOCATION_SETTINGS);
                }
                break;
            case 800:
                if (button == DialogInterface.BUTTON_POSITIVE || button == DialogInterface.BUTTON_NEUTRAL
                        || button == DialogInterface.BUTTON_NEGATIVE) {
                    finish();
                }
                break;
            // Every button clears rationaleShown so the next loadStepData can proceed. Positive
            // opens app settings, neutral closes the screen, and negative only closes the dialog.
            case REQUEST_PERMISSION_ACTIVITY: // 許可の設定
                if (button == DialogInterface.BUTTON_POSITIVE) {
                    rationaleShown = false;

                    // アプリ情報表示
                    ViewUtils.openAppSettings(this, REQUEST_EXTERNAL_SETTINGS);
                } else if (button == DialogInterface.BUTTON_NEUTRAL) {
                    rationaleShown = false;
                    finish();
                } else if (button == DialogInterface.BUTTON_NEGATIVE) {
                    rationaleShown = false;
                }
                break;
        }
    }
}
