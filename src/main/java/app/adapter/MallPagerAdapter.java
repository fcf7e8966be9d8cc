/*
 * Supplies the pages of a mall screen pager, one per tab in tabTitleIds, and each tab's title
 * string id also serves as its view type. onCreateViewHolder builds each page controller the first
 * time its type is requested, hands it the current mallData and caches it in a field. Later
 * requests return the cached root view, and onBindViewHolder does nothing because the pages fill
 * themselves. setMallData pushes a new mall to every page built so far, while pages built later
 * read mallData when they are created. selectNewsTab, onPageSelected and reloadHomePage forward
 * actions to pages only when those pages exist.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CouponListPresenter;
import com.ellerel.aeonmall.xapp.HomeController;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;

import app.ui.CampaignListView;
import app.ui.EntertainmentListController;
import app.ui.MallInfoPanel;
import app.ui.MapViewController;
import app.ui.NewsListView;
import app.ui.ShopSearchPanel;

import java.util.Arrays;

public class MallPagerAdapter extends RecyclerView.Adapter {

    /**
     * The order here is the pager order: navi 0, shop 1, home 2, coupon 3, campaign 4,
     * entertainment 5, news 6.
     */
    public static final Integer[] tabTitleIds = new Integer[]{
            R.string.btn_mall_navi,
            R.string.lbl_shop,
            R.string.lbl_home,
            R.string.lbl_coupon,
            R.string.lbl_campaign,
            R.string.lbl_entertainment,
            R.string.lbl_news
    };
    /**
     * The index constants are looked up in tabTitleIds, so reordering the array moves them with
     * it; with the order above, homeTabIndex is 2 and newsTabIndex is 6.
     */
    public static final int naviTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.btn_mall_navi);
    public static final int shopTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_shop);
    public static final int homeTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_home);
    public static final int couponTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_coupon);
    public static final int campaignTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_campaign);
    public static final int entertainmentTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_entertainment);
    public static final int newsTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_news);
    public static final int guideTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_guide);
    public static final int myAppTabIndex = Arrays.asList(tabTitleIds).indexOf(R.string.lbl_my_app);

    public final Context context;
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * Titles are resolved once in the constructor, in the same order as tabTitleIds.
     */
    public final String[] tabTitles;

    /**
     * The mall given to pages as they are created; it stays null until setMallData is called.
     */
    public MallData mallData = null;
    public HomeController homePage = null;
    public MallInfoPanel mapPage = null;
    public ShopSearchPanel shopPage = null;
    public NewsListView newsPage = null;
    public CouponListPresenter couponPage = null;
    public CampaignListView campaignPage = null;
    public EntertainmentListController entertainmentPage = null;
    public MapViewController guidePage = null;
    public View appsPage = null;
    /**
     * The news tab that opens when the news page is created, recorded by selectNewsTab while that
     * page does not exist yet.
     */
    public int pendingNewsTab = 0;

    public boolean isCouponSecondTabSelected(int position) {
        // True only when position is the coupon tab, the coupon page has been built and its
        // btn_tab2 radio button is checked; an out-of-range position gives -1 and so false.
        return getTabId(position) == R.string.lbl_coupon && couponPage != null && couponPage.selectorGroup.getCheckedRadioButtonId() == R.id.btn_tab2;
    }

    public void reloadHomePage() {
        if (homePage != null) {
            homePage.loadFavoriteMalls();
        }
    }

    /**
     * Only the home and shop tabs react when the pager settles on them; the other tabs need no
     * action here.
     */
    public void onPageSelected(int position) {
        switch (getTabId(position)) {
            case R.string.lbl_home:
                if (homePage != null) {
                    homePage.showWaonId();
                    homePage.loadFavoriteMalls();
                    MallPropertyData property = homePage.mallProperty;
                    // contentsType is checked for null before it is unboxed in the comparison, and
                    // the timeline loads only for message content.
                    Integer contentsType = (property != null ? property.getContentsType() : null);
                    if (contentsType != null && contentsType == MallPropertyData.CONTENT_TYPE_MESSAGE) {
                        homePage.loadTimeline();
                    }
                }
                break;
            case R.string.lbl_shop:
                if (shopPage != null) {
                    AppHelper.animateRecyclerItems(shopPage.shopList, shopPage.gearIcon);
                }
                break;
        }
    }

    public void setMallData(MallData value) {
        // Stored first so that pages built after this call also get the new mall.
        mallData = value;
        if (homePage != null) {
            homePage.setMall(value);
        }
        if (mapPage != null) {
            mapPage.bind(value);
        }
        if (shopPage != null) {
            shopPage.onMallChanged(value);
        }
        // The same reset sequence runs when the coupon page is first built: new mall, no
        // categories, cleared selector tabs, refreshed adapter, forced reload.
        if (couponPage != null) {
            couponPage.mall = value;
            couponPage.categories = null;
            couponPage.clearSelectorTabs();
            couponPage.refreshAdapter();
            couponPage.reload(true);
        }
        if (campaignPage != null) {
            // mallData already equals value here, since it was assigned at the top of the method.
            campaignPage.mall = mallData;
            campaignPage.loadCampaigns();
        }
        if (entertainmentPage != null) {
            entertainmentPage.mall = mallData;
            entertainmentPage.reload();
        }
        if (newsPage != null) {
            newsPage.mall = value;
            newsPage.refreshCurrentTab();
        }
    }

    public void selectNewsTab(int tabIndex) {
        if (newsPage != null) {
            // 0 checks the event tab and 1 the shop news tab; other values do nothing while the
            // page exists.
            switch (tabIndex) {
                case 0:
                    newsPage.eventTabButton.setChecked(true);
                    break;
                case 1:
                    newsPage.shopNewsTabButton.setChecked(true);
                    break;
            }
        }
        else {
            // Any index is stored here and later passed to NewsListView's constructor when the
            // news page is created.
            pendingNewsTab = tabIndex;
        }
    }

    public MallPagerAdapter(Activity activity) {
        this.context = activity;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tabTitles = new String[tabTitleIds.length];
        for (int i = 0; i < tabTitleIds.length; i++) {
            tabTitles[i] = context.getString(tabTitleIds[i]);
        }
    }

    @Override
    public int getItemCount() {
        // Always seven pages, one for each entry in tabTitleIds.
        return tabTitleIds.length;
    }

    // The view type of a page is the string resource id of its tab title.
    @Override
    public int getItemViewType(int position) {
        int tabId = getTabId(position);
        // The -1 from an out-of-range position falls back to the home type.
        return tabId < 0 ? R.string.lbl_home : tabId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v;
        switch (viewType) {
            // default covers lbl_home and any unexpected type, so the home page is the fallback.
            default:
                if (homePage != null) {
                    v = homePage.rootView;
                }
                else {
                    v = inflater.inflate(R.layout.page_home2, viewGroup, false);
                    homePage = new HomeController(activity, v);
                    // The new page gets the current mall, which may still be null.
                    homePage.setMall(mallData);
                }
                break;
            case R.string.btn_mall_navi:
                if (mapPage != null) {
                    v = mapPage.rootView;
                } else {
                    v = inflater.inflate(R.layout.page_map, viewGroup, false);
                    mapPage = new MallInfoPanel(context, v);
                    mapPage.bind(mallData);
                }
                break;
            case R.string.lbl_shop:
                if (shopPage != null) {
                    v = shopPage.rootView;
                }
                else {
                    v = inflater.inflate(R.layout.page_shop_list, viewGroup, false);
                    shopPage = new ShopSearchPanel(activity, v);
                    // Unlike the other pages, the shop page is not called while no mall is set.
                    if (mallData != null) {
                        shopPage.onMallChanged(mallData);
                    }
                }
                break;
            case R.string.lbl_news:
                if (newsPage != null) {
                    v = newsPage.rootView;
                }
                else {
                    v = inflater.inflate(R.layout.page_news_list, viewGroup, false);
                    // pendingNewsTab decides which news tab the page opens on.
                    newsPage = new NewsListView(activity, v, pendingNewsTab);
                    newsPage.mall = mallData;
                    newsPage.refreshCurrentTab();
                }
                break;
            case R.string.lbl_coupon:
                if (couponPage != null) {
                    v = couponPage.rootView;
                }
                else {
                    v = inflater.inflate(R.layout.page_coupon_list, viewGroup, false);
                    couponPage = new CouponListPresenter(activity, v);
                    couponPage.mall = mallData;
                    couponPage.categories = null;
                    couponPage.clearSelectorTabs();
                    couponPage.refreshAdapter();
                    couponPage.reload(true);
                }
                break;
            case R.string.lbl_entertainment:
                if (entertainmentPage != null) {
                    v = entertainmentPage.rootView;
                }
                else {
                    // Entertainment, campaign and news pages share the page_news_list layout and
                    // differ only in their controller.
                    v = inflater.inflate(R.layout.page_news_list, viewGroup, false);
                    entertainmentPage = new EntertainmentListController(activity, v);
                    entertainmentPage.mall = mallData;
                    entertainmentPage.reload();
                }
                break;
            case R.string.lbl_campaign:
                if (campaignPage != null) {
                    v = campaignPage.rootView;
                }
                else {
                    v = inflater.inflate(R.layout.page_news_list, viewGroup, false);
                    campaignPage = new CampaignListView(activity, v);
                    campaignPage.mall = mallData;
                    campaignPage.loadCampaigns();
                }
                break;
            case R.string.lbl_guide:
                if (guidePage != null) {
                    v = guidePage.view;
                }
                else {
                    v = inflater.inflate(R.layout.page_webview, viewGroup, false);
                    guidePage = new MapViewController(context, v, "https://service.mallguide.example/app/school/guide/");
                }
                break;
            case R.string.lbl_my_app:
                if (appsPage != null) {
                    v = appsPage;
                }
                else {
                    v = inflater.inflate(R.layout.page_apps, viewGroup, false);
                    appsPage = v;
                }
                break;
        }

        // A new holder wraps the page's root view, which is the cached view when the page already
        // exists.
        return new MallPageHolder(v);
    }

    /**
     * Left empty because each page is filled by its controller when it is created and again by
     * setMallData.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Maps a position to its tab's title string id, or -1 outside 0 to 6; for example, position 3
     * gives R.string.lbl_coupon.
     */
    public int getTabId(int position) {
        return 0 <= position && position < tabTitleIds.length ? tabTitleIds[position] : -1;
    }

    public static class MallPageHolder extends RecyclerView.ViewHolder {
        public MallPageHolder(View view) {
            super(view);
        }
    }
}
