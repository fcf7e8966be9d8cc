/*
 * Shows step counts for a chosen day, week, month or year as a bar chart, with total or average
 * steps, calories and distance under it. Each load method sets viewMode and resets the chart. It
 * then sets the prev/next buttons and the period header, locks navigation and requests data. The
 * callback unlocks navigation and calls showAverage and drawChart. navigate moves selectedDate by
 * one unit of the current viewMode, keeps it within minDate and today for the longer modes, and
 * reloads that mode. StepMarkerView reads viewMode and periodStart to label a tapped bar, so both
 * must match the chart on screen. onCreate must finish before any load, because it assigns the
 * chart, unitLabel, profile, colours and label arrays.
 */
package com.ellerel.aeonmall.xapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.ui.MyDataCallback;
import app.ui.MonthlyStepCountCallback;
import app.ui.WalkingApi;
import app.ui.WalkingDateSetListener;
import app.ui.WalkingTabCheckListener;
import app.ui.WeeklyStepCountCallback;
import app.util.ChallengeStarter;
import app.util.DateUtils;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ellerel.aeonmall.xapp.models.MWStepCountItem;
import com.ellerel.aeonmall.xapp.models.MWStepDailyData;
import com.ellerel.aeonmall.xapp.models.MWStepMonthlyData;
import com.ellerel.aeonmall.xapp.models.MWStepWeeklyData;
import com.ellerel.aeonmall.xapp.models.MWStepYearlyData;
import com.ellerel.aeonmall.xapp.models.ProfileData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalkingMyDataActivity extends BaseActivity {

    /**
     * Read from the START_TIME preference in onCreate. Zero makes onCreate finish the activity. In
     * day mode it sets where device step loading starts, and loadDay compares it with today.
     */
    public long startTime;
    /**
     * Read from the MIGRATED_TIME preference. loadDay uses it only to check whether it falls on
     * the same day as now and startTime.
     */
    public long migratedTime;
    /**
     * Set once in onCreate; loadDay and navigate read the clock again rather than using this
     * value.
     */
    public long now;
    /**
     * Earliest date in milliseconds that navigation and the date picker allow. onCreate parses it
     * from a fixed date string. When it is 0, navigate hides both arrows and does nothing else.
     */
    public long minDate;
    /**
     * Anchor of the shown period. Each load method derives its day, week, month or year from it,
     * and navigate and the date listener replace it.
     */
    public Date selectedDate;

    /**
     * viewMode is 0 until the first load. loadDay, loadWeek, loadMonth and loadYear set it to 1,
     * 2, 3 and 4. navigate's switch has no case for 0, so arrow taps before the first load only
     * clear or skip.
     */
    public static final int VIEW_MODE_NONE = 0;
    public int viewMode = VIEW_MODE_NONE;
    /**
     * Built in onCreate; showAverage relies on it for calories and distance, so showAverage must
     * not run before onCreate.
     */
    public ProfileData profile;

    /**
     * Bound in onCreate; drawChart and resetChart clear and refill it on each load.
     */
    public CombinedChart chart;

    /**
     * Resolved once in onCreate so drawChart can colour bars, line segments, value text and the
     * goal line without looking up resources again.
     */
    public int colorBlack;
    public int colorPurple;
    public int colorGreen;
    public int colorBlue;
    /**
     * Text drawn next to the goal limit line on the right axis.
     */
    public String limitLineLabel;

    /**
     * Cleared by resetChart and set by each successful load to the unit string of the bars: hour,
     * day or month.
     */
    public TextView unitLabel;
    /**
     * First day of the shown week or month. Only loadWeek and loadMonth set it, and the marker
     * adds the bar index in days to it. Day and year labels do not use it.
     */
    public Date periodStart;

    /**
     * Popup drawn over the highlighted bar. Its text depends on the current viewMode and on the
     * value of the touched stack segment.
     */
    public class StepMarkerView extends MarkerView {

        public TextView labelView;

        /**
         * Inflates the marker layout. If the layout has no tv_marker view, labelView stays null
         * and refreshContent only calls super.
         */
        public StepMarkerView(final Context context) {
            super(context, R.layout.custom_marker_view);

            labelView = findViewById(R.id.tv_marker);
        }

        /**
         * Mode 1 shows the bar index as the hour. Modes 2 and 3 turn the index into a date, for
         * example index 3 with periodStart on the 1st gives the 4th. Mode 4 shows index + 1, so
         * bar 0 reads as month 1. A value of 0 or less, or mode 0, hides the label rather than
         * showing an empty one.
         */
        @Override
        public void refreshContent(final Entry e, final Highlight highlight) {

            if (labelView != null) {
                WalkingMyDataActivity activity = WalkingMyDataActivity.this;

                int index = (int) e.getX();
                int value = activity.getEntryValue(e, highlight);

                String label = null;
                if (value > 0) {
                    switch (activity.viewMode) {
                        case 1:
                            label = activity.getString(R.string.marker_mw_day, index, value);
                            break;

                        case 2:
                        case 3:
                            Date date = DateUtils.addDays(activity.periodStart, index);
                            String df = DateUtils.formatDate(activity, R.string.df_mw_date, date);

                            label = activity.getString(R.string.marker_mw_month, df, value);
                            break;

                        case 4:
                            label = activity.getString(R.string.marker_mw_year, index + 1, value);
                            break;
                    }
                }

                if (label != null) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(label);

                } else {
                    labelView.setVisibility(View.INVISIBLE);
                }
            }
            // Called after the text changes so the base class can measure and lay out the marker
            // with its new content.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts by minus half the width and minus the full height, so the marker is centred
            // horizontally and its bottom edge sits on the touched point.
            return new MPPointF(-(getWidth() * 0.5f), -getHeight());
        }
    }

    /**
     * Bars from drawChart's goal mode are stacked, with stack 0 holding the invisible running
     * total. Only the highlighted stack's own value is returned. Example: yVals {3000, 0, 6000}
     * touched on stack 2 returns 6000; a touch on stack 0 or out of range returns 0. Plain bars
     * and other entries return their y. The float is cut to an int toward zero.
     */
    public final int getEntryValue(final Entry e, final Highlight h) {

        float value;

        if (e instanceof BarEntry) {
            float[] yVals = ((BarEntry) e).getYVals();
            boolean stack = yVals != null;

            if (stack) {
                int stackIndex = h.getStackIndex();
                // 0番目のスタックは空なのでチェックしない
                if (stackIndex < 1 || stackIndex >= yVals.length) {
                    return 0;
                }
                value = yVals[h.getStackIndex()];

            } else {
                value = e.getY();
            }
        } else {
            value = e.getY();
        }

        return (int) value;
    }

    /**
     * Puts the chart into an empty state before a request. loading chooses between the loading
     * message and no text, and showAverage(-1) blanks all three figure views.
     */
    public final void resetChart(final boolean loading) {

        unitLabel.setText(null);

        chart.clear();
        chart.setNoDataText(loading ? getString(R.string.msg_accessing_data) : "");

        showAverage(-1);
    }

    /**
     * A non-negative avg fills the average, calorie and distance views from profile. A negative
     * avg clears all three. Callers pass -1 to clear, the daily total in day mode, or the server
     * average in the other modes.
     */
    public final void showAverage(final int avg) {

        if (avg >= 0) {
            View v = findViewById(R.id.tv_average);
            if (v instanceof TextView) ((TextView) v).setText(Integer.toString(avg));

            // Calories are rounded to the nearest int, and a negative result is shown as 0.
            int calorie = Math.round(profile.calculateCalories(avg));
            v = findViewById(R.id.tv_calorie);
            if (v instanceof TextView) ((TextView) v).setText(calorie >= 0 ? Integer.toString(calorie) : "0");

            // calculateHeightOffset is divided by 100000 and shown with three decimals. A negative result
            // shows 0.0.
            float dist = profile.calculateHeightOffset(avg) / 100000.0F;
            v = findViewById(R.id.tv_distance);
            if (v instanceof TextView) {
                ((TextView) v).setText(dist >= 0 ? String.format(Locale.getDefault(), "%.3f", dist) : "0.0");
            }

        } else {
            View v = findViewById(R.id.tv_average);
            if (v instanceof TextView) ((TextView) v).setText(null);
            v = findViewById(R.id.tv_calorie);
            if (v instanceof TextView) ((TextView) v).setText(null);
            v = findViewById(R.id.tv_distance);
            if (v instanceof TextView) ((TextView) v).setText(null);
        }
    }

    /**
     * forward is true for next and false for prev. Bounds are taken at day start: min from minDate
     * and max from the current time.
     */
    public final void navigate(final boolean forward) {
        if (minDate == 0) {
            View v = findViewById(R.id.btn_next);
            if (v != null) v.setVisibility(View.INVISIBLE);
            v = findViewById(R.id.btn_prev);
            if (v != null) v.setVisibility(View.INVISIBLE);
            return;
        }

        long min = ChallengeStarter.toDayStart(minDate);
        long max = ChallengeStarter.toDayStart(System.currentTimeMillis());

        switch (viewMode) {
            // Day mode steps one day without clamping. loadDay hides next when the day is at or
            // after today, and hides prev when it is at or before minDate.
            case 1:
                selectedDate = DateUtils.addDays(selectedDate, forward ? 1 : -1);
                loadDay();
                break;
            // Week mode moves 7 days, then clamps. Example: a date 3 days after min moved back 7
            // days ends up before min, so it becomes min itself.
            case 2:
                selectedDate = DateUtils.addDays(selectedDate, forward ? 7 : -7);
                if (selectedDate.getTime() < min) {
                    selectedDate = new Date(min);
                }
                if (selectedDate.getTime() > max) {
                    selectedDate = new Date(max);
                }
                loadWeek();
                break;
            // Month mode moves one calendar month through ChallengeStarter.addMonths, then clamps
            // to the same day-start bounds as the week case.
            case 3:
                selectedDate = ChallengeStarter.addMonths(selectedDate, forward ? 1 : -1);
                if (selectedDate.getTime() < min) {
                    selectedDate = new Date(min);
                }
                if (selectedDate.getTime() > max) {
                    selectedDate = new Date(max);
                }
                loadMonth();
                break;
            case 4:
                Date date = selectedDate;
                Date nextDate;
                if (date == null) {
                    nextDate = null;
                } else {
                    // The year is added with a Calendar set to ChallengeStarter.TIME_ZONE, so the
                    // year boundary follows that zone, not the device default.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(ChallengeStarter.TIME_ZONE);
                    calendar.setTime(date);
                    calendar.add(Calendar.YEAR, forward ? 1 : -1);
                    nextDate = calendar.getTime();
                }
                selectedDate = nextDate;
                if (selectedDate.getTime() < min) {
                    selectedDate = new Date(min);
                }
                if (selectedDate.getTime() > max) {
                    selectedDate = new Date(max);
                }
                loadYear();
                break;
        }
    }

    /**
     * Locks or unlocks both arrows and everything inside the mode radio group, so no second load
     * or mode switch starts while a request is in flight. Load methods pass false before
     * requesting, and each callback shown here passes true again.
     */
    public final void setNavEnabled(final boolean enabled) {
        View v = findViewById(R.id.btn_next);
        if (v != null) v.setEnabled(enabled);
        v = findViewById(R.id.btn_prev);
        if (v != null) v.setEnabled(enabled);
        v = findViewById(R.id.rg_chart);
        if (v != null) ViewUtils.setEnabledRecursive(v, enabled);
    }


    /**
     * Replaces the chart content. Null counts leave it empty. drawGoalBar selects the cumulative
     * staircase used in day mode; otherwise each count is drawn as its own bar. goal sets the bar
     * colours, the limit line and the minimum y range.
     */
    public final void drawChart(final int[] counts, final int goal, final String[] labels, final boolean drawGoalBar) {

        chart.clear();

        if (counts == null) {
            return;
        }

        CombinedData combinedData = new CombinedData();

        BarDataSet barDataSet;

        if (drawGoalBar) {
            // Finds the last slot with a positive count, so trailing empty hours add no bars. If
            // every count is 0, lastIndex ends at -1 and no bars are added.
            int lastIndex = counts.length - 1;
            for (; lastIndex >= 0; --lastIndex) {
                if (counts[lastIndex] > 0) break;
            }
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            int colorCount = 3;

            // stack 0 holds the running total; the count goes to stack 1 below the goal, stack 2 once reached
            int sum = 0;
            // Example with goal 8000 and counts {3000, 6000}: bar 0 is {0, 3000, 0}, because the
            // sum 3000 is below goal. Bar 1 is {3000, 0, 6000}, because the sum 9000 reaches goal,
            // so it floats from 3000 to 9000 in the second colour.
            for (int i = 0; i <= lastIndex; ++i) {
                float[] yVal = new float[colorCount];
                yVal[0] = sum;
                yVal[1] = 0;
                yVal[2] = 0;
                sum += counts[i];
                yVal[sum >= goal ? 2 : 1] = counts[i];
                yVals1.add(new BarEntry(i, yVal));
            }
            barDataSet = new BarDataSet(yVals1, "");

            // Colour 0 is fully transparent, so stack 0 only lifts each bar to the running total.
            barDataSet.setColors(0, colorGreen, colorPurple);

            LineDataSet lineDataSet;

            // ------------------------------------------------------- LineChart
            List<BarEntry> barEntries = barDataSet.getValues();

            {
                List<Entry> values = new ArrayList<>();
                List<Integer> colors = new ArrayList<>();

                // A stacked BarEntry's y is the sum of its stacks, which is the running total at
                // the bar top. Each segment starts at x - 0.32, half the 0.64 bar width, so it
                // runs from this bar's left edge to the next bar's left edge. The line set gives
                // each segment the colour of its starting point, so the colour-0 points make the
                // hop up to the next step invisible.
                if (barEntries != null) {

                    // a short step from each bar top towards the next bar; the second point is transparent
                    for (int i = 0; i <= barEntries.size() - 2; i++) {
                        BarEntry barEntry = barEntries.get(i);
                        float x = barEntry.getX() - 0.32f;
                        float y = barEntry.getY();

                        values.add(new Entry(x, y));
                        colors.add(y >= goal ? colorPurple : colorGreen);
                        values.add(new Entry(x + 1f, y));
                        colors.add(0);
                    }
                }

                lineDataSet = new LineDataSet(values, "");
                lineDataSet.setColors(colors);
                lineDataSet.setLineWidth(0.3f);
                lineDataSet.setDrawValues(false);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setHighlightEnabled(false);
            }

            {
                LineData lineData = new LineData(lineDataSet);

                combinedData.setData(lineData);
            }

        } else {
            // Non-cumulative mode draws one bar per slot, including zeros, and colours a bar
            // purple once its own count reaches goal.
            int size = counts.length;

            int[] colors = new int[size];

            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
                yVals1.add(new BarEntry(i, counts[i]));
                colors[i] = counts[i] >= goal ? colorPurple : colorGreen;
            }
            barDataSet = new BarDataSet(yVals1, "");
            barDataSet.setColors(colors);
        }

        barDataSet.setValueTextColor(colorBlack);
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);

        BarData barData = new BarData(barDataSet);

        float barWidth = 0.64f;
        barData.setBarWidth(barWidth);

        combinedData.setData(barData);

        chart.setData(combinedData);

        // The x range runs from -0.4 to the last slot + 0.4, so 0.64-wide bars have a margin on
        // both ends. It uses counts.length, so trimmed trailing hours still keep all slots on the
        // axis.
        float endValue = (counts.length - 1) + 0.4f;
        // The y maximum is at least 1.25 × goal. With goal 8000 the axis reaches 10000 or more, so
        // the goal line sits at most at 80% of the height.
        float maxValue = Math.max(barDataSet.getYMax(), 1.25f * goal);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(-0.4f);
        xAxis.setAxisMaximum(endValue);
        if (labels != null) {
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            // The label count is kept between 2 and 25. A 24-entry hour array keeps 24, and a
            // longer array is cut to 25 shown labels.
            int labelCount = labels.length;
            if (labelCount > 25) labelCount = 25;
            if (labelCount < 2) labelCount = 2;
            xAxis.setLabelCount(labelCount);

            xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        }

        // Data sets plot against the left axis by default, and the goal line is added to the right
        // axis. Both axes get the same 0..maxValue range so the line lines up with the bars.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maxValue);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setTextSize(11f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(maxValue);

        rightAxis.setMinWidth(43);

        LimitLine integerLimitLine = new LimitLine((float) goal, limitLineLabel);
        integerLimitLine.setLineColor(colorBlue);
        integerLimitLine.setLineWidth(2);

        rightAxis.removeAllLimitLines();
        rightAxis.addLimitLine(integerLimitLine);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        Description desc = chart.getDescription();
        desc.setText("");

        chart.setDescription(desc);

        // fitScreen resets any zoom from an earlier draw. Only horizontal zoom is then allowed, up
        // to 3×, with double-tap zoom off.
        chart.fitScreen();

        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(true);
        chart.getViewPortHandler().setMaximumScaleX(3.0F);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawBorders(false);

        chart.setDrawValueAboveBar(true);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // A new marker is attached on each draw, so it always refers to this activity's current
        // viewMode and periodStart.
        StepMarkerView mv = new StepMarkerView(this);
        chart.setMarker(mv);

        chart.invalidate();
    }


    /**
     * Shows 24 hourly buckets for selectedDate, which is expected to be a day start. The average
     * row is hidden in this mode, and the figures show the day's total, not an average.
     */
    public final void loadDay() {
        viewMode = 1;

        resetChart(true);

        long now = System.currentTimeMillis();
        long today = ChallengeStarter.toDayStart(now);
        long selectedDay = selectedDate.getTime();

        boolean afterToday = selectedDay >= today;
        View v = findViewById(R.id.btn_next);
        if (v != null) v.setVisibility(afterToday ? View.INVISIBLE : View.VISIBLE);

        boolean beforeMin = selectedDay <= minDate;
        v = findViewById(R.id.btn_prev);
        if (v != null) v.setVisibility(beforeMin ? View.INVISIBLE : View.VISIBLE);

        Spanned period = AppHelper.formatDateHeader(selectedDate.getTime());

        v = findViewById(R.id.tv_mw_period);
        if (v instanceof TextView) ((TextView) v).setText(period);

        View row = findViewById(R.id.row_average);
        if (row != null) row.setVisibility(View.GONE);

        // When the selected day, startTime and migratedTime all fall on today, data comes from the
        // walking API starting at startTime through MyDataCallback instead of the branches below.
        if (ChallengeStarter.isSameDay(now, selectedDay) &&
            ChallengeStarter.isSameDay(now, startTime) &&
            ChallengeStarter.isSameDay(now, migratedTime)) {
            setNavEnabled(false);

            WalkingApi.loadDailyMallWalking(this,
                    new Date(startTime), new MyDataCallback(this, migratedTime, startTime));

        } else {
            setNavEnabled(false);

            long storedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.STORED_TIME", 0);

            // Device hourly steps are used only if startTime is set and the selected day is on or
            // after both the startTime day and the STORED_TIME day. Otherwise the server's daily
            // data is requested for selectedDate.
            if (startTime > 0 &&
                ChallengeStarter.toDayStart(startTime) <= selectedDay &&
                ChallengeStarter.toDayStart(storedTime) <= selectedDay) {

                ChallengeStarter.StepCallback callback = new ChallengeStarter.StepCallback() {
                    @Override
                    public void onSuccess(MWStepCountItem[] stepItem) {

                        setNavEnabled(true);

                        chart.setNoDataText("");

                        if (stepItem != null) {
                            // Each item goes into the bucket for the hour of its start date.
                            // Example: an item that ends on startTime's day with count 500, when
                            // getStartHour returns 120, is reduced to 380. The value is subtracted
                            // only when it is non-negative and not larger than the count.
                            int[] stepCounts = new int[24];
                            int sum = 0;
                            for (MWStepCountItem item : stepItem) {
                                int hour = DateUtils.getCalendarField(item.getStartDate(), Calendar.HOUR_OF_DAY);
                                int count = item.getCount();

                                if (ChallengeStarter.isSameDay(item.getEnd(), startTime)) {
                                    int beginHour = SettingsStore.getStartHour(WalkingMyDataActivity.this);
                                    if (beginHour >= 0 && (count >= beginHour)) {
                                        count -= beginHour;
                                    }
                                }

                                stepCounts[hour] = count;

                                sum += count;
                            }

                            unitLabel.setText(R.string.btn_hour);

                            showAverage(sum);

                            // The day total goes to showAverage, and the hourly counts are drawn
                            // as a cumulative staircase against a goal of 8000.
                            drawChart(stepCounts, 8000, hourLabels, true);

                        } else {
                            Toast.makeText(WalkingMyDataActivity.this, R.string.err_api, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                        setNavEnabled(true);

                        String msg = getString(R.string.err_google_fit_fmt, e.getMessage());
                        Toast.makeText(WalkingMyDataActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                };

                // Loading starts at the later of the selected day start and startTime, so steps
                // from before startTime on that day are not requested.
                ChallengeStarter.loadHourlySteps(this, Math.max(ChallengeStarter.toDayStart(selectedDate.getTime()), startTime), callback);

            } else {

                HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
                    @Override
                    public void onResponse(final HttpResponse response) {

                        setNavEnabled(true);

                        chart.setNoDataText("");

                        if (response.isSuccess()) {
                            // A body that fromJson cannot turn into a model leaves the chart empty
                            // with no toast. Navigation is unlocked before that check.
                            MWStepDailyData model = MWStepDailyData.fromJson(response.getBodyText());
                            if (model != null) {
                                unitLabel.setText(R.string.btn_hour);

                                showAverage(model.getTotal());

                                drawChart(model.getStepCounts(), 8000, hourLabels, true);
                            }
                        } else {
                            Toast.makeText(WalkingMyDataActivity.this, R.string.err_api, Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                WalkingApi.loadDailyMallWalking(this, selectedDate, callback);
            }
        }
    }

    /**
     * Shows one bar per day of the week that contains selectedDate. The server's weekly data is
     * used as is when it is old enough; otherwise it is merged with device steps.
     */
    public final void loadWeek() {
        viewMode = 2;

        resetChart(true);

        long minWeek = ChallengeStarter.toWeekStart(minDate);

        long curWeek = ChallengeStarter.toWeekStart(System.currentTimeMillis());

        long selectedWeek = ChallengeStarter.toWeekStart(selectedDate.getTime());

        // The marker adds the bar index in days to periodStart, so it must be the same week start
        // that the bars are counted from.
        periodStart = new Date(selectedWeek);

        boolean afterMax = selectedWeek >= curWeek;
        View v = findViewById(R.id.btn_next);
        if (v != null) v.setVisibility(afterMax ? View.INVISIBLE : View.VISIBLE);

        boolean beforeMin = selectedWeek <= minWeek;
        v = findViewById(R.id.btn_prev);
        if (v != null) v.setVisibility(beforeMin ? View.INVISIBLE : View.VISIBLE);

        // The header start date moves back to day 1 of Calendar.DAY_OF_WEEK (Sunday). Example: a
        // Wednesday (4) moves back 3 days. Sunday (1) stays, and date2 is six days later.
        Date date1 = new Date(selectedDate.getTime());
        int weekday = DateUtils.getCalendarField(date1, Calendar.DAY_OF_WEEK);
        if (weekday >= 2) {
            date1 = DateUtils.addDays(date1, -(weekday - 1));
        }
        Date date2 = DateUtils.addDays(date1, 6);

        SimpleDateFormat sdf = new SimpleDateFormat("'\u3000<small>'yyyy'</small> <big> 'M/d'</big><small>\uff08'E'\uff09</small>'", Locale.getDefault());
        String text = sdf.format(date1.getTime());

        sdf = new SimpleDateFormat("'<small>\uff5e</small><big> 'd'</big><small>\uff08'E'\uff09</small>'", Locale.getDefault());
        Spanned period = ViewUtils.fromHtml(text + sdf.format(date2.getTime()));

        v = findViewById(R.id.tv_mw_period);
        if (v instanceof TextView) ((TextView) v).setText(period);

        View row = findViewById(R.id.row_average);
        if (row != null) row.setVisibility(View.VISIBLE);

        setNavEnabled(false);

        long storedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.STORED_TIME", 0);

        // Cached server totals are accepted only when the whole week, selectedDate + 7 days, ends
        // before STORED_TIME.
        boolean acceptCache = DateUtils.addDays(selectedDate, 7).getTime() < storedTime;

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(final HttpResponse response) {

                setNavEnabled(true);

                chart.setNoDataText("");

                if (response.isSuccess()) {
                    String data = response.getBodyText();

                    MWStepWeeklyData model = null;
                    if (data != null && !data.isEmpty()) {
                        try {
                            model = new Gson().fromJson(data, MWStepWeeklyData.class);
                        } catch (JsonSyntaxException e) {
                            // do nothing;
                        }
                    }

                    if (model != null) {
                        if (acceptCache) {
                            unitLabel.setText(R.string.btn_day);
                            showAverage(model.getAverage());

                            drawChart(model.getDayTotals(), 8000, weekLabels, false);

                        } else {
                            // Days not covered by the cache go to WeeklyStepCountCallback together
                            // with the server totals. The device range starts at the day start of
                            // the later of week start and STORED_TIME, raised to START_TIME. It
                            // ends at the next week start or now, whichever comes first.
                            // Navigation is locked again for this second load.
                            int[] dayTotals = model.getDayTotals();

                            long start = Math.max(selectedWeek, storedTime);
                            long startTime = ChallengeStarter.toDayStart(start);
                            startTime = Math.max(startTime, android.preference.PreferenceManager.getDefaultSharedPreferences(WalkingMyDataActivity.this).getLong("walking.time.START_TIME", 0));
                            long endTime = DateUtils.addDays(new Date(ChallengeStarter.toWeekStart(start)), 7).getTime();
                            endTime = Math.min(System.currentTimeMillis(), endTime);

                            WeeklyStepCountCallback stepsListener = new WeeklyStepCountCallback(WalkingMyDataActivity.this, dayTotals);

                            setNavEnabled(false);
                            ChallengeStarter.loadStepsRange(WalkingMyDataActivity.this, startTime, endTime, stepsListener);
                        }
                    }
                } else {
                    Toast.makeText(WalkingMyDataActivity.this, R.string.err_api, Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, String> headers = WalkingApi.buildHeaders(this);

        // The week is requested by the selected day, formatted by WalkingApi.formatDay. The
        // request uses method 0 with the API headers added as params and no files.
        String url = WalkingApi.API_URL + "/week/" + WalkingApi.formatDay(selectedDate);

        HttpRequest httpRequest = new HttpRequest(0, url, callback);
        httpRequest.addParams(headers);
        httpRequest.execute(new File[0]);
    }

    /**
     * Shows one bar per day of the month of selectedDate. It uses the same cache-or-merge rule as
     * loadWeek, cutting on month boundaries.
     */
    public final void loadMonth() {
        viewMode = 3;

        resetChart(true);

        long minMonth = ChallengeStarter.toMonthStart(minDate);

        long curMonth = ChallengeStarter.toMonthStart(System.currentTimeMillis());

        long selectedMonth = ChallengeStarter.toMonthStart(selectedDate.getTime());

        // Month start is used as the marker's base date, so bar index 0 is labelled as the 1st.
        periodStart = new Date(selectedMonth);

        boolean afterMax = selectedMonth >= curMonth;
        View v = findViewById(R.id.btn_next);
        if (v != null) v.setVisibility(afterMax ? View.INVISIBLE : View.VISIBLE);

        boolean beforeMin = selectedMonth <= minMonth;
        v = findViewById(R.id.btn_prev);
        if (v != null) v.setVisibility(beforeMin ? View.INVISIBLE : View.VISIBLE);

        long time = selectedDate.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("'<small>'yyyy'</small> <big> 'M'</big>'", Locale.getDefault());
        Spanned period = ViewUtils.fromHtml(sdf.format(new Date(time)));

        v = findViewById(R.id.tv_mw_period);
        if (v instanceof TextView) ((TextView) v).setText(period);

        View row = findViewById(R.id.row_average);
        if (row != null) row.setVisibility(View.VISIBLE);

        setNavEnabled(false);

        long storedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.STORED_TIME", 0);

        // The server month is used as is only when the date one month after selectedDate is
        // earlier than STORED_TIME.
        boolean acceptCache = ChallengeStarter.addMonths(selectedDate, 1).getTime() < storedTime;

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(final HttpResponse response) {

                setNavEnabled(true);

                chart.setNoDataText("");

                if (response.isSuccess()) {
                    String data = response.getBodyText();

                    MWStepMonthlyData model = null;
                    if (data != null && !data.isEmpty()) {
                        try {
                            model = new Gson().fromJson(data, MWStepMonthlyData.class);
                        } catch (JsonSyntaxException e) {
                            // do nothing;
                        }
                    }

                    if (model != null) {
                        if (acceptCache) {
                            unitLabel.setText(R.string.btn_day);
                            showAverage(model.getAverage());

                            drawChart(model.getDayTotals(), 8000, dayLabels, false);

                        } else {
                            int[] dayTotals = model.getDayTotals();

                            // Device steps start at the later of the month start and STORED_TIME,
                            // but not before the day of START_TIME.
                            // They end at the next month's start or at now, whichever is earlier.
                            long start = Math.max(selectedMonth, storedTime);
                            long startTime = ChallengeStarter.toDayStart(start);
                            startTime = Math.max(startTime, ChallengeStarter.toDayStart(android.preference.PreferenceManager.getDefaultSharedPreferences(WalkingMyDataActivity.this).getLong("walking.time.START_TIME", 0)));
                            long endTime = ChallengeStarter.addMonths(new Date(ChallengeStarter.toMonthStart(start)), 1).getTime();
                            endTime = Math.min(System.currentTimeMillis(), endTime);

                            // Unlike the week path, navigation is not locked again here before the
                            // device step load.
                            MonthlyStepCountCallback stepsListener = new MonthlyStepCountCallback(WalkingMyDataActivity.this, dayTotals);
                            ChallengeStarter.loadStepsRange(WalkingMyDataActivity.this, startTime, endTime, stepsListener);
                        }
                    }
                } else {
                    Toast.makeText(WalkingMyDataActivity.this, R.string.err_api, Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, String> headers = WalkingApi.buildHeaders(this);

        String url = WalkingApi.API_URL + "/month/" + WalkingApi.formatMonth(selectedDate);

        HttpRequest httpRequest = new HttpRequest(0, url, callback);
        httpRequest.addParams(headers);
        httpRequest.execute(new File[0]);
    }

    /**
     * Shows one bar per month of the year of selectedDate, from the server's monthly averages
     * only, with no device merge. Arrow visibility compares plain year numbers from minDate, now
     * and selectedDate.
     */
    public final void loadYear() {

        viewMode = 4;

        resetChart(true);

        int minYear = DateUtils.getYear(new Date(minDate));

        int curYear = DateUtils.getYear(new Date(System.currentTimeMillis()));

        int selectedYear = DateUtils.getYear(selectedDate);

        boolean afterMax = selectedYear >= curYear;
        View v = findViewById(R.id.btn_next);
        if (v != null) v.setVisibility(afterMax ? View.INVISIBLE : View.VISIBLE);

        boolean beforeMin = selectedYear <= minYear;
        v = findViewById(R.id.btn_prev);
        if (v != null) v.setVisibility(beforeMin ? View.INVISIBLE : View.VISIBLE);

        long time = selectedDate.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("'<big>'yyyy'</big>'", Locale.getDefault());
        Spanned period = ViewUtils.fromHtml(sdf.format(new Date(time)));

        v = findViewById(R.id.tv_mw_period);
        if (v instanceof TextView) ((TextView) v).setText(period);

        View row = findViewById(R.id.row_average);
        if (row != null) row.setVisibility(View.VISIBLE);

        setNavEnabled(false);

        int year = DateUtils.getYear(selectedDate);

        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(final HttpResponse response) {

                setNavEnabled(true);

                chart.setNoDataText("");

                if (response.isSuccess()) {
                    String data = response.getBodyText();
                    MWStepYearlyData model = null;
                    if (data != null && !data.isEmpty()) {
                        try {
                            model = new Gson().fromJson(data, MWStepYearlyData.class);
                        } catch (JsonSyntaxException e) {
                            // do nothing;
                        }
                    }

                    if (model != null) {
                        unitLabel.setText(R.string.btn_month);
                        showAverage(model.getAverage());

                        drawChart(model.getMonthlyAverages(), 8000, monthLabels, false);
                    }
                } else {
                    Toast.makeText(WalkingMyDataActivity.this, R.string.err_api, Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, String> headers = WalkingApi.buildHeaders(this);

        // The year goes into the URL as a plain integer, without a formatter.
        String url = WalkingApi.API_URL + "/year/" + year;

        HttpRequest httpRequest = new HttpRequest(0, url, callback);
        httpRequest.addParams(headers);
        httpRequest.execute(new File[0]);
    }

    /**
     * The calendar opens a date picker on selectedDate, limited to the range from min(minDate,
     * now) to now. The picked date goes to WalkingDateSetListener. The arrows call navigate, and
     * any other id goes to the base class.
     */
    @Override
    public void onClick(final View v) {

        int id = v.getId();
        switch (id) {
            case R.id.btn_calendar:
                logTapEvent("tap_calendar", "マイデータ", "カレンダー");

                long currentTime = System.currentTimeMillis();
                long earliest = Math.min(minDate, currentTime);

                DatePickerDialog dialog = new DatePickerDialog(
                        this,
                        R.style.AppTheme_DialogTheme,
                        new WalkingDateSetListener(this),
                        DateUtils.getYear(selectedDate),
                        DateUtils.getMonth(selectedDate),
                        DateUtils.getDayOfMonth(selectedDate)
                );
                dialog.getDatePicker().setMaxDate(currentTime);
                dialog.getDatePicker().setMinDate(earliest);
                dialog.show();
                break;

            case R.id.btn_next:
                navigate(true);
                break;

            case R.id.btn_prev:
                navigate(false);
                break;

            default:
                super.onClick(v);
        }
    }

    /**
     * Resources, preferences and views are read before the day tab is checked, so any load started
     * by that check already has chart, unitLabel, profile and the label arrays.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_walking_my_data);

        colorBlack = PermissionUtils.getColorCompat(this, R.color.aeon_black);
        colorPurple = PermissionUtils.getColorCompat(this, R.color.aeon_purple);
        colorGreen = PermissionUtils.getColorCompat(this, R.color.mw_green);
        colorBlue = PermissionUtils.getColorCompat(this, R.color.mw_blue);

        hourLabels = getResources().getStringArray(R.array.labels_hour);
        weekLabels = getResources().getStringArray(R.array.labels_week);
        dayLabels = getResources().getStringArray(R.array.labels_day);
        monthLabels = getResources().getStringArray(R.array.labels_month);

        limitLineLabel = getString(R.string.lbl_limit_line);

        startTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("walking.time.START_TIME", 0);
        migratedTime = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("setting.migration.MIGRATED_TIME", 0);

        now = System.currentTimeMillis();
        // The initial selection is today's day start, the form loadDay compares against.
        selectedDate = new Date(ChallengeStarter.toDayStart(now));
        minDate = DateUtils.parseDate("yyyy-MM-dd", "2020-11-01").getTime();

        profile = new ProfileData(this);

        View v = findViewById(R.id.btn_close);
        if (v != null) v.setVisibility(View.INVISIBLE);

        v = findViewById(R.id.tv_mw_period);
        if (v instanceof TextView) ((TextView) v).setText(null);

        // Fills the two count views through AppHelper.formatTicketCount with the fixed values 5
        // and 12.
        Spanned textGold = AppHelper.formatTicketCount(this, 5);

        v = findViewById(R.id.tv_count_gold);
        if (v instanceof TextView) ((TextView) v).setText(textGold);

        Spanned textSilver = AppHelper.formatTicketCount(this, 12);
        v = findViewById(R.id.tv_count_silver);
        if (v instanceof TextView) ((TextView) v).setText(textSilver);

        unitLabel = findViewById(R.id.tv_unit);

        ((RadioGroup) findViewById(R.id.rg_chart)).setOnCheckedChangeListener(new WalkingTabCheckListener(this));

        // chart must be assigned before the day button is checked below, since that check happens
        // after the group's listener is attached and so reaches the listener.
        chart = findViewById(R.id.bar_chart);

        ((RadioButton) findViewById(R.id.btn_day)).setChecked(true);

        // Without a START_TIME preference the activity closes. This happens after the full setup,
        // so the views are already initialised.
        if (startTime == 0) {
            finish();
        }
    }

    /**
     * Axis label arrays from resources, one per mode: hours for day, weekdays for week, days for
     * month and months for year. drawChart passes them to IndexAxisValueFormatter by bar index.
     */
    public String[] hourLabels;
    public String[] weekLabels;
    public String[] dayLabels;
    public String[] monthLabels;
}
