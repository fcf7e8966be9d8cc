/*
 * Shows mall search results for a keyword passed in by the caller. onCreate puts that keyword in
 * the field and runs the search at once, and each later tap on the search button runs it again. A
 * search sends the query to CmsApi and, when the reply succeeds and parses, replaces the malls
 * list that backs mallAdapter. Tapping a mall row uses the MallData stored as the view's tag to
 * request that mall's app settings, and WalkingMallSearchCallback receives the reply.
 */
package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.MallButtonAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.WalkingMallSearchCallback;

/**
 * モール検索画面
 */
public class WalkingMallSearchActivity extends BaseActivity {
    public EditText searchField;
    public ListView mallList;
    public SwipeRefreshLayout refreshLayout;

    public MallButtonAdapter mallAdapter;
    /**
     * The activity owns this backing list and hands it to mallAdapter; it is changed in place, so
     * the adapter shows new results after notifyDataSetChanged.
     */
    public final List<MallData> malls = new ArrayList<>();
    public String initialQuery;

    //region life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_mall_select2);
        initialQuery = getIntent().getStringExtra("extra.PARAM_1");
        refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);
        searchField = findViewById(R.id.et_search);
        searchField.setText(initialQuery);
        mallList = findViewById(R.id.lv_malls);
        mallAdapter = new MallButtonAdapter(this, malls);
        mallList.setAdapter(mallAdapter);
        // When the caller sent no keyword, searchMalls returns at once and the list stays empty.
        searchMalls(initialQuery);
    }

    //endregion

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_mall) {
            Object tag = view.getTag();
            // A row without a MallData tag is ignored and sends no request.
            if (tag instanceof MallData) {
                MallData selectedMall = (MallData) tag;
                int mallId = selectedMall.getId();
                refreshLayout.setRefreshing(true);
                CmsApi.getMobileAppSetting(this, mallId, new WalkingMallSearchCallback(this), true);
            }
        } else if (id == R.id.btn_search) {
            String query = searchField.getText().toString();
            if (!query.isEmpty()) {
                searchMalls(query);
            }
        } else {
            super.onClick(view);
        }
    }

    public final void searchMalls(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        // The spinner stays on and the search button stays disabled until the reply arrives.
        refreshLayout.setRefreshing(true);
        View searchButton = findViewById(R.id.btn_search);
        if (searchButton != null) {
            searchButton.setEnabled(false);
        }
        CmsApi.searchMalls(this, query, 9999, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                refreshLayout.setRefreshing(false);
                View searchButton = findViewById(R.id.btn_search);
                if (searchButton != null) {
                    searchButton.setEnabled(true);
                }
                // A 599 status opens the maintenance screen instead of touching the list.
                if (CmsApi.isStatus599(httpResponse)) {
                    MaintenanceModeActivity.launch(WalkingMallSearchActivity.this);
                    return;
                }
                if (httpResponse.isSuccess()) {
                    MallData[] results = MallData.parseMalls(httpResponse.getBodyText());
                    // A failed request or a body that does not parse leaves the previous results
                    // on screen.
                    if (results != null) {
                        malls.clear();
                        malls.addAll(Arrays.asList(results));
                        mallAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, true);
    }
}
