/*
 * Shows the detail screen for one mall CMS item, chosen by a type code and an item id read from
 * the launching intent. onCreate picks a layout for the type (0 shop announcement, 1 event
 * announcement, 3 facility, 4 entertainment) and binds the shared view fields through initViews.
 * It then starts the refresh spinner and requests the item from CmsApi with a callback for that
 * type, which is handed this activity. Any other type code closes the screen. onClick acts on the
 * news, facility and url fields, and their null checks guard clicks made while they are still
 * empty. A RESULT_OK from the shop detail screen sets dataChanged, which is handed back on
 * back-press.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.FacilityData;
import com.ellerel.aeonmall.xapp.models.ImageData;
import com.ellerel.aeonmall.xapp.models.ShopData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;

import app.adapter.MallLogoAdapter;
import ui.FacilityNewsCallback;
import app.ui.NewsDetailCallback;
import app.ui.EventNewsDetailCallback;
import ui.ShopNewsCallback;
import app.util.ViewUtils;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Bound by initViews and null before that, which is why both refresh helpers check it.
     */
    public SwipeRefreshLayout swipeLayout;
    /**
     * Raw type code from extra.PARAM_1; onClick uses it to allow shop detail only for type 0 and
     * to switch navigation to the facility for type 3.
     */
    public int newsType;
    /**
     * Shop announcement behind the detail and navigation buttons; while null, both buttons do
     * nothing for non-facility types.
     */
    public ShopNewsData news;
    /**
     * Sent whole as an intent extra when navigation is pressed on a type 3 screen.
     */
    public FacilityData facility = null;
    /**
     * Item id from extra.PARAM_3, 0 when the extra is missing.
     */
    public int itemId;
    public TextView periodView, titleView, timeView, nameView, placeView;
    public TextView telephoneView, venuesView, commentView, statusView;
    public RecyclerView imagesView;
    public ImageView logoView, imageView;
    /**
     * Link opened by tapping iv_image; while null the tap does nothing.
     */
    public String url = null;

    /**
     * Static form of setRefreshing that takes the activity explicitly; it ignores the call while
     * the layout is not yet bound.
     */
    public static void setActivityRefreshing(NewsDetailActivity activity, boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra gives 0, so such an intent lands in the shop announcement branch.
        int type = getIntent().getIntExtra("extra.PARAM_1", 0);
        this.newsType = type;
        this.itemId = getIntent().getIntExtra("extra.PARAM_3", 0);
        // Nested checks map 0, 1, 3 and 4 to their layouts; 2 and every other value fall through
        // to finish().
        if (type != 0) {
            if (type != 1) {
                if (type != 3) {
                    if (type != 4) {
                        finish();
                        return;
                    } else {
                        setContentView(R.layout.activity_entertainment);
                        // initViews must follow setContentView, because it looks up views in the
                        // layout just inflated.
                        initViews();
                        int mallId = getMallId();
                        setRefreshing(true);
                        CmsApi.getEntertainment(this, mallId, this.itemId, new NewsDetailCallback(this), true);
                        return;
                    }
                } else {
                    setContentView(R.layout.activity_facility);
                    initViews();
                    int mallId = getMallId();
                    // enabled again once the facility data has been loaded
                    View navigationView = findViewById(R.id.btn_navigation);
                    if (navigationView != null) {
                        navigationView.setEnabled(false);
                    }
                    setRefreshing(true);
                    CmsApi.getFacility(this, mallId, this.itemId, new FacilityNewsCallback(this), true);
                    return;
                }
            } else {
                setContentView(R.layout.activity_event_news);
                initViews();
                int mallId = getMallId();
                // Must come after initViews, which binds statusView; INVISIBLE (4) hides it but
                // keeps its space.
                this.statusView.setVisibility(4);
                setRefreshing(true);
                CmsApi.getEventAnnouncement(this, mallId, this.itemId, new EventNewsDetailCallback(this), true);
                return;
            }
        } else {
            setContentView(R.layout.activity_shop_news);
            initViews();
            int mallId = getMallId();
            setRefreshing(true);
            CmsApi.getShopAnnouncement(this, mallId, this.itemId, new ShopNewsCallback(this), true);
            return;
        }
    }

    public final void initViews() {
        // The same setup runs for all four layouts, so every lookup below tolerates an id the
        // current layout lacks, except commentView.
        updateHeader(this);
        View backView = findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setVisibility(0);
        }
        // Navigation is VISIBLE (0) only where the mall offers shop navigation and GONE (8) otherwise.
        int visibility = app.mallProperty.isShopNavigation() ? 0 : 8;
        View navigationView = findViewById(R.id.btn_navigation);
        if (navigationView != null) {
            navigationView.setVisibility(visibility);
        }
        this.swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, this.swipeLayout, null);
        View contentView = findViewById(R.id.sv_content);
        if (contentView != null) {
            // The content starts INVISIBLE (4) while the spinner runs for the request started in
            // onCreate.
            contentView.setVisibility(4);
        }
        this.statusView = (TextView) findViewById(R.id.tv_status);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.timeView = (TextView) findViewById(R.id.tv_time);
        this.placeView = (TextView) findViewById(R.id.tv_place);
        this.telephoneView = (TextView) findViewById(R.id.tv_telephone);
        this.periodView = (TextView) findViewById(R.id.tv_period);
        this.venuesView = (TextView) findViewById(R.id.tv_venues);
        this.commentView = (TextView) findViewById(R.id.tv_comment);
        this.imagesView = (RecyclerView) findViewById(R.id.rv_images);
        this.logoView = (ImageView) findViewById(R.id.iv_logo);
        this.imageView = (ImageView) findViewById(R.id.iv_image);
        // Makes links in the comment text clickable; commentView is used without a null check, so
        // every layout routed here must contain tv_comment.
        this.commentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * A null or empty array hides v_images with GONE (8); otherwise the container is shown and
     * filled, e.g. two images give a MallLogoAdapter over two cells of the match-height layout.
     */
    public final void showImages(ImageData[] images) {
        if (images != null && images.length >= 1) {
            View imagesContainer = findViewById(R.id.v_images);
            if (imagesContainer != null) {
                imagesContainer.setVisibility(0);
            }
            this.imagesView.setAdapter(new MallLogoAdapter(this, R.layout.cell_image_match_height, images));
        } else {
            View imagesContainer = findViewById(R.id.v_images);
            if (imagesContainer != null) {
                imagesContainer.setVisibility(8);
            }
        }
    }

    /**
     * Set when a shop detail started from here reports RESULT_OK; nothing resets it, so one change
     * is enough.
     */
    public boolean dataChanged = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 307 is the request code onClick uses for ShopDetailActivity, and -1 is
        // Activity.RESULT_OK.
        if (requestCode == 307 && resultCode == -1) {
            this.dataChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so dataChanged is passed to
        // ViewUtils.finishWithResult.
        ViewUtils.finishWithResult(this, this.dataChanged);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.btn_detail:
                // The detail button only works on shop announcements (type 0).
                if (this.newsType != 0) {
                    return;
                }
                ShopNewsData shopNews = this.news;
                if (shopNews == null) {
                    return;
                }
                ShopData shop = shopNews.getShop();
                if (shop != null) {
                    // Request code 307 ties the returned result to onActivityResult.
                    ShopDetailActivity.launch(this, 307, shop.getId());
                    return;
                } else {
                    AppHelper.showToast(this, R.string.err_no_shop_data);
                    return;
                }
            case R.id.btn_navigation:
                // Types other than 3 navigate to the shop of the loaded news; type 3 sends the
                // facility instead.
                if (this.newsType != 3) {
                    ShopNewsData currentNews = this.news;
                    if (currentNews != null && currentNews.getShop() != null) {
                        ShopNavigationActivity.start(this, this.news.getShop());
                        return;
                    }
                    return;
                }
                FacilityData facilityData = this.facility;
                Intent intent = new Intent(this, ShopNavigationActivity.class);
                // Mode 2 in extra.PARAM_1 goes with the facility in extra.PARAM_2; facility may
                // still be null here.
                intent.putExtra("extra.PARAM_1", 2);
                intent.putExtra("extra.PARAM_2", facilityData);
                startActivity(intent);
                return;
            case R.id.iv_image:
                String link = this.url;
                // A toast naming the URL appears only when a link is set and handleAppUri returns
                // false; a null link or a handled link does nothing more.
                if (link != null && !AppHelper.handleAppUri(this, new AppUri(link))) {
                    AppHelper.showToastText(this, getString(R.string.err_url_unsupported, new Object[]{this.url}));
                    return;
                }
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    /**
     * Writes the same extras onCreate reads (type in PARAM_1, id in PARAM_3); the caller gets the
     * back-press result under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode, int type, int id) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("extra.PARAM_1", type);
        intent.putExtra("extra.PARAM_3", id);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, int type, int id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("extra.PARAM_1", type);
        intent.putExtra("extra.PARAM_3", id);
        context.startActivity(intent);
    }
}
