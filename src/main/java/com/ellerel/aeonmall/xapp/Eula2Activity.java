/*
 * Shows the terms text in a screen with the back button hidden; the text starts empty with the
 * spinner on, and Eula2TermsCallback, given this activity, handles the fetched terms.
 */
package com.ellerel.aeonmall.xapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;

import app.ui.Eula2TermsCallback;

public class Eula2Activity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public TextView eulaText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula2);

        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            // INVISIBLE keeps the header's layout while removing the way back.
            backButton.setVisibility(View.INVISIBLE);
        }

        this.refreshLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, refreshLayout, null);

        this.eulaText = findViewById(R.id.tv_eula);
        // Cleared so nothing stale shows before the terms arrive.
        eulaText.setText(null);

        refreshLayout.setRefreshing(true);
        CmsApi.getTerms(this, new Eula2TermsCallback(this), true);
    }
}
