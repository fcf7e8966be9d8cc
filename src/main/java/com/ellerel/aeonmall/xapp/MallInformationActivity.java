/*
 * Lists mall information in a ListView through an InformationAdapter built over informationItems.
 * Without app.mallData the screen closes at once. Otherwise it starts the refresh spinner and
 * requests the mall's business-hour groups, passing a MallInformationCallback made with this
 * activity.
 */
package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.InformationItem;

import java.util.ArrayList;
import java.util.List;

import app.adapter.InformationAdapter;
import app.ui.MallInformationCallback;

public class MallInformationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SwipeRefreshLayout swipeLayout;

    public InformationAdapter informationAdapter;

    /**
     * The adapter holds this same list, so changes made to it appear after notifyDataSetChanged.
     */
    public List<InformationItem> informationItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // 初期化
        informationItems.clear();
        // Returns before any view is set up, so swipeLayout and informationAdapter stay null.
        if (app.mallData == null) {
            finish();
            return;
        }

        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) btnBack.setVisibility(View.VISIBLE);
        updateHeader(this);

        swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        informationAdapter = new InformationAdapter(this, informationItems);
        ListView lvInformations = findViewById(R.id.lv_info);
        lvInformations.setAdapter(informationAdapter);

        informationItems.clear();
        informationAdapter.notifyDataSetChanged();

        // 初期データ取得
        if (app.mallData != null) {
            swipeLayout.setRefreshing(true);
            CmsApi.getBusinessHourGroups(this, getMallId(), new MallInformationCallback(this), true);
        }
    }

}
