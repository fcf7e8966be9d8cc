/*
 * Lists malls for the user to pick from, loaded by region, by favorites or by keyword search, with
 * a bottom-sheet selector of categories built in onCreate. Each new load (selectRegion,
 * searchMalls) first clears the shared malls list and pagination, then asks CmsApi for results;
 * the callback appends parsed MallData, stores pagination for loadNextPage, or shows a retry
 * dialog. Dialogs carry a request code, and onDialogResult resumes the deferred action from the
 * pending* fields saved just before the dialog opened. Favorite changes update the tapped
 * MallData, the matching related entries in the list, the star buttons, SettingsStore and the
 * server through updateFavoriteRemote.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ellerel.aeonmall.xapp.models.CategoryItem;
import com.ellerel.aeonmall.xapp.models.MallData;
import com.ellerel.aeonmall.xapp.models.PaginationLinksData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.MallListAdapter;
import app.adapter.RegionAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import android.preference.PreferenceManager;
import app.settings.Permissions;
import app.settings.SettingsStore;
import app.ui.BottomSheetToggleListener;
import app.ui.MallCategoryClickListener;
import app.ui.MallListScrollListener;
import app.util.DialogHelper;
import app.util.ViewUtils;

/**
 * DialogListener lets onDialogResult receive the request code set on each
 * DialogHelper.DialogBuilder below, together with the button pressed.
 */
public class MallListActivity extends BaseActivity
        implements DialogHelper.DialogListener {

    /**
     * Read from the launching intent; when true there is no favorites category, the back button
     * and gear are hidden, picking a mall never asks to add it as a favorite, and the status-599
     * maintenance redirect is skipped.
     */
    public boolean isInitialMode = true;
    /**
     * 4 in initial mode and -100 (favorites) otherwise; in onCreate only the non-initial branch
     * loads it.
     */
    public int initialRegionId = -1;
    /**
     * Timestamp of the last accepted btn_detail tap, used for a 2000 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public View gearView;
    public TextView keywordsView;
    public List<CategoryItem> categories;
    public RecyclerView selectorList;
    public BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * The same list instance is handed to MallListAdapter, so it is cleared and appended in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    public final List<MallData> malls = new ArrayList<>();
    public MallListAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Null until a response parses, and reset at the start of every new region or search load so
     * stale next-page links are not followed.
     */
    public PaginationLinksData pagination = null;

    /**
     * Request codes 1 to 3 tag the error dialogs (retry or close); 4 to 6 tag the favorite
     * confirmations.
     */
    private static final int REQUEST_ERROR_REGION = 1;
    private static final int REQUEST_ERROR_KEYWORD = 2;
    private static final int REQUEST_ERROR_PAGINATION = 3;
    private static final int REQUEST_CONFIRM_REMOVE_FAV = 4;
    private static final int REQUEST_CONFIRM_ADD_FAV = 5;
    private static final int REQUEST_CONFIRM_BULK_ADD_FAV = 6;

    /**
     * State of the action a dialog will resume: each is set before the dialog is shown and read
     * back in onDialogResult.
     */
    public int pendingRegionId = 0;
    public String pendingKeyword = null;
    public View pendingView;
    public MallData pendingMall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_list);
        isInitialMode = getIntent().getBooleanExtra("extra.PARAM_1", true);
        // -100 matches the favorites branch of selectRegion.
        initialRegionId = isInitialMode ? 4 : -100;
        categories = new ArrayList<>();
        // Category ids line up with selectRegion: -100 loads favorites, -1 (the area header) is
        // ignored there, and 1 to 8 are region ids sent to the server.
        categories.add(new CategoryItem(1, -102, getString(R.string.lbl_search), R.drawable.ic_search));
        // The favorites entry is added only outside initial mode, so list positions differ between
        // the two modes.
        if (!isInitialMode) {
            categories.add(new CategoryItem(1, -100, getString(R.string.lbl_favorite), R.mipmap.ic_favorite_s));
        }
        categories.add(new CategoryItem(0, -1, getString(R.string.lbl_area), 0));
        categories.add(new CategoryItem(2, 1, getString(R.string.lbl_region_1), 0));
        categories.add(new CategoryItem(2, 2, getString(R.string.lbl_region_2), 0));
        categories.add(new CategoryItem(2, 3, getString(R.string.lbl_region_3), 0));
        categories.add(new CategoryItem(2, 4, getString(R.string.lbl_region_4), 0));
        categories.add(new CategoryItem(2, 5, getString(R.string.lbl_region_5), 0));
        categories.add(new CategoryItem(2, 6, getString(R.string.lbl_region_6), 0));
        categories.add(new CategoryItem(2, 7, getString(R.string.lbl_region_7), 0));
        categories.add(new CategoryItem(2, 8, getString(R.string.lbl_region_8), 0));

        View closeButton = findViewById(R.id.btn_close);
        if (closeButton != null) closeButton.setVisibility(View.INVISIBLE);
        int backBtnVisibility = isInitialMode ? View.INVISIBLE : View.VISIBLE;
        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) backButton.setVisibility(backBtnVisibility);
        int gearBtnVisibility = isInitialMode ? View.GONE : View.VISIBLE;
        View gear = findViewById(R.id.iv_gear);
        if (gear != null) {
            gear.setVisibility(gearBtnVisibility);
        }
        int subjectResId = isInitialMode ? R.string.msg_select_mall : R.string.msg_select_other_mall;
        View subject = findViewById(R.id.tv_subject);
        if (subject instanceof TextView) ((TextView)subject).setText(subjectResId);
        View noInfo = findViewById(R.id.tv_no_information);
        if (noInfo instanceof TextView) ((TextView)noInfo).setText(R.string.msg_no_mall);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeRefresh, null);

        View hsv = findViewById(R.id.hsv_selector);
        if (hsv != null) hsv.setVisibility(View.INVISIBLE);
        keywordsView = (TextView) findViewById(R.id.tv_keywords);
        gearView = findViewById(R.id.iv_gear);
        // Not read further in this method.
        String[] storagePermissions = Permissions.storagePermissions;
        gearView.setVisibility(gearBtnVisibility);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The layout manager comes from the layout itself; the load callbacks use it to scroll to
        // position 1.
        layoutManager = recyclerView.getLayoutManager();
        adapter = new MallListAdapter(this, malls, isInitialMode);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MallListScrollListener(this));

        View bottomSheet = findViewById(R.id.v_bottom_sheet);
        bottomSheet.setVisibility(View.VISIBLE);
        keywordsView.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(true);
        // The sheet starts expanded so the category selector is the first thing shown; each load
        // collapses it again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        Button separator = (Button) findViewById(R.id.v_separator);
        separator.setText(R.string.lbl_search);
        // The separator button labelled as search toggles the bottom sheet.
        separator.setOnClickListener(new BottomSheetToggleListener(this));
        RegionAdapter regionAdapter = new RegionAdapter(this, categories, new MallCategoryClickListener(this));
        selectorList = (RecyclerView) findViewById(R.id.lv_selector);
        selectorList.setAdapter(regionAdapter);

        if(!isInitialMode){
            // Looks up the title of the category whose id is the start region (the favorites
            // entry, -100) and shows it as the header text; if none matches the label stays empty
            // and showKeywords hides the view.
            int defaultRegionId = this.initialRegionId;

            String defaultLabel = "";
            for(CategoryItem item : categories){
                if(item!=null && item.getId()==defaultRegionId){
                    defaultLabel = item.getTitle();
                    break;
                }
            }
            showKeywords(defaultLabel);
            selectRegion(this.initialRegionId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 344 is handled here; a non-empty "extra.RESULT" string from that
        // activity starts a keyword search.
        if (requestCode == 344) {
            if (resultCode == Activity.RESULT_OK && data != null){
                String keyword = data.getStringExtra("extra.RESULT");
                if(keyword!=null && !keyword.isEmpty()) searchMalls(keyword);
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int buttonWhich, View contentView) {
        // For the three error dialogs, neutral (close) finishes the activity, positive retries
        // with the saved value, and any other button is ignored; the break inside each if leaves
        // the whole switch.
        switch (requestCode){
            case REQUEST_ERROR_REGION:
                if(buttonWhich == DialogInterface.BUTTON_NEUTRAL){
                    finish();
                    break;
                }
                if(buttonWhich != DialogInterface.BUTTON_POSITIVE) break;
                selectRegion(pendingRegionId);
                break;
            case REQUEST_ERROR_KEYWORD:
                if(buttonWhich == DialogInterface.BUTTON_NEUTRAL){
                    finish();
                    break;
                }
                if(buttonWhich != DialogInterface.BUTTON_POSITIVE) break;
                if(pendingKeyword!=null && !pendingKeyword.isEmpty()) searchMalls(pendingKeyword);
                break;
            case REQUEST_ERROR_PAGINATION:
                if(buttonWhich == DialogInterface.BUTTON_NEUTRAL){
                    finish();
                    break;
                }
                if(buttonWhich != DialogInterface.BUTTON_POSITIVE) break;
                // pagination is not overwritten on a failed page, so this retries the same
                // next-page link.
                if(pagination!=null) loadNextPage(pagination.getNextPage());
                break;
            case REQUEST_CONFIRM_REMOVE_FAV:
                // Only the positive button removes the favorite; anything else leaves it
                // unchanged.
                if(buttonWhich != DialogInterface.BUTTON_POSITIVE) break;
                toggleFavorite(pendingView, pendingMall);
                break;
            case REQUEST_CONFIRM_ADD_FAV:
                // This dialog is only shown outside initial mode, so negative selects the mall
                // without adding it (isInitialMode is false) and positive selects it and adds it.
                if(buttonWhich == DialogInterface.BUTTON_NEGATIVE)
                    selectMall(pendingMall, isInitialMode);
                else if(buttonWhich == DialogInterface.BUTTON_POSITIVE)
                    selectMall(pendingMall, true);
                break;
            case REQUEST_CONFIRM_BULK_ADD_FAV:
                // Positive also makes every related mall a favorite in its own right; negative
                // only records this mall's new state inside the related entries.
                if(buttonWhich == DialogInterface.BUTTON_NEGATIVE)
                    applyFavorite(pendingView, pendingMall, false);
                else if(buttonWhich == DialogInterface.BUTTON_POSITIVE)
                    applyFavorite(pendingView, pendingMall, true);
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Views whose id is not handled here are passed to BaseActivity.onClick.
        int id = v.getId();
        switch (id){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_detail:
            {
                long now = System.currentTimeMillis();
                // Example: a tap at 10000 ms is accepted; one at 11500 returns because 12000 >
                // 11500; one at 12000 passes. The timestamp is stored before the tag check, so an
                // untagged tap still starts the window.
                if(lastClickTime + 2000L > now) return;
                lastClickTime = now;

                Object tag = v.getTag();
                if (!(tag instanceof MallData)) break;
                MallData mall = (MallData) tag;
                // Initial mode or an existing favorite selects at once; otherwise the mall is
                // parked in pendingMall and the add-favorite question decides.
                if(isInitialMode || mall.isFavorite()){
                    selectMall(mall, isInitialMode);
                }else{
                    pendingMall = mall;
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                    builder.requestCode = REQUEST_CONFIRM_ADD_FAV;
                    builder.setMessage(R.string.confirm_add_favorite);
                    builder.setPositiveButton(R.string.btn_add);
                    builder.setNegativeButton(R.string.btn_no);
                    builder.show();
                }
                break;
            }
            case R.id.btn_favorite2:
            {
                // The secondary button's tag holds the real star view; v is replaced with it and
                // control falls through, so the star's own MallData tag is used and the star is
                // the button whose selected state changes.
                Object vTag = v.getTag();
                if (!(vTag instanceof View)) break;
                v = (View) vTag;
            }
            // fall through.
            case R.id.btn_favorite:
            {
                Object tag = v.getTag();
                if (!(tag instanceof MallData)) break;
                MallData mall = (MallData) tag;
                confirmFavorite(v, mall);
                break;
            }
            case R.id.btn_navigation:
            {
                Object tag = v.getTag();
                if (!(tag instanceof MallData)) break;
                MallData mall = (MallData) tag;
                Intent intent = new Intent(this, MallMapActivity.class);
                intent.putExtra("extra.PARAM_1", mall);
                startActivity(intent);
                break;
            }
            default: super.onClick(v); break;
        }
    }

    /**
     * Chooses between three paths: removing a favorite asks first, adding one with no related
     * malls applies at once, and adding one with related malls asks whether to add them too.
     */
    public final void confirmFavorite(View starButton, MallData mallData){
        if(starButton==null || mallData==null) return;
        boolean isFavorite = mallData.isFavorite();
        // Saved for onDialogResult before any dialog is shown; the direct toggle path ignores
        // them.
        pendingView = starButton;
        pendingMall = mallData;
        if(isFavorite){
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
            builder.requestCode = REQUEST_CONFIRM_REMOVE_FAV;
            builder.setMessage(R.string.confirm_remove_favorite);
            builder.setPositiveButton(R.string.btn_unregister);
            builder.setNegativeButton(R.string.btn_no);
            builder.show();
            return;
        }
        String relatedMallNames = AppHelper.joinMallNames(mallData.getRelatedMalls());
        // A null or empty name list means there are no related malls to offer, so the toggle
        // applies without asking.
        if(relatedMallNames==null || relatedMallNames.isEmpty()){
            toggleFavorite(starButton, mallData);
            return;
        }
        // show confirm.
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.requestCode = REQUEST_CONFIRM_BULK_ADD_FAV;
        // The message is formatted with the related mall names, so it is assigned as a string
        // instead of by resource id.
        builder.message = getString(R.string.confirm_add_favorites_fmt, relatedMallNames);
        builder.setPositiveButton(R.string.btn_add);
        builder.setNegativeButton(R.string.btn_no);
        builder.show();
    }

    /**
     * Flips the favorite flag on the given mall and mirrors it into the list: for each related
     * mall, the list entry with that id gets its child whose id is this mall's id updated.
     * Example: toggling mall 10, related to 20, finds list item 20 and sets its child 10 to the
     * same state.
     */
    public final void toggleFavorite(View starButton, MallData mallData){
        if(starButton==null || mallData==null) return;
        boolean isFavorite = !mallData.isFavorite();
        mallData.setFavorite(isFavorite);
        MallData[] relatedMalls = mallData.getRelatedMalls();
        if (relatedMalls != null) {
            for(MallData relatedMall : relatedMalls){
                if (relatedMall == null) continue;
                updateListFavorite(relatedMall.getId(), isFavorite, mallData.getId());
            }
        }
        String name = mallData.getDisplayName();
        String eventName = isFavorite ? "add_like_mall" : "reset_like_mall";
        logTapEvent(eventName, "\u30e2\u30fc\u30eb", name);
        // Selected state on the star tracks the new flag.
        starButton.setSelected(isFavorite);
        AppHelper.animateRecyclerItems(recyclerView, gearView);
        int id = mallData.getId();
        updateFavoriteRemote(this, id, isFavorite);
        // Mirrors the change to app.mallData only when this mall is the one stored under
        // "setting.mall.ID_MALL". The default is -1 when nothing is stored.
        int currentMallId = PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
        if (id == currentMallId && app.mallData != null) {
            app.mallData.setFavorite(isFavorite);
        }
        // Code and logo URL are stored per mall id only when adding; removing leaves them in
        // SettingsStore.
        if(isFavorite) {
            SettingsStore.setMallCode(this, mallData.getId(), mallData.getMallCode());
            SettingsStore.setMallId(this, mallData.getId(), mallData.getLogoUrl());
        }
    }

    /**
     * Unlike toggleFavorite this only adds. With updateRelated, each related mall not yet a
     * favorite becomes one: its own object, its list entry and that entry's children, the server
     * and any visible star. Without it, only the list entry's child that points back to this mall
     * is marked.
     */
    public final void applyFavorite(View starButton, MallData mallData, boolean updateRelated){
        if(starButton==null || mallData==null) return;
        mallData.setFavorite(true);
        String name = mallData.getDisplayName();
        logTapEvent("add_like_mall", "\u30e2\u30fc\u30eb", name);
        starButton.setSelected(true);
        int id = mallData.getId();
        updateFavoriteRemote(this, id, true);
        int myMallId = PreferenceManager.getDefaultSharedPreferences(this).getInt("setting.mall.ID_MALL", -1);
        if (id == myMallId && app.mallData != null) {
            app.mallData.setFavorite(true);
        }
        // Related malls already marked favorite are skipped, so no second request is sent for
        // them.
        for(MallData relatedMall : mallData.getRelatedMalls()){
            if (relatedMall == null || relatedMall.isFavorite()) continue;
            if (updateRelated) {
                relatedMall.setFavorite(true);
                int relatedId = relatedMall.getId();
                for (MallData item : malls) {
                    if (item != null && item.getId() == relatedId) {
                        item.setFavorite(true);
                        MallData[] children = item.getRelatedMalls();
                        if(children != null) for(MallData child : children) {
                            if (child != null) child.setFavorite(true);
                        }
                        break;
                    }
                }
                // API を呼び出し。
                updateFavoriteRemote(this, relatedMall.getId(), true);
                // UI を更新。
                int searchId = relatedMall.getId();
                View button = null;
                // Only rows currently attached to the RecyclerView are searched; button is reset
                // to null after each miss, so a non-null value after the loop is the matching
                // star.
                for(int i = 0; i < recyclerView.getChildCount(); ++i){
                    button = recyclerView.getChildAt(i).findViewById(R.id.btn_favorite);
                    Object tag = button.getTag();
                    if(tag instanceof MallData && ((MallData) tag).getId() == searchId) {
                        break;
                    }
                    button = null;
                }
                if(button != null) button.setSelected(true);
            } else {
                updateListFavorite(relatedMall.getId(), true, id);
            }
        }
        SettingsStore.setMallCode(this, mallData.getId(), mallData.getMallCode());
        SettingsStore.setMallId(this, mallData.getId(), mallData.getLogoUrl());
    }

    /**
     * Resets the list and pagination before the request so old results never mix with the new
     * ones; the keyword header and collapsed sheet are set first.
     */
    public final void searchMalls(final String keywords){
        showKeywords(keywords);
        setSheetExpanded(false);
        pagination = null;
        malls.clear();
        adapter.notifyDataSetChanged();
        logTapEvent("search_mall", "\u30e2\u30fc\u30eb", keywords);
        View noInfo = findViewById(R.id.tv_no_information);
        if(noInfo!=null) noInfo.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        CmsApi.searchMalls(this, keywords, 30, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                swipeRefresh.setRefreshing(false);
                boolean success = false;
                pagination = null;
                // Outside initial mode, a response that CmsApi.isStatus599 accepts opens the
                // maintenance screen and skips result handling.
                if(!isInitialMode && CmsApi.isStatus599(httpResponse)){
                    MaintenanceModeActivity.launch(MallListActivity.this);
                    return;
                }
                // Success needs an HTTP success and a body that parses into an array; an empty
                // array still counts and only shows the no-information text.
                if(httpResponse.isSuccess()){
                    String data = httpResponse.getBodyText();
                    MallData[] items = MallData.parseMalls(data);
                    if(items != null){
                        pagination = PaginationLinksData.parse(data);
                        if(items.length==0){
                            ViewUtils.setVisibility(MallListActivity.this, R.id.tv_no_information, View.VISIBLE);
                        } else {
                            malls.addAll(Arrays.asList(items));
                            adapter.notifyDataSetChanged();
                            // Scrolls to position 1 only when there are at least two rows.
                            if(malls.size() >= 2) layoutManager.scrollToPosition(1);
                        }
                        success = true;
                    }
                }
                if(!success){
                    // The keyword is kept so the retry button in onDialogResult can repeat this
                    // search.
                    pendingKeyword = keywords;
                    showErrorDialog(MallListActivity.this, REQUEST_ERROR_KEYWORD);
                }
            }
        }, true);
    }

    public final void selectRegion(final int regionId){
        // -1 is the area header's id, so tapping it loads nothing.
        if(regionId == -1) return;
        setSheetExpanded(false);
        View noInfo = findViewById(R.id.tv_no_information);
        if(noInfo!=null) noInfo.setVisibility(View.GONE);
        // The chosen id, including -100 for favorites, is saved under "setting.mall.ID_REGION".
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("setting.mall.ID_REGION", regionId).apply();
        int resId = isInitialMode ? R.string.msg_select_mall : R.string.msg_select_other_mall;
        View subject = findViewById(R.id.tv_subject);
        if (subject instanceof TextView) ((TextView)subject).setText(resId);
        pagination = null;
        malls.clear();
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(true);
        HttpRequest.ResponseCallback listener = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                swipeRefresh.setRefreshing(false);
                boolean success = false;
                pagination = null;
                if(!isInitialMode && CmsApi.isStatus599(httpResponse)){
                    MaintenanceModeActivity.launch(MallListActivity.this);
                    return;
                }
                if(httpResponse.isSuccess()){
                    String data = httpResponse.getBodyText();
                    MallData[] items = MallData.parseMalls(data);
                    if(items != null){
                        pagination = PaginationLinksData.parse(data);
                        if(items.length==0){
                            ViewUtils.setVisibility(MallListActivity.this, R.id.tv_no_information, View.VISIBLE);
                        } else {
                            malls.addAll(Arrays.asList(items));
                            adapter.notifyDataSetChanged();
                            if(malls.size() >= 2) layoutManager.scrollToPosition(1);
                        }
                        success = true;
                    }
                }
                if(!success){
                    // Kept so the retry button can reload this same region.
                    pendingRegionId = regionId;
                    showErrorDialog(MallListActivity.this, REQUEST_ERROR_REGION);
                }
            }
        };
        // -100 selects the favorites request instead of a region query.
        if(regionId==-100){
            CmsApi.getFavoriteMalls(this, listener, true);
        }else{
            CmsApi.getMallsByRegion(this, regionId, listener, true);
        }
    }

    /**
     * Appends one more page to the current list. A null url means there is no next page, and a
     * running refresh (any load, including the first) makes this return, so page requests never
     * overlap.
     */
    public final void loadNextPage(final String url){
        if(url==null) return;
        if(swipeRefresh.isRefreshing()) return;
        swipeRefresh.setRefreshing(true);
        HttpRequest.ResponseCallback listener = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                swipeRefresh.setRefreshing(false);
                boolean success = false;
                if(httpResponse.isSuccess()){
                    String data = httpResponse.getBodyText();
                    MallData[] items = MallData.parseMalls(data);
                    if(items != null){
                        // Pagination is replaced even when the page is empty, so the next link
                        // advances or ends as the server reports.
                        pagination = PaginationLinksData.parse(data);
                        if(items.length>=1) {
                            malls.addAll(Arrays.asList(items));
                            adapter.notifyDataSetChanged();
                        }
                        success = true;
                    }
                }
                // Failure leaves pagination unchanged so the retry can request the same link.
                if(!success) showErrorDialog(MallListActivity.this, REQUEST_ERROR_PAGINATION);
            }
        };
        CmsApi.getUrl(this, url, listener, true);
    }

    /**
     * Finds the first list entry with targetId and sets isFavorite on each of its related children
     * whose id equals parentId; nothing happens if the entry is absent or has no related malls.
     */
    public final void updateListFavorite(int targetId, boolean isFavorite, int parentId){
        MallData[] children;
        for(MallData item : malls){
            if(item!=null && item.getId()==targetId) {
                children = item.getRelatedMalls();
                if(children == null) break;
                for(MallData child : children) {
                    if (child != null && child.getId() == parentId) {
                        child.setFavorite(isFavorite);
                    }
                }
                break;
            }
        }
    }

    /**
     * Positive retries and neutral closes; requestCode decides in onDialogResult which load is
     * retried.
     */
    public static void showErrorDialog(MallListActivity activity, int requestCode){
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
        builder.setMessage(R.string.err_mall_data_read_error);
        builder.setPositiveButton(R.string.btn_retry);
        builder.setNeutralButton(R.string.btn_close);
        builder.requestCode = requestCode;
        builder.show();
    }

    /**
     * Stores the chosen mall as the selected one with its code and logo URL, optionally adds it as
     * a favorite, then finishes with a result. In initial mode the refresh spinner stays on while
     * the screen closes.
     */
    public final void selectMall(MallData mall, boolean toFavorite){
        if(mall == null) return;
        String name = mall.getDisplayName();
        logTapEvent("select_mall", "\u30e2\u30fc\u30eb", name);
        if(isInitialMode) swipeRefresh.setRefreshing(true);
        int id = mall.getId();
        SettingsStore.setSelectedMallId(this, id);
        SettingsStore.setMallCode(this, id, mall.getMallCode());
        SettingsStore.setMallId(this, id, mall.getLogoUrl());
        if(toFavorite){
            logTapEvent("add_like_mall", "\u30e2\u30fc\u30eb", mall.getDisplayName());
            updateFavoriteRemote(this, mall.getId(), true);
        }
        ViewUtils.finishWithResult(this, true);
    }

    public final void showKeywords(String keywords){
        boolean visible = (keywords!=null && !keywords.isEmpty());
        // INVISIBLE rather than GONE keeps the header's space when there are no keywords.
        keywordsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        keywordsView.setText(keywords);
    }

    /**
     * Besides collapsing or expanding the sheet, scrolls the category list back to its first
     * entry.
     */
    public final void setSheetExpanded(boolean expand){
        if(bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(expand ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        }
        if (selectorList != null) {
            RecyclerView.LayoutManager layoutManager = selectorList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * サーバーにお気に入り情報を更新送信。
     */
    public void updateFavoriteRemote(final Context context, final int mallId, boolean toFavorite){
        // Adding posts the favorite; on success the popup id is set to 1 only when it is still 0,
        // so an existing value is kept. Removing sends a delete with no callback.
        if(toFavorite) {
            CmsApi.postMallFavorite(context, mallId, new HttpRequest.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    if(!response.isSuccess()) return;
                    if(SettingsStore.getFavoritePopupId(MallListActivity.this, mallId)==0)
                        SettingsStore.setFavoritePopupId(MallListActivity.this, mallId, 1);
                }
            }, true);
        }else{
            CmsApi.deleteMallFavorite(context, mallId, null, true);
        }
    }
}
