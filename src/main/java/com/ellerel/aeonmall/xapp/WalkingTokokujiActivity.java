/*
 * Top screen for the prize draw. A ListView's header page holds the draw button, the prize images
 * and two tabs that switch between acquisition history and win history. onCreate builds the list
 * with its header and footer, requests point info and the current prize, and selects the
 * acquisition tab; onResume requests the user profile again each time. Results arrive in app.ui
 * callback objects that are given this activity. ticketStatus (1 by default) decides what the draw
 * button does, and setLoading locks the tabs while a history request runs.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.HistoryItem;
import com.ellerel.aeonmall.xapp.models.MWTicketData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HistoryAdapter;
import jp.co.alnevan.waonpoint.wpsdk.WaonPointClient;
import app.ui.PrizeLoadCallback;
import app.ui.ProfileLoadCallback;
import app.ui.TicketHistoryCallback;
import app.ui.TokokujiHistoryCallback;
import app.ui.TokokujiTabListener;
import app.ui.WaonPointCallback;
import app.util.DialogHelper;
import app.util.ViewUtils;

/**
 * トコくじトップ画面
 */

public class WalkingTokokujiActivity extends BaseActivity implements DialogHelper.DialogListener {

    // ========================================
    // データ

    // トコくじチケットの状態
    public int ticketStatus = 1;
    public final MWTicketData[] ticketData = new MWTicketData[2];

    // 取得・当選履歴リスト
    public final List<HistoryItem> historyItems = new ArrayList<>();
    /**
     * Adapter over historyItems that also shows historyPage above the rows and historyFooter below
     * them.
     */
    public HistoryAdapter historyAdapter;


    // ========================================
    // 表示部品

    public SwipeRefreshLayout swipeLayout;
    public ListView historyList;
    public RadioGroup historyTabs;

    /**
     * Inflated header page placed at the top of the list; the draw button, tabs and images are
     * looked up inside it.
     */
    public View historyPage;
    public View historyFooter;

    public ImageView prizeImage;
    public ImageView mainImage;


    // ========================================
    // 変数

    public static final int DEFAULT_CODE = 0;

    /**
     * Request code for the registration prompt opened from the draw button.
     */
    private static final int REQ_MW_ATTENTION = 125;


    // ========================================
    // 履歴ページ処理

    @SuppressLint("NonConstantResourceId")
    public final void loadHistory(int id) {
        // Called with the checked tab's id. Each tab logs its tap, locks the tabs, starts the
        // spinner and requests its list from a callback. Any other id, including -1 when no tab is
        // checked, does nothing.
        switch (id) {
            case R.id.btn_get_history:
                logTapEvent("tap_tab", "\u5c65\u6b74", "\u53d6\u5f97\u5c65\u6b74");
                setLoading(true);
                CmsApi.getInstantWinTicketAcquisitionLogs(this, new TicketHistoryCallback(this), true);
                break;

            case R.id.btn_win_history:
                logTapEvent("tap_tab", "\u5c65\u6b74", "\u5f53\u9078\u5c65\u6b74");
                setLoading(true);
                CmsApi.getInstantWinDrawings(this, new TokokujiHistoryCallback(this), true);
                break;

            default:
                break;
        }
    }

    public final void showPrizeImage(String url) {
        // A null or empty url hides both images. Otherwise both are shown, but only mainImage is
        // loaded from the url.
        if (url == null || url.isEmpty()) {
            prizeImage.setVisibility(View.GONE);
            mainImage.setVisibility(View.GONE);

        } else {
            prizeImage.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.VISIBLE);
            CmsApi.loadImageCached(this, mainImage, url, true);
        }
    }


    // ========================================
    // ダイアログイベント処理

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View dialogView) {
        switch (requestCode) {
            case REQ_MW_ATTENTION:
                // The negative button only logs the tap; the positive button hands a fixed URI to
                // MainActivity.start.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    logTapEvent("tap_draw_tokokuji", "\u30c8\u30b3\u304f\u3058\u30c8\u30c3\u30d7",
                            "WAON\u767b\u9332\uff08\u672a\u8a8d\u8a3c\uff09");

                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    MainActivity.start(this, 0,
                            "aeonshoppingapp://waon_point", null, false);
                }
                break;
        }
    }


    // ========================================
    // ボタンクリックリスナの実装


    @Override
    public void onClick(View view) {
        DialogHelper.DialogBuilder builder;
        switch (view.getId()) {
            case R.id.btn_draw_tokokuji:
                // ticketStatus is shifted to start at 0. Status 1 shows the
                // msg_accessing_waon_point toast, 2 logs and opens the ticket screen, 3 shows the
                // registration prompt, and any other value does nothing.
                int status = ticketStatus - 1;
                switch (status) {
                    case 0:
                        Toast.makeText(this, R.string.msg_accessing_waon_point, Toast.LENGTH_SHORT)
                                .show();
                        break;

                    case 1:
                        logTapEvent("tap_draw_tokokuji", "\u30c8\u30b3\u304f\u3058\u30c8\u30c3\u30d7",
                                "\u6c17\u5408\u3092\u5165\u308c\u3066\u304f\u3058\u3092\u30bf\u30c3\u30d7");

                        // チケットを入れて気合を注入！
                        WalkingTokokujiTicketActivity.start(this, 0);
                        break;

                    case 2:
                        // WAON 登録を案内する
                        builder = new DialogHelper.DialogBuilder(this);
                        builder.requestCode = REQ_MW_ATTENTION;
                        builder.setMessage(R.string.msg_mw_entry_waon);
                        builder.setPositiveButton(R.string.btn_mw_waon);
                        builder.setNegativeButton(R.string.btn_mw_later);
                        builder.show();
                        break;
                }
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Tabs are disabled while loading, so a second history request cannot start from the tabs
     * until loading is turned off.
     */
    public final void setLoading(boolean loading) {
        ViewUtils.setEnabledRecursive(historyTabs, !loading);
        swipeLayout.setRefreshing(loading);
    }

    // ========================================
    // 画面ライフサイクル

    @Override
    public void onResume() {
        super.onResume();

        // ユーザーのデータをAPIで取得開始
        ProfileLoadCallback callback = new ProfileLoadCallback(this);
        // Runs on every resume, including the first after onCreate, so the profile is requested
        // again whenever the screen returns to the front.
        CmsApi.getSelf(this, callback, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_tokokuji);

        // 閉じるボタンは不要なので隠しておく
        View v = findViewById(R.id.btn_close);
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }

        // フォームの参照を保持
        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        // 履歴リストの初期化
        historyPage = getLayoutInflater().inflate(R.layout.page_walking_tokokuji, historyList, false);
        historyFooter = getLayoutInflater().inflate(R.layout.cell_history_footer, historyList, false);
        historyList = findViewById(R.id.lv_history);
        historyAdapter = new HistoryAdapter(this, historyItems);
        historyAdapter.headerView = historyPage;
        historyAdapter.footerView = historyFooter;
        historyList.setAdapter(historyAdapter);

        // 履歴リストのヘッダー部品を取得
        mainImage = historyPage.findViewById(R.id.iv_image);
        prizeImage = historyPage.findViewById(R.id.iv_prize);
        historyTabs = historyPage.findViewById(R.id.rg_history);
        historyTabs.setOnCheckedChangeListener(new TokokujiTabListener(this));

        // トコくじページの初期設定
        ViewUtils.setChildViewEnabled(historyPage, R.id.btn_draw_tokokuji, false);
        ViewUtils.setChildVisibility(historyPage, R.id.tv_count_gold, View.INVISIBLE);
        ViewUtils.setChildVisibility(historyPage, R.id.tv_count_silver, View.INVISIBLE);
        ViewUtils.setChildVisibility(historyPage, R.id.v_drawable_count, View.INVISIBLE);

        MyApplication app = (MyApplication) getApplication();
        WaonPointClient waonClient = app.getWaonClient();
        // Point info is requested only when the application holds a client.
        if (waonClient != null) {
            WaonPointCallback callback = new WaonPointCallback(this);
            waonClient.fetchPointInfo(callback);
        }

        // 履歴タブの初期選択と賞品画像の取得
        RadioButton tab = historyPage.findViewById(R.id.btn_get_history);
        // Checking the tab notifies the TokokujiTabListener registered above.
        tab.setChecked(true);
        // Both images stay hidden until showPrizeImage receives a url.
        showPrizeImage(null);
        CmsApi.getInstantWinsCurrent(this, new PrizeLoadCallback(this), true);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An existing instance receives new intents through start(); the history of the currently
        // checked tab is reloaded.
        loadHistory(historyTabs.getCheckedRadioButtonId());
    }


    // ========================================
    // ヘルパー

    public static void start(final Context context) {
        Intent intent = new Intent(context, WalkingTokokujiActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance and drops the screens above it, so
        // the instance gets onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
