/*
 * Shows a stamp-card campaign screen. It fetches the campaign from the CMS and builds a header
 * with a grid of stamp cells, plus a footer with the map, description and buttons, around a
 * two-column RecyclerView whose items are prize coupons. onCreate calls loadStampCard(true) to
 * build the layout; a later call with false, made after a coupon detail returns OK, only rebuilds
 * the prize list and switches to prize mode. The shared lists acquiredStamps and couponItems are
 * filled by loadStampCard and then read by setPrizeMode and updateButtons. Scanning goes through
 * startQrScan and onActivityResult, which checks the scanned URL against this mall and campaign
 * and posts the QR id.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AlternatingListItemAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.ui.StampCampaignCallback;
import app.ui.StampCampaignResetTask;
import app.ui.StampUrlClickListener;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ViewUtils;

import com.aeonmall.shopping_app.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.QrStampCardData;
import com.ellerel.aeonmall.xapp.models.QrStampData;

import java.util.ArrayList;
import java.util.List;

import app.item.CouponItem;

/**
 * スタンプラリー画面
 */
public class StampCampaignActivity extends BaseActivity implements DialogHelper.DialogListener {
    /**
     * Fallback when the intent carries no campaign id; onActivityResult accepts scans only while
     * campaignId is 0 or more.
     */
    public static final int DEFAULT_CAMPAIGN_ID = 0;

    /**
     * Read from "extra.PARAM_2" in onCreate; used both to load the card and to match the campaign
     * segment of scanned URLs.
     */
    public int campaignId = DEFAULT_CAMPAIGN_ID;       // スタンプラリーID

    /**
     * Set in onCreate; when it is null, loadStampCard skips the header, footer and stamp grid and
     * only attaches the layout manager and adapter.
     */
    public LayoutInflater inflater;                    // 共有レイアウト

    public SwipeRefreshLayout swipeRefreshLayout;      // スワイプリフレッシュレイアウト
    public RecyclerView recyclerView;                  // RecyclerView
    public AlternatingListItemAdapter adapter;         // リストデータとRecyclerViewのアダプタ
    /**
     * Kept so setPrizeMode(false) can attach the footer again after prize mode removed it.
     */
    public View footerView;                            // フッター部のView
    /**
     * Hidden until updateButtons finds at least one prize coupon in couponItems.
     */
    public Button showPrizeButton;
    public Button stampButton;                         // スタンプボタン

    /**
     * Null until the first successful parse; updateButtons then treats the stamp count as
     * unlimited.
     */
    public QrStampCardData stampCard;                  // スタンプラリーの中身

    /**
     * stampImages and stampNumbers are index-aligned: grid cell k, counted row by row, supplies
     * entry k of both lists.
     */
    public final List<ImageView> stampImages = new ArrayList<>();
    public final List<TextView> stampNumbers = new ArrayList<>();
    /**
     * Its size compared with getMaxStampCount decides whether the stamp button can be enabled.
     */
    public final List<QrStampData> acquiredStamps = new ArrayList<>();
    /**
     * Prizes of the collected stamps; copied into the adapter in prize mode and used to show or
     * hide the prize button.
     */
    public final List<CouponItem> couponItems = new ArrayList<>();
    /**
     * Must be set before the stamp-acquired dialog (881) reports -100, or onDialogResult leaves
     * its images empty.
     */
    public QrStampData selectedStamp;

    /**
     * Set when a coupon detail returns OK or a favorite is toggled, then handed to
     * ViewUtils.finishWithResult when the screen closes.
     */
    public boolean favoriteChanged = false;
    /**
     * Backing list passed to the adapter when it is created in loadStampCard.
     */
    public final List<CouponItem> displayItems = new ArrayList<>();
    /**
     * Lets onBackPressed leave prize mode instead of finishing the screen.
     */
    public boolean showingPrizes = false;

    /**
     * スタンプラリーデータをサービスからロードします。
     */
    public final void loadStampCard(final boolean needLayout) {
        // Both lists are rebuilt from the response, so they are emptied first; if the request
        // fails they stay empty while the old stampCard remains.
        acquiredStamps.clear();
        couponItems.clear();
        swipeRefreshLayout.setRefreshing(true);
        CmsApi.getStampCardCampaign(this, getMallId(), campaignId, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                swipeRefreshLayout.setRefreshing(false);
                // A 599 status opens the maintenance screen and skips everything else; the spinner
                // has already been stopped above.
                if (CmsApi.isStatus599(response)) {
                    MaintenanceModeActivity.launch(StampCampaignActivity.this);
                    return;
                }
                if (!response.isSuccess()) {
                    return;
                }

                // parse can return null, and then nothing on screen changes.
                stampCard = QrStampCardData.parse(response.getBodyText());

                if (stampCard != null) {
                    if (needLayout) {
                        final Resources resources = getResources();
                        final float marginVertical = resources.getDimension(R.dimen.recycler_view_margin);

                        // RecyclerView のセットアップ
                        recyclerView = findViewById(R.id.recyclerView);
                        // The float is cast before doubling, so a margin of 24.7 px becomes 24 and
                        // the bottom padding is 48 px.
                        recyclerView.setPaddingRelative(0, 0, 0, (int) marginVertical * 2);
                        recyclerView.setHasFixedSize(true);
                        // The adapter alternates the left and right coupon cell layouts over
                        // displayItems.
                        adapter = new AlternatingListItemAdapter(StampCampaignActivity.this, R.layout.cell_coupon_left, R.layout.cell_coupon_right, displayItems);

                        // Two spans; the span sizes for the header and footer come from
                        // applySpanSizeLookup below.
                        final GridLayoutManager manager = new GridLayoutManager(StampCampaignActivity.this, 2);

                        // 共通パーツ
                        if (inflater != null) {
                            // ヘッダーを追加します。
                            final View headerView = inflater.inflate(R.layout.header_stamp_campaign, recyclerView, false);

                            // フッターを追加します。
                            footerView = inflater.inflate(R.layout.footer_stamp_campaign, recyclerView, false);
                            stampButton = footerView.findViewById(R.id.btn_stamp);
                            // Starts disabled; updateButtons(true) enables it only once the stamp
                            // state has been applied.
                            stampButton.setEnabled(false);

                            showPrizeButton = footerView.findViewById(R.id.btn_show_prize);
                            showPrizeButton.setVisibility(View.GONE);

                            // ヘッダー情報
                            // - イメージ
                            ImageView ivImage = headerView.findViewById(R.id.iv_image);
                            CmsApi.loadImageCached(StampCampaignActivity.this, ivImage, stampCard.getMainImageUrl(), false);
                            String url = stampCard.getUrl();
                            // The main image becomes a link only when the card has a URL and the
                            // view exists.
                            if (ivImage != null && url != null) {
                                ivImage.setFocusable(true);
                                ivImage.setClickable(true);
                                ivImage.setOnClickListener(new StampUrlClickListener(StampCampaignActivity.this, url));
                            }
                            // - 地図
                            ImageView ivMap = footerView.findViewById(R.id.iv_map);
                            CmsApi.loadImageCached(StampCampaignActivity.this, ivMap, stampCard.getMapImageUrl(), true);

                            // - 説明文
                            TextView tvBody = footerView.findViewById(R.id.tv_body);
                            tvBody.setText(ViewUtils.fromHtml(stampCard.getBody()));

                            LinearLayout vStamp = headerView.findViewById(R.id.v_stamp);
                            if (vStamp != null) {
                                // Clearing the views and both lists keeps a second build from
                                // duplicating cells or leaving stale references.
                                vStamp.removeAllViews();
                                stampImages.clear();
                                stampNumbers.clear();
                                int stampsPerLine = stampCard.getStampsPerLine();
                                int rowCount = stampCard.getRowCount();
                                // With zero or negative counts no cells are built, stampImages
                                // stays empty, and the stamp loop below draws nothing.
                                if (stampsPerLine > 0 && rowCount > 0) {
                                    // スタンプカード
                                    // - 枠色
                                    final View vFrame = headerView.findViewById(R.id.v_stamp_frame);
                                    vFrame.setBackgroundColor(stampCard.getColor());
                                    // - 台紙
                                    CmsApi.loadImageCached(StampCampaignActivity.this, (ImageView) headerView.findViewById(R.id.iv_stamp_card), stampCard.getCardImageUrl(), true);
                                    // - スタンプ領域
                                    for (int row = 0; row < rowCount; ++row) {
                                        // 行
                                        LinearLayout row_layout = new LinearLayout(StampCampaignActivity.this);
                                        row_layout.setOrientation(LinearLayout.HORIZONTAL);
                                        row_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        // Cells are added row by row, e.g. 2 rows of 3 give
                                        // indexes 0 to 2 for the first row and 3 to 5 for the
                                        // second.
                                        for (int col = 0; col < stampsPerLine; ++col) {
                                            // 列
                                            View cell = inflater.inflate(R.layout.cell_stamp, row_layout, false);
                                            ImageView i = cell.findViewById(R.id.iv_stamp);
                                            stampImages.add(i);

                                            TextView tv = cell.findViewById(R.id.tv_stamp);
                                            stampNumbers.add(tv);

                                            row_layout.addView(cell);
                                        }
                                        vStamp.addView(row_layout);
                                    }
                                }
                            }

                            // スタンプ状況を画像領域に反映します。
                            if (stampCard != null) {
                                // acquiredStamps is cleared again so this pass alone decides the
                                // count used by updateButtons.
                                acquiredStamps.clear();
                                final QrStampData[] stamps = stampCard.getStamps();
                                int maxStampCount = stampCard.getMaxStampCount();
                                // Bounded by both the card maximum and the cells built, e.g. a
                                // maximum of 10 on a 3 by 3 grid shows only 9 slots.
                                for (int ix = 0 ; ix < maxStampCount && ix < stampImages.size() ; ++ix) {
                                    String image;

                                    // A non-null entry at position ix counts as collected: its own
                                    // image is shown, and its prize, if any, is added to
                                    // couponItems.
                                    if (stamps != null && ix < stamps.length && stamps[ix] != null) {
                                        acquiredStamps.add(stamps[ix]);
                                        // スタンプを表示します。
                                        image = stamps[ix].getImageUrl();
                                        final CouponData coupon = stamps[ix].getPrize();
                                        if (coupon != null) {
                                            couponItems.add(coupon);
                                        }
                                    }
                                    else {
                                        // スタンプが無い領域は番号を表示します。
                                        if (ix < stampNumbers.size()) {
                                            final TextView text = stampNumbers.get(ix);
                                            if (text != null) {
                                                // Empty slots are numbered from 1, so index 0 shows
                                                // "1".
                                                text.setText(Integer.toString(ix + 1));
                                            }
                                        }
                                        // Empty slots show the card's placeholder image for that
                                        // position.
                                        image = stampCard.getStampImageUrl(ix);
                                    }

                                    CmsApi.loadImageCached(StampCampaignActivity.this, stampImages.get(ix), image, true);
                                }
                                // Runs after both lists are filled, so the button states reflect
                                // this response.
                                updateButtons(true);
                            }

                            // Queued on the view's message loop, so the task runs only after this
                            // callback has attached the adapter below.
                            recyclerView.post(new StampCampaignResetTask(StampCampaignActivity.this));

                            // Header, Footerを設定します。
                            adapter.setHeader(headerView);
                            adapter.setFooter(footerView);

                           // SpanSizeLookupを設定します。
                            adapter.applySpanSizeLookup(manager);
                        }

                        // Runs even without an inflater, so displayItems can still be shown
                        // without a header or footer.
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    }
                    else {
                        // 景品モードにして表示します。
                        final QrStampData[] stamps = stampCard.getStamps();
                        // Reload branch: couponItems is rebuilt from every non-null stamp, not
                        // limited by the card maximum, and prize mode is entered only when the
                        // stamp array exists; it relies on an adapter from an earlier layout load.
                        if (stamps != null) {
                            couponItems.clear();
                            for (QrStampData s : stamps) {
                                if (s != null) {
                                    final CouponData coupon = s.getPrize();
                                    if (coupon != null) {
                                        couponItems.add(coupon);
                                    }
                                }
                            }
                            setPrizeMode(true);
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Entering prize mode replaces the adapter items with couponItems and sends the smallest set
     * of change notifications, shifted past the header; leaving it restores the footer and clears
     * the adapter. Requires adapter to be non-null.
     */
    public final void setPrizeMode(boolean showPrizes) {
        showingPrizes = showPrizes;
        if (showingPrizes) {
            // アダプタの項目を景品一覧に置き換え、変化した範囲を通知します。
            final AlternatingListItemAdapter target = adapter;
            final List<CouponItem> newItems = couponItems;
            final List<CouponItem> items = target.items;
            if (items != null) {
                // The old size is read before clearing so the notifications below can compare the
                // old and new lengths.
                int oldSize = items.size();
                target.items.clear();
                target.items.addAll(newItems);
                if (oldSize >= 0) {
                    final List<CouponItem> current = target.items;
                    if (current != null) {
                        int newSize = current.size();
                        // Adapter positions start after the header rows, so every range is shifted
                        // by this count.
                        int offset = target.getHeaderCount();
                        // With 1 header, 5 old and 3 new items: positions 1 to 3 are marked
                        // changed and 2 are removed from position 4. With 2 old and 6 new items:
                        // positions 1 to 2 are changed and 4 are inserted at position 3.
                        if (newSize == oldSize) {
                            if (newSize >= 1) {
                                target.notifyItemRangeChanged(offset, newSize);
                            }
                        }
                        else if (newSize < oldSize) {
                            if (newSize >= 1) {
                                target.notifyItemRangeChanged(offset, newSize);
                            }
                            target.notifyItemRangeRemoved(offset + newSize, oldSize - newSize);
                        }
                        else {
                            if (oldSize >= 1) {
                                target.notifyItemRangeChanged(offset, oldSize);
                            }
                            target.notifyItemRangeInserted(offset + oldSize, newSize - oldSize);
                        }
                    }
                }
            }
            // The footer is dropped in prize mode; footerView still holds it for
            // setPrizeMode(false).
            adapter.setFooter(null);
        }
        else {
            adapter.setFooter(footerView);
            adapter.clear();
        }
    }

    /**
     * QRコードスキャンを開始します。
     */
    public final void startQrScan() {
        // Buttons stay disabled while the scanner runs; onActivityResult enables them again
        // whatever the outcome.
        updateButtons(false);
        new IntentIntegrator(this)
            .setCaptureActivity(QrPortraitActivity.class)
            .setPrompt(getString(R.string.lbl_scan_qr))
            .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The buttons are enabled again before resultCode is checked, so a cancelled scan also
        // restores them.
        if (requestCode == 49374) {
            // QRスキャン結果
            updateButtons(true);
            if (resultCode == RESULT_OK) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    // URL を解析します。
                    final String url = result.getContents();
                    final int mallId = getMallId();
                    String qr = null;
                    if (url != null && !url.isEmpty() && campaignId >= 0) {
                        // Splitting on '/' turns the double slash after the scheme into an empty
                        // segment; for host h and path
                        // /malls/12/stamp_card_campaigns/3/qr_stamp/abc, "malls" sits at index 3,
                        // m is 2 and qr becomes parts[8], "abc".
                        String[] parts = url.split("/");  // APP_HOST_NAME+"/malls/:mallid/stamp_card_campaigns/:id/qr_stamp/:qrid"
                        // indexOf gives -1 when "malls" is absent, so m is -2 and the m >= 0 check
                        // rejects it; "malls" as the first segment gives m = -1 and is rejected
                        // too.
                        int m = java.util.Arrays.asList(parts).indexOf("malls") - 1;  // the host part may hold "//"
                        // The mall and campaign segments must match this screen, so a code for
                        // another campaign is refused; a non-numeric id parses to -1, and any
                        // segments after the QR id are ignored.
                        if (m >= 0 && parts.length >= m + 7
                                && "malls".equals(parts[m + 1])
                                && mallId == DateUtils.parseIntOrDefault(parts[m + 2], -1)
                                && "stamp_card_campaigns".equals(parts[m + 3])
                                && campaignId == DateUtils.parseIntOrDefault(parts[m + 4], -1)
                                && "qr_stamp".equals(parts[m + 5])) {
                            qr = parts[m + 6];
                        }
                    }
                    if (qr == null) {
                        // 正しい QRコードではありません。
                        DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(this);
                        // Request code 901 is handled in onDialogResult, where the positive button
                        // starts a new scan.
                        dialog.requestCode = 901;
                        dialog.message = getString(R.string.err_invalid_qr);
                        dialog.setPositiveButton(R.string.btn_back_to_scan);
                        dialog.show();
                    }
                    else {
                        // サービスに qr を問い合わせます。
                        swipeRefreshLayout.setRefreshing(true);
                        // Buttons are disabled again while the stamp is posted;
                        // StampCampaignCallback receives the response.
                        updateButtons(false);
                        CmsApi.postStampCardQrStamp(this, getMallId(), campaignId, qr, new StampCampaignCallback(this), true);
                    }
                }
            }
        }
        else if (requestCode == 301) {
            if (resultCode == RESULT_OK) {
                favoriteChanged = true;
                // A coupon detail opened with 301 that returns OK marks favorites as changed and
                // reloads without rebuilding, which ends in prize mode.
                loadStampCard(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (showingPrizes) {
            setPrizeMode(false);
        }
        else {
            // 結果を返して終了
            ViewUtils.finishWithResult(this, favoriteChanged);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // 881 is the same code onDialogResult handles for the stamp-acquired dialog.
            case R.id._dlg_btn_close:
                // スタンプ獲得ダイアログを閉じる
                DialogHelper.dismiss(881);
                break;
            case R.id.btn_stamp:
                // QR スキャンを開始します。
                startQrScan();
                break;
            case R.id.v_click_item: {
                Object data = v.getTag();
                if (data instanceof CouponData) {
                    CouponData coupon = (CouponData) data;
                    // 301 routes the detail screen's result back to onActivityResult, which
                    // reloads the prize list.
                    CouponDetailActivity.startWithCoupon(this, 301, coupon);
                }
                break;
            }
            // Prize mode replaces the list items and removes the footer that holds this button.
            case R.id.btn_show_prize: {
                // 景品一覧を表示します。
                setPrizeMode(true);
                break;
            }
            case R.id.btn_favorite:
                // お気に入りの状態変更
                Object data = v.getTag();
                // favoriteChanged is set even if no request is sent, for example when app.mallData
                // is null.
                if (data instanceof CouponData) {
                    // Set before the mall data check, so the result reports a change even when no
                    // request is sent.
                    favoriteChanged = true;
                    CouponData coupon = (CouponData) data;
                    if (coupon != null && app.mallData != null) {
                        // The new state is applied to the coupon and the button before the
                        // request, and the request is sent with no callback.
                        boolean isFavorite = !coupon.isFavorite();
                        coupon.setFavorite(isFavorite);
                        v.setSelected(isFavorite);
                        int mallId = getMallId();
                        int couponId = coupon.getId();
                        if (isFavorite) {
                            CmsApi.postCouponFavorite(this, mallId, couponId, null, true);
                        }
                        else {
                            CmsApi.deleteCouponFavorite(this, mallId, couponId, null, true);
                        }
                    }
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトを読み込みます。
        setContentView(R.layout.activity_shop_detail);

        Intent intent = getIntent();

        // パラメータを取り出します。
        campaignId = intent.getIntExtra("extra.PARAM_2", DEFAULT_CAMPAIGN_ID);
        // Emptied before loadStampCard hands the list to a new adapter.
        displayItems.clear();

        // 共有レイアウト
        inflater = LayoutInflater.from(this);

        // ヘッダー部共通の初期化
        updateHeader(this);
        // The back button is shown and, through onClick, goes to onBackPressed, so it also leaves
        // prize mode first.
        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }

        // スワイプ更新を設定します。
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        // The layout must be inflated and the swipe layout found before loadStampCard, which
        // starts the spinner on it.
        AppHelper.setupSwipeRefresh(this, swipeRefreshLayout, null);

        // スタンプラリー情報を読み込み、画面を構成します。
        loadStampCard(true);
    }

    /**
     * The stamp button is enabled only when enabled is true and fewer stamps are held than the
     * card maximum: with a maximum of 5, holding 5 keeps it disabled and holding 4 follows
     * enabled. The prize button is visible only when couponItems is not empty.
     */
    public final void updateButtons(boolean enabled) {
        // ボタンの有効/無効を更新します。
        if (stampButton != null) {
            // 全スタンプ獲得時は無効にします。
            stampButton.setEnabled(enabled && (stampCard == null || acquiredStamps.size() < stampCard.getMaxStampCount()));
        }
        if (showPrizeButton != null) {
            showPrizeButton.setVisibility(couponItems.isEmpty() ? View.GONE : View.VISIBLE);
            showPrizeButton.setEnabled(enabled);
        }
    }

    @Override
    public void onDialogResult(int requestCode, AlertDialog dialog, int which, View customParent) {
        switch (requestCode) {
            case 881:
                // Only the -100 result fills the dialog's custom view; customParent must contain
                // iv_stamp and iv_bg.
                if (which == -100 && selectedStamp != null) {
                    // 獲得したスタンプをスタンプカードに反映します。
                    CmsApi.loadImageCached(this, customParent.findViewById(R.id.iv_stamp), selectedStamp.getImageUrl(), false);
                    CmsApi.loadImageCached(this, customParent.findViewById(R.id.iv_bg), selectedStamp.getBgImageUrl(), false);
                }
                break;
            case 901:
                // Only the positive button of the invalid-QR dialog restarts the scan.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // QR スキャンをあらためて開始します。
                    startQrScan();
                }
                break;
        }
    }
}
