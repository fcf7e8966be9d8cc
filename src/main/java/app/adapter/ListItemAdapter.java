/*
 * Binds CouponItem rows (coupons, vouchers, exchange tickets, shop news and other items) into a
 * RecyclerView, with header and footer positions left to HeaderFooterListAdapter. getItemViewType
 * picks a type per item kind, and onCreateViewHolder builds the main layout for type 2 and the
 * alternate layout for types 3 and 4. onBindViewHolder fills only the views the inflated layout
 * contains, and it sets title, description, mask, segment and thumbnail according to the item's
 * class. Coupon and other non-voucher rows load their thumbnail through CmsApi keyed by item id,
 * and a CouponTagMatcher checks that key against the holder's itemId.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.models.CouponData;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.ShopNewsData;
import com.ellerel.aeonmall.xapp.models.VoucherData;
import app.item.CouponItem;
import app.settings.Permissions;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import java.util.List;

public class ListItemAdapter extends HeaderFooterListAdapter {
    /**
     * Read at bind time to show the favorite mask on vouchers, on other items, and on coupons
     * without the WAON mask; a change reaches only rows bound after it.
     */
    public boolean favoriteEnabled = false;
    /**
     * Matters only for coupons that have a WP linkage tag; when false those coupons fall back to
     * the favorite-mask rule.
     */
    public boolean showWaonMask = true;
    public final int itemLayoutId;
    public final int altItemLayoutId;
    public final Activity activity;
    public final Context context;
    public final LayoutInflater inflater4;
    /**
     * False through the four-argument constructor; when true, exchange tickets get a visible
     * favorite button like coupons do.
     */
    public final boolean showExchangeTickets;
    /**
     * Resolved once in the constructor. normalColor is the default description background, and the
     * other three mark exchanged, sold-out and favorite or WAON coupon rows.
     */
    public final int normalColor;
    public final int exchangeColor;
    public final int soldOutColor;
    public final int couponColor;

    /**
     * Looks up every view by id once. findViewById gives null for ids the inflated layout lacks,
     * so any field may be null and each bind step checks its own field.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Id of the item last bound, or -1 after an empty bind. CouponTagMatcher reads it when it
         * checks a finished image load.
         */
        public int itemId;
        public View clickView;
        public View disabledView;
        public ImageButton favoriteButton;
        public TextView titleView;
        public TextView shopView;
        public TextView floorView;
        public TextView descriptionView;
        public TextView segmentView;
        public ImageView thumbnailView;
        public ImageView couponMaskView;

        public ListItemViewHolder(View itemView) {
            super(itemView);

            clickView = itemView.findViewById(R.id.v_click_item);
            disabledView = itemView.findViewById(R.id.v_disabled);
            titleView = itemView.findViewById(R.id.tv_title);
            shopView = itemView.findViewById(R.id.tv_shop);
            floorView = itemView.findViewById(R.id.tv_floor);
            descriptionView = itemView.findViewById(R.id.tv_description);
            segmentView = itemView.findViewById(R.id.tv_segment);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            favoriteButton = itemView.findViewById(R.id.btn_favorite);
            couponMaskView = itemView.findViewById(R.id.iv_coupon_mask);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ListItemViewHolder(view);
    }

    public ListItemAdapter(Activity activity, int itemLayoutId, int altItemLayoutId, List<CouponItem> data) {
        this(activity, itemLayoutId, altItemLayoutId, false, data);
    }

    public ListItemAdapter(Activity activity, int itemLayoutId, int altItemLayoutId, boolean showExchangeTickets, List<CouponItem> data) {
        // The base class also receives itemLayoutId as its layout.
        super(activity, itemLayoutId, data);
        this.context = activity;
        this.activity = activity;
        this.itemLayoutId = itemLayoutId;
        this.altItemLayoutId = altItemLayoutId;
        this.inflater4 = LayoutInflater.from(activity);

        normalColor = PermissionUtils.getColorCompat(activity, R.color.bg_onetime);
        exchangeColor = PermissionUtils.getColorCompat(activity, R.color.aeon_purple);
        soldOutColor = PermissionUtils.getColorCompat(activity, R.color.aeon_gray);
        couponColor = PermissionUtils.getColorCompat(activity, R.color.segment_coupon);

        this.showExchangeTickets = showExchangeTickets;
    }

    // Type 2 is a regular item; vouchers use 3 and shop news 4, both with the alternate layout
    @Override
    public int getItemViewType(int position) {
        // The base class decides header, footer and regular positions; only its regular type 2 is
        // refined by item class.
        int itemViewType = super.getItemViewType(position);
        if (itemViewType != 2) {
            return itemViewType;
        }
        CouponItem item = (CouponItem) getItem(position);
        if (item instanceof VoucherData) {
            return 3;
        }
        // For example, a ShopNewsData at a regular position gives 4, and a CouponData or
        // ExchangeTicketData keeps 2.
        return item instanceof ShopNewsData ? 4 : itemViewType;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 2:
                return new ListItemViewHolder(inflater4.inflate(itemLayoutId, viewGroup, false));
            case 3:
            case 4:
                return new ListItemViewHolder(inflater4.inflate(altItemLayoutId, viewGroup, false));
        }
        // Any other type goes to the base class, and the cast requires its holder for that type to
        // be a ListItemViewHolder.
        return (ListItemViewHolder) super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        // Special positions belong to the base class and get no item binding here.
        if (!isSpecialPosition(position)) {
            CouponItem item = (CouponItem) getItem(position);
            if (item != null) {
                // Set before the image load below, so a matcher from an earlier bind of this
                // holder is compared against the new id.
                listItemViewHolder.itemId = item.getId();
                if (listItemViewHolder.clickView != null) {
                    // Holds the bound item for whoever handles the click, and is cleared to null
                    // when the item is null.
                    listItemViewHolder.clickView.setTag(item);
                }
                if (listItemViewHolder.disabledView != null) {
                    listItemViewHolder.disabledView.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
                }
                if (listItemViewHolder.floorView != null) {
                    // A null shop clears the floor text instead of asking AppHelper for an
                    // address.
                    listItemViewHolder.floorView.setText( item.getShop() != null ? AppHelper.getShopAddress(context, item.getShop()) : null );
                }
                if (listItemViewHolder.shopView != null) {
                    listItemViewHolder.shopView.setText(item.getName());
                }
                // Coupons always show the button with their favorite state, and exchange tickets
                // show it only when showExchangeTickets is set. Otherwise the tag is cleared and
                // the button hidden, so a reused row does not keep the previous item on it.
                if (listItemViewHolder.favoriteButton != null) {
                    if (item instanceof CouponData) {
                        listItemViewHolder.favoriteButton.setTag(item);
                        listItemViewHolder.favoriteButton.setVisibility(View.VISIBLE);
                        listItemViewHolder.favoriteButton.setSelected(((CouponData)item).isFavorite());
                    } else {
                        if (showExchangeTickets && item instanceof ExchangeTicketData) {
                            listItemViewHolder.favoriteButton.setTag(item);
                            listItemViewHolder.favoriteButton.setVisibility(View.VISIBLE);
                            listItemViewHolder.favoriteButton.setSelected(((ExchangeTicketData)item).isFavorite());
                        } else {
                            listItemViewHolder.favoriteButton.setTag(null);
                            listItemViewHolder.favoriteButton.setVisibility(View.GONE);
                        }
                    }
                }

                if (item instanceof VoucherData) {
                    if (listItemViewHolder.couponMaskView != null) {
                        // Vouchers never use the WAON mask, only the favorite mask gated by
                        // favoriteEnabled.
                        listItemViewHolder.couponMaskView.setImageResource(R.mipmap.mask_favorite);
                        listItemViewHolder.couponMaskView.setVisibility(favoriteEnabled ? View.VISIBLE : View.GONE);
                    }

                    if (listItemViewHolder.titleView != null) {
                        int categoryType = ((VoucherData)item).getCategoryType();
                        String title = null;
                        // Category 0 selects the limited strings and category 1 the plain ones,
                        // each by kind 0, 1 or 2. Any other pair leaves title null; for example
                        // category 1 with kind 2 gives title_voucher_king_all, while category 0
                        // with kind 5 falls back to the voucher's own title.
                        switch (categoryType) {
                            case 0:
                                switch (((VoucherData)item).getKindId()) {
                                    case 0:
                                        title = context.getString(R.string.title_voucher_king_shopping_limited);
                                        break;
                                    case 1:
                                        title = context.getString(R.string.title_voucher_king_drink_limited);
                                        break;
                                    case 2:
                                        title = context.getString(R.string.title_voucher_king_all_limited);
                                        break;
                                }
                                break;
                            case 1:
                                switch (((VoucherData)item).getKindId()) {
                                    case 0:
                                        title = context.getString(R.string.title_voucher_king_shopping);
                                        break;
                                    case 1:
                                        title = context.getString(R.string.title_voucher_king_drink);
                                        break;
                                    case 2:
                                        title = context.getString(R.string.title_voucher_king_all);
                                        break;
                                }
                                break;
                        }
                        if (title == null) {
                            title = ((VoucherData)item).getTitle();
                        }
                        listItemViewHolder.titleView.setText(title);
                    }

                    if (listItemViewHolder.descriptionView != null) {
                        listItemViewHolder.descriptionView.setMaxLines(1);
                        // Vouchers show their validity period on one line instead of a body text.
                        listItemViewHolder.descriptionView.setText(AppHelper.getCouponPeriodText(context, item));
                    }

                    if (listItemViewHolder.segmentView != null) {
                        String[] permissions = Permissions.storagePermissions;
                        // The segment label appears only for vouchers that can still be acquired.
                        listItemViewHolder.segmentView.setVisibility(((VoucherData)item).isAcquirable() ? View.VISIBLE : View.GONE);
                    }

                    int voucherImageId = 0;
                    int categoryType = ((VoucherData)item).getCategoryType();
                    // The image is chosen the same way as the title: category 0 or 1, then amount
                    // type 1, 2 or 3. Any other combination leaves voucherImageId at 0, and the
                    // thumbnail is not touched.
                    switch (categoryType) {
                        case 0:
                            switch (((VoucherData)item).getAmountType()) {
                                case 2:
                                    voucherImageId = R.mipmap.voucher_500_limited;
                                    break;
                                case 3:
                                    voucherImageId = R.mipmap.voucher_1000_limited;
                                    break;
                                case 1:
                                    voucherImageId = R.mipmap.voucher_100_limited;
                                    break;
                            }
                            break;
                        case 1:
                            switch (((VoucherData)item).getAmountType()) {
                                case 2:
                                    voucherImageId = R.mipmap.voucher_500;
                                    break;
                                case 3:
                                    voucherImageId = R.mipmap.voucher_1000;
                                    break;
                                case 1:
                                    voucherImageId = R.mipmap.voucher_100;
                                    break;
                            }
                            break;
                    }
                    // Voucher thumbnails come from bundled mipmaps, so no CmsApi load is started
                    // for them.
                    if (listItemViewHolder.thumbnailView != null && (voucherImageId != 0)) {
                        listItemViewHolder.thumbnailView.setImageResource(voucherImageId);
                    }
                } else if (item instanceof CouponData) {
                    if (listItemViewHolder.couponMaskView != null) {
                        // The WAON mask is checked first and wins over the favorite mask. It needs
                        // a WP linkage tag with showWaonMask true.
                        if (((CouponData)item).hasWpLinkageTag() && showWaonMask) {
                            listItemViewHolder.couponMaskView.setImageResource(R.mipmap.mask_waon);
                            listItemViewHolder.couponMaskView.setVisibility(View.VISIBLE);
                        } else if (!favoriteEnabled) {
                            listItemViewHolder.couponMaskView.setVisibility(View.GONE);
                        } else {
                            listItemViewHolder.couponMaskView.setImageResource(R.mipmap.mask_favorite);
                            listItemViewHolder.couponMaskView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (listItemViewHolder.titleView != null) {
                        listItemViewHolder.titleView.setText(item.getTitle());
                    }

                    String[] permissions = Permissions.storagePermissions;
                    // One flag drives both the description background, couponColor versus
                    // normalColor, and the segment label's visibility.
                    boolean favoriteOrWaonType = ((CouponData) item).isFavoriteOrWaonType();

                    if (listItemViewHolder.descriptionView != null) {
                        listItemViewHolder.descriptionView.setMaxLines(1);
                        listItemViewHolder.descriptionView.setText(item.getBody());
                        listItemViewHolder.descriptionView.setBackgroundColor(favoriteOrWaonType ?
                                couponColor : normalColor);
                    }

                    if (listItemViewHolder.segmentView != null) {
                        listItemViewHolder.segmentView.setVisibility(favoriteOrWaonType ?
                                View.VISIBLE : View.GONE);
                    }

                    // The item id is the key handed with the load, and CouponTagMatcher accepts it
                    // only while holder.itemId still equals that id.
                    CmsApi.loadImageDefault(activity, listItemViewHolder.thumbnailView, item.getImageUrl(), item.getId(), new CouponTagMatcher(this, listItemViewHolder));
                } else {
                    // Covers exchange tickets, shop news and any other CouponItem; these use only
                    // the favorite mask.
                    if (listItemViewHolder.couponMaskView != null) {
                        listItemViewHolder.couponMaskView.setImageResource(R.mipmap.mask_favorite);
                        listItemViewHolder.couponMaskView.setVisibility(favoriteEnabled ? View.VISIBLE : View.GONE);
                    }

                    if (listItemViewHolder.titleView != null) {
                        listItemViewHolder.titleView.setText(item.getTitle());
                    }

                    if (listItemViewHolder.segmentView != null) {
                        listItemViewHolder.segmentView.setVisibility(View.GONE);
                    }

                    if (listItemViewHolder.descriptionView != null) {
                        // Shop news shows its period text, and its line limit and background are
                        // not set in this branch.
                        if (item instanceof ShopNewsData) {
                            listItemViewHolder.descriptionView.setText(AppHelper.getPeriodText(context, item));
                        } else if (item instanceof ExchangeTicketData) {
                            // Owned is checked before sold out, so an owned ticket shows the
                            // exchange label even when stock is gone.
                            if (((ExchangeTicketData)item).isOwned()) {
                                listItemViewHolder.descriptionView.setMaxLines(1);
                                listItemViewHolder.descriptionView.setText(R.string.lbl_exchange_ticket);
                                listItemViewHolder.descriptionView.setBackgroundColor(exchangeColor);
                            } else if (((ExchangeTicketData) item).isSoldOut()) {
                                listItemViewHolder.descriptionView.setMaxLines(1);
                                listItemViewHolder.descriptionView.setText(R.string.lbl_sold_out);
                                listItemViewHolder.descriptionView.setBackgroundColor(soldOutColor);
                            } else {
                                listItemViewHolder.descriptionView.setMaxLines(2);
                                // The remaining stock is formatted into btn_apply_fmt and the
                                // result parsed as HTML, with two lines allowed for it.
                                String description = context.getString(R.string.btn_apply_fmt, ((ExchangeTicketData)item).getRemainingStock());
                                listItemViewHolder.descriptionView.setText(ViewUtils.fromHtml(description));
                                listItemViewHolder.descriptionView.setBackgroundColor(normalColor);
                            }
                        } else {
                            listItemViewHolder.descriptionView.setMaxLines(1);
                            listItemViewHolder.descriptionView.setText(item.getBody());
                            listItemViewHolder.descriptionView.setBackgroundColor(normalColor);
                        }
                    }

                    // Loaded the same way as coupons, keyed by item id.
                    CmsApi.loadImageDefault(activity, listItemViewHolder.thumbnailView, item.getImageUrl(), item.getId(), new CouponTagMatcher(this, listItemViewHolder));
                }
            } else {
                // -1 stops CouponTagMatcher from matching the previous item's id, so an earlier
                // load for this holder is rejected.
                listItemViewHolder.itemId = -1;

                if (listItemViewHolder.couponMaskView != null) {
                    listItemViewHolder.couponMaskView.setVisibility(View.GONE);
                }
                if (listItemViewHolder.clickView != null) {
                    listItemViewHolder.clickView.setTag(null);
                }
                if (listItemViewHolder.disabledView != null) {
                    // An empty row is shown as disabled, and every text and image field is cleared
                    // so that nothing from a reused row remains.
                    listItemViewHolder.disabledView.setVisibility(View.VISIBLE);
                }
                if (listItemViewHolder.descriptionView != null) {
                    listItemViewHolder.descriptionView.setText("");
                    listItemViewHolder.descriptionView.setBackgroundColor(normalColor);
                }
                if (listItemViewHolder.segmentView != null) {
                    listItemViewHolder.segmentView.setVisibility(View.GONE);
                }
                if (listItemViewHolder.titleView != null) {
                    listItemViewHolder.titleView.setText("");
                }
                if (listItemViewHolder.floorView != null) {
                    listItemViewHolder.floorView.setText(null);
                }
                if (listItemViewHolder.shopView != null) {
                    listItemViewHolder.shopView.setText("");
                }
                if (listItemViewHolder.thumbnailView != null) {
                    listItemViewHolder.thumbnailView.setImageDrawable(null);
                }
            }
        }
    }
}
