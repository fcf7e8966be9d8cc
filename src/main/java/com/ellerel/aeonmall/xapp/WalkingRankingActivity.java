/*
 * Shows one week of walking ranking at a time: a header with the user's weekly total, rank and
 * change against the previous week, and a list of ranking rows. selectedDate is the shared state.
 * The prev/next buttons and the date picker (through RankingDatePickerListener) move it between
 * minDate and maxDate. Each move redraws the period header, resets the summary, and reloads both
 * the weekly summary through WalkingApi and the rows through CmsApi. The screen closes when no
 * walking start time is stored, and it shows a closing dialog when the ranking period has not
 * begun.
 */
package com.ellerel.aeonmall.xapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MWMyRankData;
import com.ellerel.aeonmall.xapp.models.MWRankingData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.RankingAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.RankingDatePickerListener;
import app.ui.WalkingApi;
import app.ui.WalkingRankingCallback;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

/**
 * Weekly walking ranking.
 */
public class WalkingRankingActivity extends BaseActivity implements DialogHelper.DialogListener {
    public ListView historyList;

    public View headerView;
    public View footerView;
    public ImageView weeklyTotalArrow;
    public ImageView weeklyRankArrow;
    public TextView yearText;

    public SwipeRefreshLayout refreshLayout;

    public final List<MWMyRankData> rankings = new ArrayList<>();
    public RankingAdapter historyAdapter;

    /**
     * The week being shown. loadRankings compares it by reference against the date it captured, so
     * each change must assign a new Date object rather than modify the current one.
     */
    public Date selectedDate;
    /**
     * minDate and maxDate are epoch milliseconds that bound week navigation and the date picker.
     */
    public long minDate;
    public long maxDate;
    public String missingRankText;

    /**
     * The stored walking start time. It equals DEFAULT_VALUE when the preference is absent, and
     * onCreate then closes the screen.
     */
    public long startTime;

    //region life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_tokokuji);

        startTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.START_TIME", DEFAULT_VALUE);

        long now = System.currentTimeMillis();
        // The newest selectable week comes from the current time through ChallengeStarter's
        // day-start and week-start helpers after fixed offsets are subtracted, and the screen
        // opens on that week.
        maxDate = ChallengeStarter.toWeekStart(ChallengeStarter.toDayStart(now - 108000000L) - (3600 * 1000));
        selectedDate = new Date(maxDate);
        minDate = DateUtils.parseDate("yyyy-MM-dd", "2020-11-08").getTime();
        missingRankText = getString(R.string.lbl_missing_rank);

        refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        // The header holds the period, year, navigation and summary views that the other methods
        // update; it and the footer are added to the list before setAdapter.
        headerView = getLayoutInflater().inflate(R.layout.page_walking_ranking, historyList, false);
        footerView = getLayoutInflater().inflate(R.layout.cell_ranking_footer, historyList, false);

        weeklyTotalArrow = headerView.findViewById(R.id.iv_weekly_total_than);
        weeklyRankArrow = headerView.findViewById(R.id.iv_weekly_ranking_than);
        yearText = headerView.findViewById(R.id.tv_mw_year);
        yearText.setVisibility(View.VISIBLE);

        historyList = findViewById(R.id.lv_history);
        historyAdapter = new RankingAdapter(this, rankings);
        historyList.addHeaderView(headerView);
        historyList.addFooterView(footerView);
        historyList.setAdapter(historyAdapter);

        // Draws the period for maxDate before the branches below, so the header is filled even
        // when the screen closes or shows the start-date dialog.
        updatePeriodHeader();

        if (startTime == DEFAULT_VALUE) {
            finish();
        } else if (minDate > maxDate) {
            // ランキング開始日より前の場合
            String msg = getString(R.string.msg_ranking_start_date_fmt,
                    DateUtils.formatDate(getString(R.string.df_mw_date), minDate));
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.requestCode = 800;
            builder.message = msg;
            builder.setPositiveButton(R.string.btn_close);
            builder.show();
        } else {
            // Clears the rows and starts their load, blanks the summary, then requests the weekly
            // summary for the same selectedDate.
            loadRankings();
            bindSummary(null);
            WalkingApi.loadWeeklyRanking(this, selectedDate, new WalkingRankingCallback(this));
        }
    }

    //endregion

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next || id == R.id.btn_prev) {
            shiftWeek(id == R.id.btn_next);
        } else if (id == R.id.btn_calendar) {
            logTapEvent("tap_calendar", "ランキング", "カレンダー");
            // The picker opens only when the range is valid, and setMaxDate and setMinDate keep
            // the chosen day inside it.
            if (minDate <= maxDate) {
                DatePickerDialog dialog = new DatePickerDialog(
                        this, R.style.AppTheme_DialogTheme,
                        new RankingDatePickerListener(this),
                        DateUtils.getYear(selectedDate),
                        DateUtils.getMonth(selectedDate),
                        DateUtils.getDayOfMonth(selectedDate)
                );
                dialog.getDatePicker().setMaxDate(maxDate);
                dialog.getDatePicker().setMinDate(minDate);
                dialog.show();
            }
        } else {
            super.onClick(view);
        }
    }

    public final void shiftWeek(boolean forward) {
        // Moves seven days and clamps the result: a step below minDate lands on the start of
        // minDate's day, and a step above maxDate lands on maxDate itself.
        selectedDate = DateUtils.addDays(selectedDate, forward ? 7 : -7);
        if (selectedDate.getTime() < minDate) {
            selectedDate = new Date(ChallengeStarter.toDayStart(minDate));
        }
        if (selectedDate.getTime() > maxDate) {
            selectedDate = new Date(maxDate);
        }
        updatePeriodHeader();
        bindSummary(null);
        WalkingApi.loadWeeklyRanking(this, selectedDate, new WalkingRankingCallback(this));
        loadRankings();
    }

    public final void updatePeriodHeader() {
        long baseTime = ChallengeStarter.toWeekStart(selectedDate.getTime());
        // Each arrow hides when one more step would leave the range; for example, next is
        // invisible when selectedDate plus seven days is after maxDate, which is true on the
        // opening week.
        long baseTimeNext = DateUtils.addDays(selectedDate, 7).getTime();
        long baseTimePrev = DateUtils.addDays(selectedDate, -7).getTime();

        View btnNext = headerView.findViewById(R.id.btn_next);
        if (btnNext != null) {
            btnNext.setVisibility(baseTimeNext > maxDate ? View.INVISIBLE : View.VISIBLE);
        }
        View btnPrev = headerView.findViewById(R.id.btn_prev);
        if (btnPrev != null) {
            btnPrev.setVisibility(baseTimePrev < minDate ? View.INVISIBLE : View.VISIBLE);
        }

        long tSun, tSat;

        tSun = selectedDate.getTime();
        Date target = new Date(tSun);
        // Calendar numbers Sunday 1 through Saturday 7, so stepping back dayOfWeek minus one days
        // reaches Sunday; a Wednesday (4) moves back 3 days.
        int dayOfWeek = DateUtils.getCalendarField(target, Calendar.DAY_OF_WEEK);
        if (dayOfWeek >= 2) {  // 日曜以外の場合は直前の日曜日に戻す
            dayOfWeek--;
            target = DateUtils.addDays(target, -dayOfWeek);
        }

        tSun = target.getTime();
        String prefix = new SimpleDateFormat("'<big>'M/d'</big><small>（'E'）</small>'", Locale.getDefault()).format(new Date(tSun));

        // The range ends on the Saturday six days after that Sunday, and the HTML tags in both
        // formatted strings size the parts.
        target = DateUtils.addDays(target, 6);
        tSat = target.getTime();
        String suffix = new SimpleDateFormat("'<small>～</small><big> 'M/d'</big><small>（'E'）</small>'", Locale.getDefault()).format(new Date(tSat));

        Spanned replaceText = ViewUtils.fromHtml(prefix + suffix);
        View periodHeader = headerView.findViewById(R.id.tv_mw_period);
        if (periodHeader instanceof TextView) {
            ((TextView) periodHeader).setText(replaceText);
        }
        // The year label comes from the ChallengeStarter week start of selectedDate, not from the
        // Sunday shown in the range.
        String year = Integer.toString(DateUtils.getYear(new Date(baseTime)));
        yearText.setText(year);
    }

    public final void loadRankings() {
        // The old week's rows are cleared before the request so that they never appear under the
        // new period.
        rankings.clear();
        historyAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        final Date requestedDate = this.selectedDate;
        CmsApi.getWeeklyWalkCountRankings(this, this.selectedDate, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                // A response for a week that is no longer selected is dropped.
                if (requestedDate != selectedDate) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // A 599 status opens the maintenance screen; any other failure, including a body
                // that does not parse, falls through to the network error dialog.
                if (CmsApi.isStatus599(httpResponse)) {
                    MaintenanceModeActivity.launch(WalkingRankingActivity.this);
                    return;
                } else if (httpResponse.isSuccess()) {
                    MWMyRankData[] array = MWMyRankData.fromJson(httpResponse.getBodyText());
                    if (array != null) {
                        rankings.clear();
                        rankings.addAll(Arrays.asList(array));
                        historyAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(WalkingRankingActivity.this);
                builder.setMessage(R.string.err_network_data);
                builder.setPositiveButton(R.string.btn_close);
                builder.show();
            }
        }, true);
    }

    public final void bindSummary(MWRankingData mwRankData) {
        if (mwRankData != null) {
            int total = mwRankData.getTotal();
            int prevTotal = mwRankData.getPrevTotal();
            // Only the size of totalDiff is shown, and the arrow carries its sign; for example,
            // 1200 against 1500 shows 300 with the down arrow.
            int totalDiff = total - prevTotal;

            int prevRank = mwRankData.getPrevRank();
            int rank = mwRankData.getRank();

            ViewUtils.setChildText(headerView, R.id.tv_weekly_total, Integer.toString(total));
            ViewUtils.setChildText(headerView, R.id.tv_weekly_total_than, Integer.toString(Math.abs(totalDiff)));
            ViewUtils.setChildText(headerView, R.id.tv_weekly_ranking, rank == 0 ? missingRankText : Integer.toString(rank));

            weeklyTotalArrow.setImageResource(totalDiff >= 0 ? R.mipmap.mw_toupper : R.mipmap.mw_tolower);
            // With no previous rank there is no difference to show, so the missing-rank label and
            // the up arrow are used.
            if (prevRank == 0) {
                ViewUtils.setChildText(headerView, R.id.tv_weekly_ranking_than, missingRankText);
                weeklyRankArrow.setImageResource(R.mipmap.mw_toupper);
            } else {
                // A smaller rank number is better, so prevRank minus rank is positive on
                // improvement: moving from 10 to 7 gives 3 with the up arrow.
                int rankDiff = prevRank - rank;
                ViewUtils.setChildText(headerView, R.id.tv_weekly_ranking_than, Integer.toString(Math.abs(rankDiff)));
                weeklyRankArrow.setImageResource(rankDiff >= 0 ? R.mipmap.mw_toupper : R.mipmap.mw_tolower);
            }
        } else {
            // Passing null resets the header to zeros and missing-rank labels and clears both
            // arrows; this happens before each weekly summary request.
            ViewUtils.setChildText(headerView, R.id.tv_weekly_total, "0");
            ViewUtils.setChildText(headerView, R.id.tv_weekly_total_than, "0");
            ViewUtils.setChildText(headerView, R.id.tv_weekly_ranking, missingRankText);
            ViewUtils.setChildText(headerView, R.id.tv_weekly_ranking_than, missingRankText);

            weeklyTotalArrow.setImageDrawable(null);
            weeklyRankArrow.setImageDrawable(null);
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int button, View checkConfirm) {
        if (requestCode == 800) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                finish();
            }
        }
    }
    /**
     * The value compared against startTime, and also the default passed when reading the
     * preference.
     */
    public static final int DEFAULT_VALUE = 0;
}
