/*
 * Static helpers shared by the app's screens, covering navigation, display text, history lists,
 * dialogs, toasts and a few network actions. Campaigns and app URIs are routed to the matching
 * activity by checking their flags or type in a fixed order. History entries are folded into a
 * list with a day header above each day's rows, and coupon, event and voucher data is turned into
 * period text, floor labels, screen names and image resources. The network helpers toggle ticket
 * favorites, fetch a collaboration image and migrate step totals into default shared preferences.
 * They report through callbacks, dialogs or stored preferences instead of return values.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.CollaborationImagesData;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.DrawResultData;
import com.ellerel.aeonmall.xapp.models.EventNewsData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.HistoryItem;
import com.ellerel.aeonmall.xapp.models.MWStepData;
import com.ellerel.aeonmall.xapp.models.MWTicketHistoryData;
import com.ellerel.aeonmall.xapp.models.MWTokokujiResultData;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.ShopData;
import com.ellerel.aeonmall.xapp.models.VoucherData;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.ActivityUtils;
import app.item.CouponItem;
import history.DatedItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.preference.PreferenceManager;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.map.IdBuilder;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;
import app.ui.WalkingApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppHelper {

    /**
     * キャンペーンタイプの種別を判定して、アクティビティを開始<br />
     */
    public static void startCampaignActivity(Activity activity, CampaignData campaign) {
        // A null campaign starts nothing. Otherwise the flag checks run in this order and the
        // first match wins, so a campaign that reports both instant win and a code campaign opens
        // only the instant-win screen.
        if (campaign == null)
            return;

        if (campaign.hasInstantWin()) {
            // インスタントウィン
            Intent intent = new Intent(activity, InstantWinActivity.class);
            // The instant-win screen gets only the campaign id under PARAM_2, while most other
            // branches pass the whole campaign object under PARAM_1.
            intent.putExtra("extra.PARAM_2", campaign.getId());
            // Each screen has its own request code so the caller's onActivityResult can tell them
            // apart; the two code-campaign screens share 305.
            activity.startActivityForResult(intent, 303);
        } else if (campaign.hasCodeCampaign()) {
            // コードキャンペーン
            Intent intent = new Intent(activity, CodeCampaignActivity.class);
            intent.putExtra("extra.PARAM_1", campaign);
            activity.startActivityForResult(intent, 305);
        } else if (campaign.hasCodeCampaignForCoupon()) {
            // コードキャンペーン
            Intent intent = new Intent(activity, CodeCampaign2Activity.class);
            intent.putExtra("extra.PARAM_1", campaign);
            activity.startActivityForResult(intent, 305);
        } else if (campaign.hasLuckyBag()) {
            // 福袋キャンペーン
            Intent intent = new Intent(activity, LuckyBagDetailActivity.class);
            intent.putExtra("extra.PARAM_1", campaign);
            activity.startActivityForResult(intent, 304);
        } else if (campaign.hasStampCard()) {
            // スタンプキャンペーン
            Intent intent = new Intent(activity, StampCampaignActivity.class);
            // The stamp screen, like instant win, receives just the id under PARAM_2.
            intent.putExtra("extra.PARAM_2", campaign.getId());
            activity.startActivityForResult(intent, 306);
            // Passing 0 for both animations turns off the enter and exit transition for this
            // screen only.
            activity.overridePendingTransition(0, 0);
        } else if (campaign.hasPollCampaign()) {
            // 投票キャンペーン
            Intent intent = new Intent(activity, PollCampaignActivity.class);
            intent.putExtra("extra.PARAM_1", campaign);
            activity.startActivityForResult(intent, 312);
        } else {
            // 通常キャンペーン
            Intent intent = new Intent(activity, CampaignDetailActivity.class);
            intent.putExtra("extra.PARAM_1", campaign);
            activity.startActivityForResult(intent, 302);
        }
    }

    /**
     * Builds two-line HTML with the count large and bold above the ticket unit string in small
     * text; for example count 3 gives "<big><b>3</b></big><br /><small>" plus the unit.
     */
    public static Spanned formatTicketCount(Context context, int count) {
        String unit = context.getString(R.string.unit_ticket);
        // Locale.getDefault() controls how the digits of %d are rendered.
        String html = String.format(Locale.getDefault(), "<big><b>%d</b></big><br /><small>%s</small>", count, unit);
        return ViewUtils.fromHtml(html);
    }

    public static Spanned formatDateHeader(long time) {
        CharSequence text;
        // Everything in quotes is literal HTML, so only yyyy, M/d and E are date fields. The
        // result starts with an ideographic space, shows the year small and month/day large, and
        // puts the weekday in full-width parentheses.
        SimpleDateFormat sdf = new SimpleDateFormat("'\u3000<small>'yyyy'</small> <big> 'M/d'</big><small>\uff08'E'\uff09</small>'", Locale.getDefault());
        text = sdf.format(new Date(time));

        return ViewUtils.fromHtml(text.toString());
    }

    /**
     * 引換券のお気に入りを反転する<br />
     */
    public static void toggleExchangeTicket(Context context, View view, int mallId, int shopId, ExchangeTicketData data) {
        // Nothing changes unless the ticket is present and both mall and shop ids are positive.
        if (data == null || mallId <= 0 || shopId <= 0)
            return;

        // The new state is the inverse of the current flag. It is written to the model and the
        // view's selected state before the request goes out, so the UI updates without waiting for
        // the server.
        boolean favorited = !data.isFavorite();

        data.setFavorite(favorited);
        view.setSelected(favorited);

        // No response callback is given, so nothing here reacts to the request's outcome.
        HttpRequest.ResponseCallback callId = null;
        int ticketId = data.getId();
        if (favorited) {
            // Favoriting posts to the CMS and unfavoriting sends a delete, both keyed by mall,
            // shop and ticket id.
            CmsApi.postLuckyBagExchangeTicketFavorite(context, mallId, shopId, ticketId, callId, true);
        } else {
            CmsApi.deleteLuckyBagExchangeTicketFavorite(context, mallId, shopId, ticketId, callId, true);
        }
    }

    /**
     * Builds the history list with a day header above each day's rows. The newest entry is
     * expected at index 0, because the loop walks from the last index, which must be the oldest.
     */
    @NonNull
    public static List<HistoryItem> buildHistoryItems(Context context, int type, DatedItem[] entries,
                                                      Date headerDate) {
        // Rows are always inserted at index 0 while the array is walked backwards, so the final
        // list keeps the array's order with headers placed above their day.
        List<HistoryItem> items = new ArrayList<>();
        // total accumulates the points of the current day and is reset to 0 each time that day's
        // header is emitted. lastDate is the start of the day still waiting for its header.
        int total = 0;
        Date lastDate = null;
        if (entries != null) {
            // Null entries are skipped and add nothing to the totals.
            for (int i = entries.length - 1; i >= 0; --i) {
                if (entries[i] == null)
                    continue;

                Date entryDate = entries[i].getDate();
                String dateLabel = null;
                if (entryDate != null) {
                    // The first dated entry met, which is the oldest, sets the first pending day.
                    if (lastDate == null)
                        lastDate = new Date(ChallengeStarter.toDayStart(entryDate.getTime()));
                    // An entry without a date keeps a null label, still adds its points to the
                    // pending day and never moves to a new day.
                    dateLabel = DateUtils.formatDate("yyyy/MM/dd HH:mm", entryDate.getTime());
                    long entryTime = ChallengeStarter.toDayStart(entryDate.getTime());
                    long lastTime = ChallengeStarter.toDayStart(lastDate.getTime());
                    // When the entry falls on a later day, a header is emitted for each day from
                    // the pending one up to the day before the entry, including days without
                    // entries, which get a total of 0. Example: pending day 1 holding 5 points and
                    // an entry on day 3 emit day 1 with 5 and then day 2 with 0. The pending day
                    // becomes day 3.
                    if (entryTime != lastTime) {
                        long validTime = entryTime;
                        // This only advances forward. An entry dated earlier than the pending day
                        // emits nothing and its points join the pending day.
                        while (lastDate.getTime() < validTime) {
                            items.add(0, createMonthHistoryItem(context, type, lastDate, total));
                            lastDate = DateUtils.addDays(lastDate, 1);
                            total = 0;
                        }
                    }
                }

                // The points are added only after any headers for earlier days, so they count
                // toward the entry's own day.
                int count = entries[i].getPoint();
                total += count;

                HistoryItem item = null;
                if (entries[i] instanceof MWTokokujiResultData) {
                    MWTokokujiResultData result = (MWTokokujiResultData) entries[i];
                    if (result.getPoint() <= 0) {
                        item = new HistoryItem(4, dateLabel);
                    } else {
                        // The label shows the entry value, not getPoint(); getPoint() only
                        // decides between the "no points" item (4) and the prize items (5 for
                        // prize type 3, otherwise 3).
                        String value = context.getString(R.string.lbl_point_fmt, count);
                        if (result.getRank() == 3) {
                            item = new HistoryItem(5, dateLabel, value);
                        } else {
                            item = new HistoryItem(3, dateLabel, value);
                        }
                    }
                } else if (entries[i] instanceof MWTicketHistoryData) {
                    // When the server text is null, reason codes 1, 2 and 3 map to the
                    // gold-ticket, silver-ticket and initial-benefit strings. Any other code
                    // leaves the subtitle null.
                    MWTicketHistoryData result = (MWTicketHistoryData) entries[i];
                    String sub = result.getReasonText();
                    if (sub == null) {
                        String temp;
                        switch (result.getReason()) {
                            case 1:
                                temp = context.getString(R.string.lbl_goal_gold_ticket);
                                break;
                            case 2:
                                temp = context.getString(R.string.lbl_goal_silver_ticket);
                                break;
                            case 3:
                                temp = context.getString(R.string.lbl_initial_benefit);
                                break;
                            default:
                                temp = null;
                                break;
                        }
                        sub = temp;
                    }

                    // Ticket ids 1 and 2 become row kinds 1 and 2. Any other id adds no row,
                    // though its points were already added to the day total.
                    switch (result.getTicketId()) {
                        case 1:
                            item = new HistoryItem(1, dateLabel, sub);
                            break;
                        case 2:
                            item = new HistoryItem(2, dateLabel, sub);
                            break;
                    }
                }
                if (item != null)
                    items.add(0, item);
            }

            // After the loop, headers continue for the last pending day through the header date
            // inclusive, so days with no entries up to that date still appear. The first of them
            // carries the points still pending.
            if (lastDate != null && headerDate != null) {
                // If no entry had a date, lastDate stays null and no header is added at all.
                long headerTime = ChallengeStarter.toDayStart(headerDate.getTime());
                while (lastDate.getTime() <= headerTime) {
                    items.add(0, createMonthHistoryItem(context, type, lastDate, total));
                    lastDate = DateUtils.addDays(lastDate, 1);
                    total = 0;
                }
            }
        }
        return items;
    }

    /**
     * Produces a quoted pair of a type label and the full URI, e.g. a coupons URI gives "クーポン" in
     * quotes followed by the quoted URI. Web URLs are labelled URL, and unknown or null types give
     * an empty label.
     */
    public static String describeAppUri(String uri) {
        AppUri appUri = new AppUri(uri);

        String type = "";
        if (appUri.isUrl()) {
            type = "URL";
        } else {
            type = appUri.getType();
            if (type != null) {
                switch (type) {
                    case "coupons":
                        type = "クーポン";
                        break;
                    case "campaigns":
                        type = "キャンペーン";
                        break;
                    case "event_announcements":
                        type = "イベントニュース";
                        break;
                    case "shop_announcements":
                        type = "ショップニュース";
                        break;
                    case "entertainments":
                        type = "エンタメ";
                        break;
                    case "mallwalking":
                        type = "モールウォーキング";
                        break;
                    default:
                        type = "";
                    break;
                }
            } else {
                type = "";
            }
        }

        return String.format(Locale.getDefault(), "\"%s\"\"%s\"", type, appUri.getUri().toString());
    }

    /**
     * 有効期限の文字列を取得<br />
     */
    @NonNull
    public static String getPeriodText(Context context, CouponItem item) {
        // Event news with at least one schedule lists the period header followed by one line per
        // schedule. Any other item uses its period text or its start and end dates.
        if (item instanceof EventNewsData) {
            EventNewsData.ScheduleData[] schedules = ((EventNewsData)item).getSchedules();
            if (schedules != null && schedules.length >= 1) {
                StringBuilder builder = new StringBuilder(context.getString(R.string.lbl_period));
                for (EventNewsData.ScheduleData schedule : schedules) {
                    builder.append("\n");
                    String sub = "";
                    // A null schedule still adds a line break, leaving an empty line in its place.
                    if (schedule != null) {
                        Date start = schedule.getStartDate();
                        Date end = schedule.getEndDate();
                        @StringRes int dateFormat = R.string.df_full_date;
                        if (start != null)
                            sub = DateUtils.formatDate(context, R.string.df_full_date, start);
                        // With an end date, the line becomes a range from start to end. The end
                        // drops the year when both dates share a year, and the start part stays
                        // empty if there is no start date.
                        if (end != null)
                            sub = context.getString(R.string.from_to_fmt, sub,
                                    DateUtils.formatDate(context,
                                            DateUtils.isSameYear(start, end) ? R.string.df_date_only : dateFormat, end));
                    }
                    builder.append(sub);
                }
                return builder.toString();
            }
        }

        // Free-form period text from the item takes priority. Only when it is null or empty is the
        // text built from the start and end dates.
        String text = item.getPeriod();
        return text != null && !text.isEmpty() ? context.getString(R.string.lbl_period2_text_fmt, text)
                :  getPeriodTextWithFormat(context, R.string.lbl_period2_fmt, item);
    }

    @SuppressWarnings("ConstantConditions")
    public static void setupSwipeRefresh(Context context, SwipeRefreshLayout swipeRefresh, SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefresh == null)
            return;

        // The theme's colorPrimary attribute is resolved with references followed, and its data
        // field is used as the spinner color.
        TypedValue tv = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.colorPrimary, tv, true);
        int color = tv.data;

        // The dimension is truncated to whole pixels and used as the slingshot distance, which
        // sets how far the indicator can be dragged.
        int distance = (int) context.getResources().getDimension(R.dimen.distance_pull_refresh);
        swipeRefresh.setColorSchemeColors(color);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefresh.setSlingshotDistance(distance);
        // Without a listener, the pull gesture is disabled rather than left active with nothing to
        // handle it.
        swipeRefresh.setEnabled(listener != null);
        swipeRefresh.setOnRefreshListener(listener);
    }

    /**
     * アプリURIを処理<br />
     */
    public static boolean handleAppUri(Context context, AppUri appUri) {
        // Returns true when the URI was handled, including a no-op URI that does nothing on
        // purpose. Returns false for unknown kinds and for questionnaire or collaboration URIs
        // whose id is below 1.
        int id = appUri.getItemId();
        // Web URLs are opened through ViewUtils and do not need an item id.
        if (appUri.isUrl()) {
            ViewUtils.openUri(context, appUri.getUri());
        } else if (appUri.isNop()) {
            // なにもしない
        } else if (appUri.isMallWalking()) {
            // モールウォーキング
            if (id >= 1) {
                // イベント詳細
                Intent intent = new Intent(context, WalkingEventActivity.class);
                intent.putExtra("extra.PARAM_1", id);
                context.startActivity(intent);
            } else {
                // メイン画面
                Intent intent = new Intent(context, WalkingActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings back an existing walking screen in the
                // task and removes the screens above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } else if (appUri.isQuestionnaire() && id >= 1) {
            // アンケ
            Intent intent = new Intent(context, SurveyActivity.class);
            intent.putExtra("extra.PARAM_1", id);
            context.startActivity(intent);
        } else if (appUri.isCollaboration() && id >= 1) {
            // コラボレーション
            Intent intent = new Intent(context, WalkingCollaborationActivity.class);
            intent.putExtra("extra.PARAM_1", id);
            context.startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    public static void loadCollaborationImage(Activity activity, ImageView imageView, int imageType, int focusType) {
        final Activity context = activity;
        // Fetches the collaboration image list and shows the URL for imageType. focusType is a
        // drawable resource used as the fallback.
        CmsApi.getMallwalkingChangeImage(context, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                boolean loaded = false;
                if (response.isSuccess()) {
                    String value = response.getBodyText();
                    if (value != null) {
                        CollaborationImagesData images = CollaborationImagesData.parse(value);
                        if (images != null) {
                            String imageUrl = images.getImageUrlByType(imageType);
                            if (imageUrl != null) {
                                CmsApi.loadImage(context, imageView, imageUrl, null, null, null, false, true, true);
                                loaded = true;
                            }
                        }
                    }
                }

                // The fallback drawable is shown if the request failed, the body was null, parsing
                // returned null or the list has no URL for the requested type.
                if (!loaded)
                    imageView.setImageResource(focusType);
            }
        }, true);
    }

    /**
     * Copies the server's step totals for today into preferences once. The flag read here is true
     * while migration is still pending and is cleared only after a successful parse, so a failed
     * attempt runs again on the next call.
     */
    public static void migrateStepCount(final Context context, final WalkingCallback callback) {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setting.migration.STEP_COUNT", false)) {
            // 既にマイグレーションしている場合はなにもしない
            return;
        }

        // The same timestamp is used both to pick the day requested from the server and to record
        // the migration time, so the two always match.
        final long now = System.currentTimeMillis();
        final Date nowDate = new Date(now);

        HttpRequest.ResponseCallback totalsCallback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                boolean success = false;
                if (response.isSuccess()) {
                    String value = response.getBodyText();
                    MWStepData stepData = null;
                    if (value != null && !value.isEmpty()) {
                        try {
                            // A malformed body is caught, leaves stepData null and ends on the
                            // error path like an HTTP failure.
                            stepData = new Gson().fromJson(value, MWStepData.class);
                        } catch (JsonSyntaxException e) {
                            // パースに失敗した場合はエラー扱い
                        }
                    }
                    if (stepData != null) {
                        success = true;
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("walking.steps.TOTAL_ALL", stepData.getTotal()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_DAY", stepData.getDay()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_WEEK", stepData.getWeek()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_MONTH", stepData.getMonth()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("walking.steps.TOTAL_YEAR", stepData.getYear()).apply();
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putLong("setting.migration.MIGRATED_TIME", now).apply();
                        // Today's step count is also stored as an offset, alongside the total for
                        // the day.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("setting.migration.OFFSET_STEPS", stepData.getDay()).apply();
                        // Clearing the pending flag comes after all totals are written, so the
                        // guard at the top stops later calls from repeating the migration.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("setting.migration.STEP_COUNT", false).apply();

                        if (callback != null) {
                            // A non-null callback must be a WalkingActivity.WalkingCallbackImpl,
                            // because it is cast so the owning activity can reload its step data.
                            // Any other WalkingCallback type throws ClassCastException here.
                            WalkingActivity activity = ((WalkingActivity.WalkingCallbackImpl) callback).activity;
                            activity.loadStepData();
                        }
                    }
                }
                if (!success) {
                    if (callback != null) {
                        // The API error is shown only when a callback is given; without one a
                        // failure is silent.
                        WalkingActivity.showApiError(((WalkingActivity.WalkingCallbackImpl) callback).activity);
                    }
                }
            }
        };

        Map<String, String> headers = WalkingApi.buildHeaders(context);
        // The request URL is the steps endpoint with /total/ and today's date as formatted by
        // WalkingApi.
        String url = IdBuilder.begin(WalkingApi.STEPS_URL + "/total/")
                .append(WalkingApi.formatDay(nowDate)).toString();
        final HttpRequest request = new HttpRequest(0, url, totalsCallback);
        // The same header map is passed to the request twice, once through addParams and once into
        // requestData's header map.
        request.addParams(headers);
        ActivityUtils requestData = request.requestData;
        requestData.headers.putAll(headers);
        request.execute(new File[0]);
    }

    public static boolean hasLocationPermission(Activity activity, int requestCode) {
        // On API level S or later, if every permission in activityLocationPermissions is already
        // granted, the method returns true without asking.
        boolean hasPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && PermissionUtils.hasAllPermissions(activity, Permissions.activityLocationPermissions));
        // Otherwise, or on older versions, the result comes from requestPermissionsIfNeeded with
        // the SDK-specific permission set. The outcome of that request arrives later under
        // requestCode.
        return hasPermission
                || PermissionUtils.requestPermissionsIfNeeded(activity, Permissions.sdkLocationPermissions, requestCode);
    }

    /**
     * API エラーダイアログを表示<br />
     */
    public static void showHttpError(Activity activity, int statusCode, int requestCode) {
        String message;
        // Status codes of 400 and above are shown in the message, e.g. 404 fills the HTTP format
        // string. Lower values such as 0 fall back to the generic API error text.
        if (statusCode >= 400) {
            message = activity.getString(R.string.err_http_fmt, statusCode);
        } else {
            message = activity.getString(R.string.err_api);
        }

        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        // The request code lets the hosting screen tell which dialog was closed.
        builder.requestCode = requestCode;
        builder.message = message;
        builder.setNeutralButton(R.string.btn_close);
        builder.show();
    }

    /**
     * パースエラーダイアログを表示<br />
     */
    public static void showParseError(Activity activity, int requestCode) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        builder.requestCode = requestCode;
        builder.setMessage(R.string.err_parse_json);
        builder.setNeutralButton(R.string.btn_close);
        builder.show();
    }

    public static void showPvsTutorial(Activity activity) {
        // The PVS tutorial dialog opens only when the setting.tutorial.PVS preference is true; a
        // missing preference counts as false.
        boolean showPvsTutorial = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("setting.tutorial.PVS", false);
        if (showPvsTutorial) {
            SettingsStore.setTutorialPvsSeen(activity, false);

            // 未表示なら、PVSのチュートリアルを表示
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            // Request code 701 identifies this tutorial dialog in the dialog callbacks.
            builder.requestCode = 701;
            builder.layoutRes = R.layout.dlg_pvs_tutorial;
            builder.show();
        }
    }

    /**
     * message is a string resource id. The toast is short and centered on screen with no offset.
     */
    public static void showToast(Context context, int message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same centered short toast as above, but takes ready-made text instead of a resource id.
     */
    public static void showToastText(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns an empty string for a null shop. Otherwise the floors are joined with ", " and
     * prefixed by the floor-map number and a space when that number is not empty, e.g. number A12
     * with floors 1 and -2 gives "A12 " followed by both floor labels.
     */
    public static String getShopAddress(Context context, ShopData shop) {
        if (shop == null)
            return "";
        String address = getFloorLabels(context, shop.getFloors(), ", ");
        String numbers = shop.getFloorMapNumber();
        if (numbers != null && !numbers.isEmpty())
            address = numbers + " " + address;
        return address;
    }
    public static String getFloorLabel(Context context, int floor) {
        String text;
        // Positive floors format the number directly. Negative floors use the basement format with
        // the absolute value, so -2 passes 2. Floor 0 has its own label.
        if (floor >= 1) {
            text = context.getString(R.string.lbl_floor_fmt, floor);
        } else if (floor <= -1) {
            text = context.getString(R.string.lbl_floor_b_fmt, -floor);
        } else {
            text = context.getString(R.string.lbl_floor_zero);
        }
        return text;
    }

    /**
     * Uses " / " as the separator.
     */
    public static String getFloorLabels(Context context, int[] floors) {
        return getFloorLabels(context, floors, " / ");
    }

    public static String getFloorLabels(Context context, int[] floors, String sep) {
        // A null or empty array gives an empty string.
        if (floors == null || floors.length == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (int f : floors) {
            // n counts the labels written so far, so the separator goes before every label except
            // the first.
            if (n++ >= 1)
                sb.append(sep);
            sb.append(getFloorLabel(context, f));
        }
        return sb.toString();
    }

    // 子ビューを円弧状に横へずらし、extraView を先頭の表示位置に合わせて回転させる
    public static void animateRecyclerItems(RecyclerView recyclerView, View extraView) {
        int height = recyclerView.getHeight();
        int count = recyclerView.getChildCount();
        // Nothing is done before layout gives a usable height or when there are no children.
        if (height < 10 || count <= 0)
            return;
        // a2 is twice the list's width and a is minus half its height. r is the distance of each
        // child's center from the list's vertical center, with childView.getHeight()/2 using
        // integer division.
        double a2 = recyclerView.getWidth() * 2.0;
        double a = height * -0.5;
        for (int i = 0; i < count; ++i) {
            View childView = recyclerView.getChildAt(i);
            int offset = childView.getTop();
            double r = -(offset + childView.getHeight() / 2) - a;
            double t = (-r / (0 - a2));
            // cos(atan(t)) equals 1/sqrt(1+t²), so the rightward shift (1-cos)*a2 is 0 for a child
            // centered on the list and grows with its distance from the center. Example: width 500
            // and height 1000 give a2=1000 and a=-500; a child centered at 100 gives r=400, t=0.4
            // and a shift of about 71 px.
            double deg = Math.cos(Math.atan(t));
            float d = (float) ((1.0 - deg) * a2);
            TranslateAnimation animation = new TranslateAnimation(d, d, 0, 0);
            // The previous animation is cleared before the new zero-duration set starts.
            // fillBefore and fillAfter keep the shift applied, moving only the drawing and not the
            // child's layout position.
            childView.clearAnimation();
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setFillAfter(true);
            animationSet.setFillBefore(true);
            animationSet.setDuration(0);
            animationSet.addAnimation(animation);
            childView.startAnimation(animationSet);
        }

        if (extraView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                int position = llm.findFirstVisibleItemPosition();
                View childView = llm.findViewByPosition(position);
                if (childView != null) {
                    // The first visible child's top is scaled so one full item height equals 180
                    // degrees, e.g. top -50 with height 100 gives 90 degrees. Odd positions add
                    // 180 so alternating items continue the turn. The rotation is around
                    // extraView's own center and held with fillAfter.
                    float degree = (float)(-Math.toDegrees(Math.PI * childView.getTop() / childView.getHeight()));
                    if (position % 2 == 1) {
                        degree += 180.0f;
                    }
                    RotateAnimation rotation = new RotateAnimation(degree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotation.setFillAfter(true);
                    rotation.setDuration(0);
                    extraView.startAnimation(rotation);
                }
            }
        }
    }

    @NonNull
    public static HistoryItem createMonthHistoryItem(final Context context, final int type, final Date date, int count) {
        HistoryItem item = null;

        String format = context.getString(R.string.df_mw_month);
        if (type == 2) {
            String value = context.getString(R.string.lbl_point_fmt, count);
            item = new HistoryItem(0, DateUtils.formatDate(format, date.getTime()), value);
        } else {
            item = new HistoryItem(0, DateUtils.formatDate(format, date.getTime()));
        }

        return item;
    }

    @NonNull
    public static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    @NonNull
    public static String getCampaignScreenName(CampaignData campaign) {
        // The screen name is the campaign detail prefix followed by the quoted id and title from
        // getItemLabel, or just the prefix data when the campaign is null.
        return IdBuilder.begin("キャンペーン詳細").append(getItemLabel(campaign)).toString();
    }

    @NonNull
    public static String getCouponScreenName(CouponData coupon) {
        return IdBuilder.begin("クーポン詳細").append(getItemLabel(coupon)).toString();
    }

    @NonNull
    public static String getExchangeTicketScreenName(ExchangeTicketData ticket) {
        return IdBuilder.begin("引換券詳細").append(getItemLabel(ticket)).toString();
    }

    @NonNull
    public static String getShopScreenName(ShopData shop) {
        // A null shop gives the bare shop prefix. Otherwise the id and name follow it, each in
        // quotes.
        return shop != null ? String.format(Locale.getDefault(), "ショップ\"%d\"\"%s\"", shop.getId(), shop.getName())
                : "ショップ";
    }

    @NonNull
    public static String getDrawResultLabel(DrawResultData item) {
        // A null result gives an empty string; otherwise the prize id and title are each quoted.
        if (item == null)
            return "";
        return String.format(Locale.getDefault(), "\"%d\"\"%s\"", item.getPrizableId(), item.getPrizableTitle());
    }

    @NonNull
    public static String getItemLabel(CouponItem item) {
        if (item == null)
            return "";
        // The id and title are each wrapped in double quotes with nothing between them, the same
        // shape used for draw results and shop names.
        return String.format(Locale.getDefault(), "\"%d\"\"%s\"", item.getId(), item.getTitle());
    }

    @DrawableRes
    public static int getVoucherImageRes(VoucherData voucher) {
        // The kind id chooses the shopping, drink or all image family for 0, 1 and 2. Category 0
        // picks the limited variant and category 1 the regular one. Amount types 1, 2 and 3 pick
        // the 100, 500 and 1000 images. Any other value, or a null voucher, returns 0.
        int res = 0;
        if (voucher != null) {
            switch (voucher.getKindId()) {
                case 0:
                    switch (voucher.getCategoryType()) {
                        case 1:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_shopping;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_shopping;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_shopping;
                                    break;
                            }
                            break;
                        case 0:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_shopping_limited;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_shopping_limited;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_shopping_limited;
                                    break;
                            }
                            break;
                    }
                    break;
                case 1:
                    switch (voucher.getCategoryType()) {
                        case 1:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_drink;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_drink;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_drink;
                                    break;
                            }
                            break;
                        case 0:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_drink_limited;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_drink_limited;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_drink_limited;
                                    break;
                            }
                            break;
                    }
                    break;
                case 2:
                    switch (voucher.getCategoryType()) {
                        case 1:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_all;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_all;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_all;
                                    break;
                            }
                            break;
                        case 0:
                            switch (voucher.getAmountType()) {
                                case 1:
                                    res = R.mipmap.voucher_100_all_limited;
                                    break;
                                case 2:
                                    res = R.mipmap.voucher_500_all_limited;
                                    break;
                                case 3:
                                    res = R.mipmap.voucher_1000_all_limited;
                                    break;
                            }
                            break;
                    }
                    break;

            }
        }
        return res;
    }

    /**
     * 有効期限の文字列を取得<br />
     */
    @NonNull
    public static String getPeriodTextWithFormat(Context context, int formatResId, CouponItem item) {
        // Both dates null gives an empty string. With only a start, the start-only format is used
        // and formatResId is ignored. Otherwise formatResId receives start and end, and the end
        // drops its year when both fall in the same year.
        Date start = item.getStartDate();
        Date end = item.getEndDate();
        if (start == null && end == null) {
            return "";
        }
        @StringRes int dateFormat = R.string.df_full_date;
        if (start != null && end == null)
            return context.getString(R.string.lbl_period_text_fmt, DateUtils.formatDate(context, R.string.df_full_date, start));
        else
            return context.getString(formatResId, DateUtils.formatDate(context, R.string.df_full_date, start),
                    DateUtils.formatDate(context, DateUtils.isSameYear(start, end) ? R.string.df_date_only : dateFormat, end));
    }

    /**
     * クーポンの有効期限の文字列を取得<br />
     */
    @NonNull
    public static String getCouponPeriodText(Context context, CouponItem item) {
        // Works like getPeriodTextWithFormat but with the shorter coupon date formats and always
        // the two-date coupon format. The end uses the month-day form when it shares the start's
        // year.
        if (item == null)
            return "";
        Date start = item.getStartDate();
        Date end = item.getEndDate();
        if (start == null && end == null) {
            return "";
        }
        @StringRes int dateFormat = R.string.df_date;
        String startStr = DateUtils.formatDate(context, R.string.df_date, start);
        String endStr = DateUtils.formatDate(
                context, DateUtils.isSameYear(start, end) ? R.string.df_date_month : dateFormat, end);
        return context.getString(R.string.lbl_coupon_period2_fmt, startStr, endStr);
    }

    /**
     * モール名を改行区切りの一覧にして返します<br />
     */
    public static String joinMallNames(MallData[] malls) {
        // Returns null, not an empty string, for a null or empty array. An array whose malls are
        // all masked returns an empty string.
        String formatted = null;
        if (malls != null && malls.length >= 1) {
            StringBuilder builder = new StringBuilder();
            for (MallData mall : malls) {
                // Malls with favorite masking set are left out. Every remaining name ends with a
                // newline, including the last.
                if (mall.isFavoriteMasking())
                    continue;
                builder.append(mall.getMallName()).append("\n");
            }
            formatted = builder.toString();
        }
        return formatted;
    }

    /**
     * 位置情報の状態を取得<br />
     */
    @SuppressLint("MissingPermission")
    public static boolean isLocationEnabled(Context context) {
        // Returns false when no location service is available, and true when either the GPS or the
        // network provider is enabled.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static RadioButton createSelectorButton(Context context, final boolean first) {
        Resources res = context.getResources();
        final int width = (int)res.getDimension(R.dimen.width_selector);
        final int height = (int)res.getDimension(R.dimen.height_selector);
        final int margin = (int)res.getDimension(R.dimen.margin_selector);
        // The button is styled through the selectorStyle2 theme attribute and sized from the
        // selector dimensions, truncated to whole pixels.
        RadioButton button = new RadioButton(context, null, R.attr.selectorStyle2);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
        // Only the first button has no left margin, so the margin appears between buttons and not
        // before the first one.
        params.setMargins(first ? 0 : margin, 0, 0, 0);
        button.setLayoutParams(params);
        return button;
    }

    public interface EmptyMarker {
    }

    /**
     * Instances passed to migrateStepCount are cast to WalkingActivity.WalkingCallbackImpl, so any
     * other implementation fails there.
     */
    public interface WalkingCallback {
        
    }
}
