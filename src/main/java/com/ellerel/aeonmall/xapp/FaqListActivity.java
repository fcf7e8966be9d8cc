/*
 * Shows the frequently asked questions in a list, fetching them through CmsApi when a mall is
 * selected and letting the footer open the contact screen.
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
import app.ui.FaqCallback;

///
/// ＜よくあるご質問＞画面
///     収録画面
///         ・ FaqListActivity.java
///         ・ activity_faq.xml
///
public class FaqListActivity extends BaseActivity {

    /**
     * Cell layouts handed to InformationAdapter; their order and how an item chooses among them
     * are decided inside the adapter.
     */
    public static final int[] layoutIds = new int[] {
            R.layout.cell_faq_title,
            R.layout.cell_faq_note,
            R.layout.cell_faq_detail,
            R.layout.cell_faq_detail_image
    };

    // よくあるご質問リスト
    public List<InformationItem> items = new ArrayList<>();
    // スワイプビュー
    public SwipeRefreshLayout swipeLayout;
    // リストビュー
    public ListView faqList;
    // アダプタ
    public InformationAdapter adapter;
    // footerView
    public View footerView;


    ///
    /// Android イベント
    ///

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        this.items.clear();

        {
            final View view = findViewById(R.id.btn_close);
            if (view != null) {
                view.setVisibility(android.view.View.INVISIBLE);
            }
        }
        updateHeader(this);

        this.swipeLayout = findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        this.adapter = new InformationAdapter(this, layoutIds, this.items);
        this.faqList = findViewById(R.id.lv_info);
        // The footer is inflated here; the list shows it after the questions.
        this.footerView = getLayoutInflater().inflate(R.layout.cell_faq_footer, this.faqList, false);
        this.faqList.setAdapter(this.adapter);

        // The list is emptied and refreshed before the request, so without a mall the screen stays
        // empty and no spinner runs.
        this.items.clear();
        this.adapter.notifyDataSetChanged();

        if (app.mallData != null) {
            // The spinner shows the pending request; FaqCallback receives this activity to fill
            // items.
            this.swipeLayout.setRefreshing(true);
            CmsApi.getFaqs(this, new FaqCallback(this), true);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The footer tap is logged before the contact screen opens.
            case R.id.tv_faq_footer: // フッター お問い合わせ
                logTapEvent("tap_contact", "よくあるご質問", "お問い合わせ");
                ContactUsActivity.launch(this);
                break;

            default:
                super.onClick(view);
                break;
        }
    }
}
