/*
 * Runs the shop search screen inside a host activity: a bottom sheet holds a category selector
 * list, with a shop list below it. onMallChanged reloads categories through ShopCategoryCallback
 * when the mall id changes. A category click calls selectCategory, which saves the choice for each
 * mall and requests shops, favorites or facilities through ShopListCallback; that callback fills
 * the list with showShops. Scrolling to the end requests the next page while paginationLinks holds
 * one. The refreshing flag of swipeLayout is shared state that blocks category clicks and paging
 * while a request runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.BaseActivity;
import com.ellerel.aeonmall.xapp.InputTextActivity;
import com.ellerel.aeonmall.xapp.MyApplication;
import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import app.adapter.RegionAdapter;
import app.adapter.ShopListAdapter;
import app.item.ShopItem;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.text.Regex;

/**
 * ショップ検索パネル.
 */
public class ShopSearchPanel {

    public final Activity activity;
    public final Context context;
    public final MyApplication app;
    public final View rootView;

    public BottomSheetBehavior<?> bottomSheet;
    public RecyclerView selectorList;
    public SwipeRefreshLayout swipeLayout;
    /**
     * Rows shown by categoryAdapter; ShopCategoryCallback clears and refills this list.
     */
    public List<CategoryItem> categoryItems;
    public RegionAdapter categoryAdapter;
    public TextView keywordsText, noInformationText;
    public Button searchButton;
    public RecyclerView shopList;
    /**
     * Taken from the inflated list, so recyclerView must already have a layout manager for
     * showShops to scroll.
     */
    public RecyclerView.LayoutManager shopLayoutManager;
    /**
     * Replaced by a new adapter on each showShops call and null until the first list is shown, so
     * callers check it before clearing.
     */
    public ShopListAdapter shopAdapter;
    /** gear icon. */
    public View gearIcon = null;
    /** 読み込まれているショップの一覧. */
    public List<ShopItem> shops = new ArrayList<>();
    /** ページングのリンク. */
    public PaginationLinksData paginationLinks = null;
    /** 現在のモールデータ */
    public MallData mallData;
    /** モールIDキャッシュ */
    public int currentMallId = -1;

    /**
     * Finds every view in contentView and wires the listeners. The layout must contain the
     * no-information text, recyclerView, the bottom sheet, the v_separator button and lv_selector,
     * because they are used without null checks; hsv_selector is optional.
     */
    public ShopSearchPanel(final Activity activity, final View contentView) {
        this.context = this.activity = activity;
        this.rootView = contentView;
        app = (MyApplication) activity.getApplication();

        swipeLayout = rootView.findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(context, swipeLayout, null);
        View hsvSelector = rootView.findViewById(R.id.hsv_selector);
        if (hsvSelector != null) {
            // INVISIBLE hides the selector but keeps its space in the layout.
            hsvSelector.setVisibility(View.INVISIBLE);
        }
        keywordsText = rootView.findViewById(R.id.tv_keywords);
        noInformationText = rootView.findViewById(R.id.tv_no_information);
        noInformationText.setText(R.string.msg_no_shop);
        noInformationText.setVisibility(View.GONE);

        gearIcon = rootView.findViewById(R.id.iv_gear);

        // ショップリストを作成する
        shopList = rootView.findViewById(R.id.recyclerView);
        shopList.setHasFixedSize(true);
        shopLayoutManager = shopList.getLayoutManager();
        shopList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppHelper.animateRecyclerItems(recyclerView, gearIcon);

                // 自動的に追加ページを読み込む
                if (!recyclerView.canScrollVertically(1) && paginationLinks != null) {
                    // Reached only at the bottom of the list (canScrollVertically(1) is false)
                    // while links exist. A missing next URL or a running refresh stops here, so
                    // repeated scroll events during a load send no duplicate request.
                    String nextUrl = paginationLinks.getNextPage();
                    if (nextUrl == null || swipeLayout.isRefreshing()) return;

                    // Setting the flag before the request marks the load as running and makes
                    // category clicks return early until it is cleared.
                    swipeLayout.setRefreshing(true);
                    CmsApi.getUrl(context, nextUrl, new ShopAppendCallback(ShopSearchPanel.this), true);
                }
            }
        });

        // ボトムシート
        bottomSheet = BottomSheetBehavior.from(rootView.findViewById(R.id.v_bottom_sheet));
        bottomSheet.setHideable(true);
        // The sheet starts expanded, so the category selector is visible first.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        // トグルボタン
        searchButton = rootView.findViewById(R.id.v_separator);
        // The toggle button is the v_separator view, and its label is set here rather than in the
        // layout.
        searchButton.setText(R.string.lbl_search);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Any state other than expanded expands the sheet; the expanded state collapses
                // it.
                setBottomSheetExpanded(bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // カテゴリリストを作成する
        categoryItems = new ArrayList<>();
        // The row's CategoryItem comes from the view tag, and taps while a refresh runs are
        // dropped.
        categoryAdapter = new RegionAdapter(context, categoryItems, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (swipeLayout.isRefreshing()) {
                    return;
                }
                Object feature = v.getTag();
                if (feature instanceof CategoryItem) {
                    CategoryItem item = (CategoryItem) feature;
                    int categoryId = item.getId();
                    // -102 is the search row: it opens the text input screen with 344 and returns
                    // before the keywords or selection change.
                    if (categoryId == -102) {

                        // 検索
                        InputTextActivity.start(activity, 344);
                        return;
                    }

                    keywordsText.setVisibility(View.VISIBLE);
                    keywordsText.setText(item.getTitle());

                    // Tap logging needs a BaseActivity; other host activities skip it.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).logTapEvent("search_shop", "ショップ検索/絞込結果", item.getTitle());
                    }

                    // The -1 header row reaches here too, and selectCategory ignores it after the
                    // keyword text is set.
                    selectCategory(categoryId);
                }
            }
        });
        selectorList = rootView.findViewById(R.id.lv_selector);
        selectorList.setAdapter(categoryAdapter);
    }

    /**
     * モールが変更されたことを通知する
     * @param mall モール
     */
    public void onMallChanged(final MallData mall) {
        // mallData is always replaced, but the lists are cleared and categories reloaded only when
        // the id differs from currentMallId. Going from mall 3 to mall 5 reloads, while 5 to 5
        // keeps the shown shops and only resets the keywords and sheet. A null mall skips the
        // reload.
        mallData = mall;

        if (mallData != null) {
            if (mallData.getId() != currentMallId) {
                currentMallId = mallData.getId();

                // 表示中のショップを破棄
                if (shopAdapter != null) {
                    shopAdapter.clearItems();
                }

                // 表示中のカテゴリを破棄
                if (categoryAdapter.regions != null) {
                    int itemCount = categoryAdapter.regions.size();
                    if (itemCount >= 1) {
                        categoryAdapter.regions.clear();
                        // The count is read before clear so the adapter can be told exactly which
                        // range was removed.
                        categoryAdapter.notifyItemRangeRemoved(0, itemCount);
                    }
                }

                if (mallData != null) {
                    // カテゴリを取得する
                    swipeLayout.setRefreshing(true);
                    // ShopCategoryCallback stops this refresh when the response arrives.
                    CmsApi.getShopCategories(context, mallData.getId(), new ShopCategoryCallback(this), true);
                }
            }
        }

        // リセット
        setKeywords(null);
        // The sheet is expanded so the category list is in view after a mall change.
        setBottomSheetExpanded(true);
    }

    /** カテゴリ選択処理 */
    private void selectCategory(final int categoryId) {
        // The -1 header and a missing current mall do nothing.
        if (categoryId == -1) return;
        if (mallData == null) return;

        // Cleared so the scroll listener cannot load a page of the previous category while the new
        // one loads.
        paginationLinks = null;
        // Collapsing the sheet leaves the shop list in view.
        setBottomSheetExpanded(false);

        // モールの最終選択状態を保存しておく
        int mallId = mallData.getId();
        SparseIntArray categoryIds = new SparseIntArray();
        // Saved as a string set of "mallId<TAB>categoryId" entries under one key. While reading,
        // entries with fewer than two parts or non-numeric parts are skipped.
        Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("setting.mall.SHOP_CATEGORY", null);
        if (stringSet != null) {
            for (String entry : stringSet) {
                if (entry != null) {
                    String[] values = entry.split(Regex.Companion.escape("\t"));
                    if (values.length >= 2) {
                        try {
                            categoryIds.put(Integer.parseInt(values[0]), Integer.parseInt(values[1]));
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        }
        // append replaces any value already held for this mall id, so each mall keeps one saved
        // category: a saved {"3\t10"} with mall 3 choosing 12 is written back as {"3\t12"}.
        categoryIds.append(mallId, categoryId);
        HashSet<String> entries = new HashSet<>();
        for (int i = 0; i < categoryIds.size(); i++) {
            entries.add(categoryIds.keyAt(i) + "\t" + categoryIds.valueAt(i));
        }
        // A newly built set is stored, and apply writes it in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("setting.mall.SHOP_CATEGORY", entries).apply();

        noInformationText.setVisibility(View.GONE);
        if (shopAdapter != null) {
            // 表示中のショップをクリア
            shopAdapter.clearItems();
        }
        // ShopListCallback clears this flag, so further category taps are blocked until the list
        // arrives.
        swipeLayout.setRefreshing(true);

        ShopListCallback callback = new ShopListCallback(this, categoryId);
        // -100 and -101 are the favorite and facility rows built by ShopCategoryCallback; any
        // other id is sent to getShops as a shop category id.
        switch (categoryId) {
            case -100:

                // お気に入り
                CmsApi.getFavoriteShops(context, mallData.getId(), callback, true);
                break;

            case -101:

                // 施設
                CmsApi.getFacilities(context, mallData.getId(), callback, true);
                break;

            default:

                // ショップ
                CmsApi.getShops(context, mallData.getId(), categoryId, callback, true);
                break;
        }
    }

    /** キーワードテキストを設定する
     *
     * @param keywords キーワードテキスト.
     */
    public final void setKeywords(final String keywords) {
        // Null or empty keywords make the text INVISIBLE, which keeps its space in the layout.
        keywordsText.setVisibility(keywords != null && !keywords.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        keywordsText.setText(keywords);
    }

    /** ボトムシートを表示/隠す.
     * @param expanded true: すべて表示 / false: リストのみ表示
     */
    public final void setBottomSheetExpanded(final boolean expanded) {
        // After the state change, the selector list scrolls back to its first row when it uses a
        // LinearLayoutManager.
        bottomSheet.setState(expanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);

        // リストの先頭へスクロールする
        RecyclerView.LayoutManager lm = selectorList.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            lm.scrollToPosition(0);
        }
    }

    /** ショップをリストに表示する */
    public final void showShops(final ShopItem[] list, final int layoutResId) {
        // The shops list is reused: it is cleared and refilled, so a null or empty array shows an
        // empty list.
        shops.clear();
        if (list != null && list.length >= 1) {
            shops.addAll(Arrays.asList(list));
        }

        // A new adapter is built on every call with the given row layout, so facility and shop
        // rows can use different cells.
        shopAdapter = new ShopListAdapter(activity, layoutResId, shops, app.mallProperty.isShopNavigation());
        shopList.setAdapter(shopAdapter);
        shopAdapter.notifyDataSetChanged();

        // 先頭を飛ばしてリストを表示する
        if (shops.size() >= 2) {
            // With two or more items the list starts at index 1, so the first row sits above the
            // top. Five shops scroll to the second one, while a single shop stays at the top.
            shopLayoutManager.scrollToPosition(1);
        }
    }
}
