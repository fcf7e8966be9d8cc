/*
 * Drives the home screen of the selected mall. The constructor binds views, registers a
 * "MESSAGE_PUSHED" receiver and a point listener, and sets up a bottom sheet whose slide offset
 * resizes the swipe layout and the menu opener. setMall switches the mall: it rebuilds the
 * neighbor buttons, and when the property id changes it rebuilds the menu buttons and loads either
 * banners or the message timeline. Timeline responses are flattened by addTimelineItems into the
 * shared timelineItems list that the adapter displays. When the list is at its top while the sheet
 * is collapsed or half-expanded, the next page is fetched; favorite malls are fetched into a list
 * that toggleFavoriteList animates open and shut.
 */
package com.ellerel.aeonmall.xapp;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ellerel.aeonmall.xapp.models.AppUri;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.MallPropertyData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;
import com.ellerel.aeonmall.xapp.models.RelatedMallData;
import com.ellerel.aeonmall.xapp.models.TimelineData;
import com.ellerel.aeonmall.xapp.models.TimelineItem;
import com.ellerel.aeonmall.xapp.views.AutoShrinkTextView;

import app.adapter.TimelineAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.settings.SettingsStore;
import app.ui.BannerLoadCallback;
import app.ui.TimelineLoadCallback;
import app.util.DateUtils;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeController {
    /**
     * setMall swaps in an empty MallPropertyData when the mall has none, so refreshMenuButtons and
     * MessageReceiver can read this without a null check after the first mall is set.
     */
    public MallPropertyData mallProperty = new MallPropertyData();

    public MallData mall;
    /**
     * Id of the property the menu was last built for. Starting at -1 means the first setMall whose
     * property id differs from -1 rebuilds the menu and loads content.
     */
    public int lastPropertyCode = -1;
    /**
     * collapsedHeight is the sheet's peek height in pixels, recomputed by refreshNeighborMalls;
     * expandedHeight is the open height of the favorite list and stays 0 until favorites load
     * successfully.
     */
    public float collapsedHeight = 0, expandedHeight;

    public final MyApplication application;
    public final Context context;
    public final Activity activity;
    public final View rootView;
    /**
     * refreshMenuButtons distributes buttons over indices 0 to 2 only; index 3 is bound but never
     * filled or cleared.
     */
    public final LinearLayout[] menuColumns = new LinearLayout[4];
    public final LinearLayout favoriteList;
    public final Button otherMallButton;
    public final View waonRegisterView;
    public final View waonPointView;
    public final TextView waonPointText;
    public final View coordinatorView;
    public final SwipeRefreshLayout swipeLayout;
    /**
     * Raw parsed timeline entries of the last first-page load, replaced rather than appended by
     * loadTimeline.
     */
    public final List<TimelineData> timelineDataList = new ArrayList<>();
    /**
     * This list is handed to the adapter, so rows are added here and then announced with
     * notifyDataSetChanged.
     */
    public final List<TimelineItem> timelineItems = new ArrayList<>();
    public final TimelineAdapter timelineAdapter;
    public final ImageView bannerView;
    public final View openMenuView;
    public final NestedScrollView bottomSheetView;
    public final View homeButtonsView;
    public final LinearLayout neighborButtonsView;
    public final BottomSheetBehavior<?> bottomSheet;
    /**
     * Null means no further page may be requested; it is reset before every first-page load so the
     * scroll listener cannot fetch a page of the previous mall.
     */
    public PaginationLinksData paginationLinks = null;
    public final MessageReceiver messageReceiver = new MessageReceiver();

    /**
     * Each row is {feature code, label string, top drawable}, in display order. The feature code
     * is checked with isFeatureAvailable and stored as the button's tag.
     */
    public static final int[][] MENU_BUTTONS = {
            {4, R.string.btn_mall_navi, R.drawable.ic_mall_navi},
            {2, R.string.lbl_shop, R.drawable.ic_shop_list},
            {3, R.string.btn_floor_map, R.drawable.ic_floor_map},
            {5, R.string.btn_rest_room, R.drawable.ic_rest_room},
            {6, R.string.btn_food_court, R.drawable.ic_food_court},
            {9, R.string.btn_coupon, R.drawable.ic_coupon},
            {10, R.string.btn_campaign, R.drawable.ic_campaign},
            {11, R.string.lbl_news, R.drawable.ic_event},
    };

    /**
     * Views read by refreshNeighborMalls (neighbor buttons, bottom sheet, home buttons,
     * coordinator) and by refreshMenuButtons (menuColumns) must be bound before those calls at the
     * end of this constructor; otherwise they would hit null fields.
     */
    public HomeController(Activity activity, View controllerView) {
        context = activity;
        this.activity = activity;
        rootView = controllerView;
        application = (MyApplication)activity.getApplication();

        // Base peek height; refreshNeighborMalls later adds a neighbor-row height when related
        // malls exist.
        collapsedHeight = activity.getResources().getDimension(R.dimen.height_home_collapsed);

        String s = activity.getString(R.string.lbl_version_fmt, "3.17.0");
        View v = controllerView.findViewById(R.id.tv_version);
        // Without a TextView at this id, the version label is simply skipped.
        if (v instanceof TextView)
            ((TextView)v).setText(s);

        showWaonId();

        // Register broadcast receivers.
        IntentFilter intentFilter = new IntentFilter();
        // MessageReceiver reloads the timeline when this broadcast arrives.
        intentFilter.addAction("MESSAGE_PUSHED");
        activity.registerReceiver(messageReceiver, intentFilter);

        // Initialize the view references.
        menuColumns[0] = controllerView.findViewById(R.id.v_column_1);
        menuColumns[1] = controllerView.findViewById(R.id.v_column_2);
        menuColumns[2] = controllerView.findViewById(R.id.v_column_3);
        menuColumns[3] = controllerView.findViewById(R.id.v_column_4);
        favoriteList = controllerView.findViewById(R.id.lv_favorite);
        otherMallButton = controllerView.findViewById(R.id.btn_other_mall);
        otherMallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavoriteList();
            }
        });
        View favoriteMalls = controllerView.findViewById(R.id.v_favorite_malls);
        favoriteMalls.setVisibility(View.VISIBLE);
        View waonManage = controllerView.findViewById(R.id.btn_waon_status);
        waonManage.setVisibility(View.VISIBLE);
        View waonPoint = controllerView.findViewById(R.id.layout_waon_point);
        waonPoint.setVisibility(View.VISIBLE);
        waonRegisterView = controllerView.findViewById(R.id.v_waon_register);
        waonPointView = controllerView.findViewById(R.id.v_waon_point);
        waonPointText = controllerView.findViewById(R.id.tv_waon_point);
        coordinatorView = controllerView.findViewById(R.id.v_coordinator);
        swipeLayout = controllerView.findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(activity, swipeLayout, null);

        RecyclerView rv = controllerView.findViewById(R.id.rv_content);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView_, int dx, int dy_) {
                // Paging fires only when the list cannot scroll further up, the sheet is collapsed
                // or half-expanded, and a pagination object exists.
                if (!recyclerView_.canScrollVertically(-1) && bottomSheet != null &&
                    (bottomSheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                            bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) &&
                    paginationLinks != null) {
                    String url = paginationLinks.getNextPage();
                    // The isRefreshing check keeps repeated scroll events from starting a second
                    // request while one is in flight; the request sets the flag first.
                    if (url != null && !swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                        CmsApi.getUrl(context, url, new TimelineLoadCallback(HomeController.this), true);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = (LinearLayoutManager)rv.getLayoutManager();
        timelineAdapter = new TimelineAdapter(activity, timelineItems);
        rv.setAdapter(timelineAdapter);

        bannerView = controllerView.findViewById(R.id.iv_banner);
        // Hidden until banner content arrives. The click handler expects the tag to hold an app
        // URI string.
        bannerView.setVisibility(View.GONE);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                // A click on a banner without a String tag does nothing.
                if (tag instanceof String) {
                    AppUri uri = new AppUri((String)tag);
                    AppHelper.handleAppUri(context, uri);
                }
            }
        });

        // Bottom Sheet
        bottomSheetView = controllerView.findViewById(R.id.nsv_bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior inside a CoordinatorLayout.
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        bottomSheet.setHideable(true);
        // Starts half-expanded; the layout listener in refreshNeighborMalls switches it to
        // collapsed once a valid half-expanded ratio is known.
        bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        BottomSheetBehavior.BottomSheetCallback bsCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 at collapsed to 1 at expanded, and is negative between
                // hidden and collapsed.
                updateLayoutHeights(slideOffset);
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) { }
        };
        bottomSheet.addBottomSheetCallback(bsCallback);

        openMenuView = controllerView.findViewById(R.id.v_open_menu);
        Button openMenuButton = controllerView.findViewById(R.id.btn_open_menu);
        openMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the hidden, collapsed, half-expanded and expanded values are handled; any
                // other value returns before the scroll reset.
                switch (bottomSheet.getState()) {
                    // Each tap cycles hidden or expanded to collapsed, collapsed to half-expanded,
                    // and half-expanded to expanded.
                    case BottomSheetBehavior.STATE_HIDDEN:
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        bottomSheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    default:
                        return;
                }
                // Returns the sheet's content to its top after each state change, so the home
                // buttons show first.
                bottomSheetView.scrollTo(0, 0);
            }
        });
        homeButtonsView = controllerView.findViewById(R.id.v_home_buttons);
        neighborButtonsView = controllerView.findViewById(R.id.v_neighbor_buttons);

        // Initialize components.
        refreshNeighborMalls();
        refreshMenuButtons();
        loadFavoriteMalls();

        // Subscribe to the point update events.
        if (application != null) {
            // Shows the last known value at once; the listener then delivers later updates,
            // possibly off the UI thread, which setPointText handles.
            showPoint(application.lastTimestamp);
            application.timeListeners.add(pointListener);
        }
    }

    public final MyApplication.TimeListener pointListener = new MyApplication.TimeListener() {
        @Override
        public void onTime(long point) {
            showPoint(point);
        }
    };

    /**
     * Formats the stored id into tv_waon_id; called once from the constructor.
     */
    public final void showWaonId() {
        ViewUtils.setChildText(rootView, R.id.tv_waon_id, context.getString(R.string.lbl_waon_id_fmt, SettingsStore.getWaonId(application)));
    }

    /**
     * Gives the space above the sheet to the swipe layout and menu opener: offset = (1 - position)
     * * (coordinator height - collapsedHeight). With a coordinator of 1000 px and a collapsed
     * height of 300 px, position 0 gives 700, 0.5 gives 350 and 1 gives 0.
     */
    public final void updateLayoutHeights(float newPosition) {
        int tlHeight = coordinatorView.getHeight();
        int offset = Math.round((1 - newPosition) * (tlHeight - collapsedHeight));
        if (swipeLayout != null) {
            ViewGroup.LayoutParams params = swipeLayout.getLayoutParams();
            // Before layout the coordinator height is 0, which makes the offset negative; clamping
            // stops a negative layout height.
            params.height = Math.max(offset, 0);
            swipeLayout.setLayoutParams(params);
        }
        if (openMenuView != null) {
            ViewGroup.LayoutParams params = openMenuView.getLayoutParams();
            params.height = Math.max(offset, 0);
            openMenuView.setLayoutParams(params);
        }
    }

    /**
     * The argument is the point value: -1 means no value and shows the registration view, any
     * other negative shows the invalid-point label, and 0 or more is formatted into the point
     * label.
     */
    public final void showPoint(long timestamp) {
        String msg;
        if (timestamp == -1) {
            msg = null;
        } else if (timestamp < 0) {
            msg = context.getString(R.string.lbl_waon_invalid_point);
        } else {
            msg = context.getString(R.string.lbl_waon_point_fmt, timestamp);
        }
        setPointText(msg);
    }

    /**
     * A null text shows the registration view, and any text shows the point view; INVISIBLE keeps
     * both views' space in the layout. Posting to the UI thread lets time listeners call this from
     * any thread.
     */
    public final void setPointText(final String point) {
        // Update the UI in the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waonRegisterView.setVisibility(point == null ? View.VISIBLE : View.INVISIBLE);
                waonPointView.setVisibility(point == null ? View.INVISIBLE : View.VISIBLE);
                waonPointText.setText(point);
            }
        });
    }

    public void setMall(MallData mall) {
        // mall is stored first because refreshNeighborMalls reads it.
        this.mall = mall;
        refreshNeighborMalls();
        // An open favorite list (height above 0) is animated shut when the mall changes.
        if (favoriteList.getLayoutParams().height > 0)
            toggleFavoriteList();

        MallPropertyData mallProps = mall == null ? null : mall.getMallProperty();
        // Clearing the links and the adapter drops the previous mall's rows and stops paging into
        // them.
        paginationLinks = null;
        timelineAdapter.clear();

        {
            // Set WAON registration message
            int msgId = R.string.msg_waon_register;
            // The alternate registration message is used only when the mall has a thanks popup.
            if (mall != null && mall.getWaonThanksPopup() != null)
                msgId = R.string.msg_waon_register2;
            ViewUtils.setTextRes(activity, R.id.tv_waon_message, msgId);
        }

        this.mallProperty = mallProps != null ? mallProps : new MallPropertyData();
        // Menus and content reload only when the property id changes, so selecting another mall
        // with the same property id leaves the cleared timeline empty.
        if (this.mallProperty.getId() != lastPropertyCode) {
            lastPropertyCode = this.mallProperty.getId();
            refreshMenuButtons();
            bannerView.setVisibility(View.GONE);
            // For a mall without a property, the default property rebuilds the menu but no content
            // is requested.
            if (mallProps != null) {
                // Content types other than banner and message load nothing.
                switch (this.mallProperty.getContentsType()) {
                    case MallPropertyData.CONTENT_TYPE_BANNER:
                        swipeLayout.setRefreshing(true);
                        CmsApi.getBanners(context, new BannerLoadCallback(HomeController.this), true);
                        break;
                    case MallPropertyData.CONTENT_TYPE_MESSAGE:
                        loadTimeline();
                        break;
                }
            }
        }
    }

    /**
     * Reads the selected mall id from SettingsStore rather than from this.mall; ids below 1 mean
     * no selection, and nothing is loaded.
     */
    public final void loadTimeline() {
        int mallId = SettingsStore.getSelectedMallId(context);
        if (mallId < 1)
            return;

        paginationLinks = null;
        // The refreshing flag also blocks scroll paging and push-triggered reloads until the
        // response arrives.
        swipeLayout.setRefreshing(true);
        CmsApi.getPromotionMessages(context, mallId, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // The spinner stops on success and on failure; after a failure paginationLinks
                // stays null and the old rows stay.
                swipeLayout.setRefreshing(false);
                paginationLinks = null;
                if (response.isSuccess()) {
                    // A first-page load replaces all rows; only paging appends.
                    timelineItems.clear();

                    String body = response.getBodyText();
                    TimelineData[] timelines = TimelineData.parseTimelineList(body);
                    timelineDataList.clear();
                    timelineDataList.addAll(Arrays.asList(timelines));
                    // Links come from the same body as the entries.
                    paginationLinks = PaginationLinksData.parse(body);

                    addTimelineItems(HomeController.this, timelines);
                }
            }
        }, true);
    }

    /**
     * Appends rows without clearing, so the paging callback can reuse it. For each entry it adds a
     * date header when the day changes, one row per rich image, a text row, and a time row when
     * the publish minute changes.
     */
    public static void addTimelineItems(final HomeController controller, final TimelineData[] timelines) {
        controller.bannerView.setVisibility(View.GONE);
        if (timelines == null || timelines.length == 0)
            return;

        final List<TimelineItem> tsList = controller.timelineItems;
        // The epoch dates serve as "nothing seen yet" values, so the first dated entry of each
        // call gets a header. They are local to each call, so an appended page starting on the
        // last day shown repeats that day's header.
        Date lastDate = new Date(0);
        Date lastMonth = new Date(0);
        for (TimelineData data : timelines) {
            if (data == null)
                continue;
            Date dataDate = data.getPublishedDate();
            // For entries published on 3 Mar, 3 Mar and 2 Mar, headers go before the first and the
            // third.
            if (dataDate != null && !DateUtils.isSameDay(dataDate, lastDate)) {
                String dateStr;
                // A day equal to the current day gets the "today" label; other days use the fixed
                // month/day pattern in the default locale.
                if (DateUtils.isSameDay(new Date(System.currentTimeMillis()), dataDate)) {
                    dateStr = controller.context.getString(R.string.lbl_today);
                } else {
                    dateStr = new SimpleDateFormat("M月d日", Locale.getDefault())
                            .format(dataDate);
                }
                tsList.add(new TimelineItem(2, data.getId(), dateStr));
                lastDate = dataDate;
            }
            final TimelineData.RichImage[] richImages = data.getRichImages();
            if (richImages != null) {
                for (final TimelineData.RichImage richImage : richImages) {
                    final TimelineData.LinkData[] linkDatas = richImage.getLinks();
                    String[] encodedUris = null;
                    // Link URLs are copied into a parallel array; it stays null when the image has
                    // no links.
                    if (linkDatas != null && linkDatas.length >= 1) {
                        encodedUris = new String[linkDatas.length];
                        for (int i = 0; i < linkDatas.length; i++) {
                            encodedUris[i] = linkDatas[i].getUrl();
                        }
                    }
                    tsList.add(new TimelineItem(1,
                            data.getId(), richImage.getImageUrl(), encodedUris));
                }
            }
            // The text row carries the mall logo when there is one, and otherwise the mall's
            // display name, which may be null.
            if (data.getDisplayText() != null) {
                String mallLogo = controller.mall == null ? null : controller.mall.getLogoUrl();
                if (mallLogo != null) {
                    tsList.add(new TimelineItem(4, data,
                            mallLogo));
                } else {
                    String mallName = controller.mall == null ? null : controller.mall.getDisplayName();
                    tsList.add(new TimelineItem(0, data,
                            mallName));
                }
            }
            if (dataDate != null) {
                // Despite its name, lastMonth is compared down to the minute. Entries at 10:05,
                // 10:05 and 10:06 get a time row after the first and the third.
                boolean lastSame = lastMonth != null &&
                        DateUtils.getYear(dataDate) == DateUtils.getYear(lastMonth) &&
                        DateUtils.getMonth(dataDate) == DateUtils.getMonth(lastMonth) &&
                        DateUtils.getDayOfMonth(dataDate) == DateUtils.getDayOfMonth(lastMonth) &&
                        DateUtils.getCalendarField(dataDate, Calendar.HOUR_OF_DAY) ==
                                DateUtils.getCalendarField(lastMonth, Calendar.HOUR_OF_DAY) &&
                        DateUtils.getCalendarField(dataDate, Calendar.MINUTE) ==
                                DateUtils.getCalendarField(lastMonth, Calendar.MINUTE);

                if (!lastSame) {
                    tsList.add(new TimelineItem(3, data));
                    lastMonth = dataDate;
                }
            }
        }
        // The adapter is notified once, after all rows are appended.
        controller.timelineAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class, so it reads the controller's current property and refresh state when a
     * broadcast arrives.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            // Reload the timeline when the mall property tells us to, and when the timeline is not
            // currently loading.
            if ("MESSAGE_PUSHED".equals(action)) {
                // Pushes reload only in message mode; while a load is running the push is dropped
                // rather than queued.
                boolean mustLoadTimeline = mallProperty != null &&
                        mallProperty.getContentsType() == MallPropertyData.CONTENT_TYPE_MESSAGE;
                if (mustLoadTimeline && !swipeLayout.isRefreshing())
                    loadTimeline();
            }
        }
    }

    /**
     * Recomputes collapsedHeight from its base, adding one neighbor-row height when related malls
     * exist. It then fills the existing child views by position: child i shows mall i, extra
     * children are hidden, and malls beyond the child count are not shown.
     */
    public final void refreshNeighborMalls() {
        Resources resources = context.getResources();
        float nbFontSize = resources.getDimension(R.dimen.font_size_neighbor_min);
        collapsedHeight = resources.getDimension(R.dimen.height_home_collapsed);
        List<RelatedMallData> nbMalls = mall == null ?
                null : mall.getRelatedMallsAndLinks();
        if (nbMalls == null || nbMalls.isEmpty()) {
            neighborButtonsView.setVisibility(View.GONE);
        } else {
            // Expand the collapsed height.
            collapsedHeight += resources.getDimension(R.dimen.height_neighbor_mall);

            int nbCount = nbMalls.size();
            for (int i = 0; i < neighborButtonsView.getChildCount(); i++) {
                View child = neighborButtonsView.getChildAt(i);
                RelatedMallData nbMall;
                if (i < nbCount && (nbMall = nbMalls.get(i)) != null) {
                    View nbButton = child.findViewById(R.id.btn_neighbor_mall);
                    if (nbButton instanceof Button) {
                        Button button = (Button)nbButton;
                        String btnText = nbMall.getTitle();
                        button.setText(btnText);
                        int mallId = nbMall.getMallId();
                        // The tag is an Integer mall id when the id is at least 1, and otherwise
                        // the mall's URL string, so a click handler must accept both types.
                        Object tag = mallId >= 1 ? mallId : nbMall.getUrl();
                        button.setTag(tag);
                    }
                    View nbTextView = child.findViewById(R.id.tv_neighbor_mall);
                    if (nbTextView instanceof AutoShrinkTextView) {
                        AutoShrinkTextView textView = (AutoShrinkTextView)nbTextView;
                        textView.setMinimumTextSize(nbFontSize);
                        textView.setText(nbMall.getName());
                    }

                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
            neighborButtonsView.setVisibility(View.VISIBLE);
        }

        // Size adjustments
        bottomSheet.setPeekHeight((int)collapsedHeight);
        updateLayoutHeights(0);
        bottomSheetView.scrollTo(0, 0);

        // Wait for the layout; then derive the sheet ratio from the home buttons' height.
        ViewTreeObserver vto = homeButtonsView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (homeButtonsView.getHeight() <= 0 || coordinatorView.getHeight() <= 0)
                    return;
                float halfExpanded = (collapsedHeight + homeButtonsView.getHeight()) / coordinatorView.getHeight();
                if (0 < halfExpanded && halfExpanded < 1) {
                    ViewTreeObserver vto = homeButtonsView.getViewTreeObserver();
                    vto.removeOnGlobalLayoutListener(this);
                    bottomSheet.setHalfExpandedRatio(halfExpanded);
                    // Once the ratio is set, the sheet is collapsed.
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }}});
    }

    /**
     * Empties the list and closes it at once. On success it adds one cell per non-null mall, with
     * the MallData as the tap tag, then a trailing "other mall" cell with its icon hidden, and
     * caches each mall's code and logo in SettingsStore.
     */
    public final void loadFavoriteMalls() {
        favoriteList.removeAllViews();

        setFavoriteListHeight(0f);
        otherMallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        CmsApi.getFavoriteMalls(context, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // On failure the list stays empty and expandedHeight keeps its previous value.
                if (!response.isSuccess())
                    return;
                MallData[] malls = MallData.parseMalls(response.getBodyText());
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater == null || malls == null)
                    return;
                for (MallData mall : malls) {
                    if (mall == null)
                        continue;
                    View v = inflater.inflate(R.layout.cell_mall_favorite, favoriteList, false);
                    TextView textView = v.findViewById(R.id.tv_favorite_mall);
                    textView.setText(mall.getDisplayName());
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    View button = v.findViewById(R.id.v_favorite_mall);
                    button.setTag(mall);
                    favoriteList.addView(v);

                    SettingsStore.setMallCode(context, mall.getId(), mall.getMallCode());
                    SettingsStore.setMallId(context, mall.getId(), mall.getLogoUrl());
                }

                View mallListCell = inflater.inflate(R.layout.cell_mall_favorite, favoriteList, false);
                ((TextView)mallListCell.findViewById(R.id.tv_favorite_mall)).setText(R.string.lbl_other_mall);
                View icon = mallListCell.findViewById(R.id.iv_icon);
                if (icon != null)
                    icon.setVisibility(View.GONE);
                favoriteList.addView(mallListCell);

                Resources res = context.getResources();
                float cellHeight = res.getDimension(R.dimen.height_cell_expandable);
                // The height counts every array slot plus the trailing cell, so 3 malls with 48 px
                // cells give 192 px.
                expandedHeight = cellHeight * (malls.length + 1);
                // The list is left closed with the down arrow, even if it was opened while the
                // request ran.
                setFavoriteListHeight(0f);
                otherMallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            }
        }, true);
    }


    /**
     * The null check covers the boxed value cast from the animator; intValue truncates fractional
     * pixels.
     */
    public final void setFavoriteListHeight(Float height) {
        if (height == null)
            return;

        ViewGroup.LayoutParams params = favoriteList.getLayoutParams();
        params.height = height.intValue();
        favoriteList.setLayoutParams(params);
    }

    /**
     * Clears columns 0 to 2 and places each available button round-robin, so the i-th added button
     * goes to column i % 3; five available buttons land in columns 0, 1, 2, 0, 1.
     */
    public final void refreshMenuButtons() {
        // Remove existing menu buttons.
        final int maxCols = 3;
        for (int i = 0; i < maxCols; i++) {
            menuColumns[i].removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        int addedButtonCount = 0;
        for (int[] entry : MENU_BUTTONS) {
            // Needs mallProperty to be non-null, which the field initializer and setMall ensure.
            if (mallProperty.isFeatureAvailable(entry[0])) {
                View v = null;
                // Feature code 0 would get the mall-select layout with no tag or label.
                if (entry[0] == 0) {
                    v = inflater.inflate(R.layout.inc_mall_select_button, menuColumns[addedButtonCount % maxCols], false);
                } else {
                    v = inflater.inflate(R.layout.cell_top_button, menuColumns[addedButtonCount % maxCols], false);
                    // The feature code is kept as the tag so a click handler can tell the buttons
                    // apart.
                    v.setTag(entry[0]);
                    Button button = (Button)v;
                    button.setText(entry[1]);
                    button.setCompoundDrawablesWithIntrinsicBounds(0, entry[2], 0, 0);
                }
                menuColumns[addedButtonCount % maxCols].addView(v);
                addedButtonCount++;
            }
        }
    }

    public final void toggleFavoriteList() {
        // The list counts as closed only at exactly height 0. A tap during an animation starts
        // from the full open height or from 0, not from the current height.
        boolean collapsed = favoriteList.getLayoutParams().height == 0;
        float fromHeight = collapsed ? 0 : expandedHeight;
        float toHeight = collapsed ? expandedHeight : 0;

        if (collapsed) {
            otherMallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
        } else {
            otherMallButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        }

        // Animates the height over 300 ms, writing each frame through setFavoriteListHeight.
        ValueAnimator animator = ValueAnimator.ofFloat(fromHeight, toHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float height = (Float)animation.getAnimatedValue();
                setFavoriteListHeight(height);
            }
        });
        animator.start();
    }
}
