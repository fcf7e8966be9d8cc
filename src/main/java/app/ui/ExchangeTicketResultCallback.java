/*
 * Fills in the exchange ticket detail screen from the ticket request's response. It stops the
 * refresh spinner and sends the user to maintenance mode on status 599. On success it parses the
 * ticket into activity.ticket, which every later step reads. It then shows the content area and
 * sets the period, shop or mall labels, type badge, use button, title, benefit text, terms and
 * image. On failure it toasts and finishes the activity.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.AppHelper;
import com.ellerel.aeonmall.xapp.CmsApi;
import com.ellerel.aeonmall.xapp.ExchangeTicketDetailActivity;
import com.ellerel.aeonmall.xapp.MaintenanceModeActivity;
import com.ellerel.aeonmall.xapp.models.ExchangeTicketData;
import com.ellerel.aeonmall.xapp.models.ShopData;

import java.util.Date;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.util.ViewUtils;

public class ExchangeTicketResultCallback implements HttpRequest.ResponseCallback {
    public final ExchangeTicketDetailActivity activity;

    public ExchangeTicketResultCallback(final ExchangeTicketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final HttpResponse res) {
        final ExchangeTicketDetailActivity activity = this.activity;
        activity.swipeLayout.setRefreshing(false);

        if (CmsApi.isStatus599(res)) {
            MaintenanceModeActivity.launch(activity);
            return;
        }
        if (res.isSuccess()) {
            final String json = res.getBodyText();
            // The parsed ticket is stored even when it is null. A null ticket skips every view
            // update and, unlike a failed request, does not finish the activity.
            activity.ticket = ExchangeTicketData.parseExchangeTicket(json);
            if (activity.ticket != null) {
                // Most views are looked up by id and null- or type-checked, so a layout without
                // one of these ids skips that step instead of failing.
                final View c = activity.findViewById(R.id.sv_content);
                if (c != null) {
                    c.setVisibility(View.VISIBLE);
                }
                final String period = activity.getString(R.string.lbl_coupon_period3_fmt, AppHelper.getCouponPeriodText(activity, activity.ticket));
                final View periodView = activity.findViewById(R.id.tv_period);
                if (periodView instanceof TextView) {
                    ((TextView)periodView).setText(period);
                }
                // With a shop, the shop block shows floor and name and the mall label is hidden.
                // Without one, the mall label shows the mall's display name, and the shop block
                // and floor are hidden.
                final ShopData shop = activity.ticket.getShop();
                if (shop != null) { //店舗クーポン
                    final View mallView = activity.findViewById(R.id.tv_mall);
                    if (mallView != null) {
                        mallView.setVisibility(View.GONE);
                    }
                    final View shopView = activity.findViewById(R.id.v_shop);
                    if (shopView != null) {
                        shopView.setVisibility(View.VISIBLE);
                    }

                    final String floor = AppHelper.getShopAddress(activity, shop);
                    final View floorView = activity.findViewById(R.id.tv_floor);
                    if (floorView instanceof TextView) {
                        ((TextView)floorView).setText(floor);
                    }
                    final String shopName = shop.getName();
                    final View shopNameView = activity.findViewById(R.id.tv_shop);
                    if (shopNameView instanceof TextView) {
                        ((TextView)shopNameView).setText(shopName);
                    }

                    // The button is shown only when sourceId is 1 or more; otherwise it is
                    // INVISIBLE and still keeps its space. The mall branch leaves the favourite
                    // button untouched.
                    final boolean showFavorite = (activity.sourceId >= 1);
                    activity.favoriteButton.setVisibility(showFavorite ? View.VISIBLE : View.INVISIBLE);
                    activity.favoriteButton.setSelected(activity.ticket.isFavorite());
                } else { //モールクーポン
                    final View mallView = activity.findViewById(R.id.tv_mall);
                    if (mallView != null) {
                        mallView.setVisibility(View.VISIBLE);
                    }
                    final View shopView = activity.findViewById(R.id.v_shop);
                    if (shopView != null) {
                        shopView.setVisibility(View.GONE);
                    }

                    final String mallName = activity.app.mallData.getDisplayName();
                    final View mallNameView = activity.findViewById(R.id.tv_mall);
                    if (mallNameView instanceof TextView) {
                        ((TextView)mallNameView).setText(mallName);
                    }

                    final View floorView = activity.findViewById(R.id.tv_floor);
                    if (floorView != null) {
                        floorView.setVisibility(View.GONE);
                    }
                }
                // Unlimited tickets get the free-type label on blue, and all others get the
                // one-time label on red.
                activity.typeText.setText(activity.ticket.isUnlimited() ? R.string.lbl_type_free : R.string.lbl_type_onetime);
                activity.typeText.setBackgroundColor(activity.ticket.isUnlimited() ? Color.BLUE : Color.RED);

                // couponState is 2 for owned and sold-out tickets and 3 for a ticket that can
                // still be issued. Each branch sets the use button's text, background and enabled
                // state.
                if (activity.ticket.isOwned()) { //使う
                    activity.couponState = 2;
                    activity.useButton.setText(R.string.btn_use);
                    activity.useButton.setBackgroundResource(R.drawable.btn_eula_positive);

                    final Date start = activity.ticket.getStartDate();
                    final Date end = activity.ticket.getEndDate();
                    final long now = System.currentTimeMillis();
                    // A null start or end leaves that side open, and both bounds are inclusive.
                    // Example: start 10:00, end 18:00 and now 12:00 give enabled; now 19:00 gives
                    // disabled.
                    final boolean enabled = (start == null || now >= start.getTime())
                            && (end == null || now <= end.getTime());
                    activity.useButton.setEnabled(enabled);
                    activity.showWarning(R.string.wrn_exchange_ticket);
                } else if (!activity.ticket.isSoldOut()) { //発行
                    activity.couponState = 3;
                    // The remaining stock is formatted into the label, and the result is rendered
                    // as HTML.
                    final String text = activity.getString(R.string.btn_apply_fmt, activity.ticket.getRemainingStock());
                    activity.useButton.setText(ViewUtils.fromHtml(text));
                    activity.useButton.setBackgroundResource(R.drawable.btn_eula_red);
                    // Issuing is possible only while the ticket is published and within its
                    // publish period.
                    activity.useButton.setEnabled(activity.ticket.isWithinPublishPeriod() && activity.ticket.isPublished());

                    if (activity.ticket.shouldCheckInMall()) {
                        activity.showWarning(R.string.wrn_must_in_mall);
                    }
                } else { //完売
                    activity.couponState = 2;
                    activity.useButton.setText(R.string.lbl_sold_out);
                    activity.useButton.setBackgroundResource(R.drawable.btn_eula_positive);
                    activity.useButton.setEnabled(false);
                    activity.showWarning(R.string.wrn_exchange_ticket);
                }

                final String title = activity.ticket.getTitle();
                final View titleView = activity.findViewById(R.id.tv_title);
                if (titleView instanceof TextView) {
                    ((TextView)titleView).setText(title);
                }
                // When the ticket has no description, the benefit text falls back to the formatted
                // price.
                if (activity.ticket.getDescription() != null) {
                    final String description = activity.ticket.getDescription();
                    final View benefitView = activity.findViewById(R.id.tv_benefit);
                    if (benefitView instanceof TextView) {
                        ((TextView)benefitView).setText(description);
                    }
                } else {
                    final String description = activity.getString(R.string.lbl_price_fmt, activity.ticket.getPrice());
                    final View benefitView = activity.findViewById(R.id.tv_benefit);
                    if (benefitView instanceof TextView) {
                        ((TextView)benefitView).setText(description);
                    }
                }

                final String terms = activity.ticket.getTerms();
                final View termsView = activity.findViewById(R.id.tv_body);
                if (termsView instanceof TextView) {
                    ((TextView) termsView).setText(terms);
                }

                // This check runs after the state branches, so a disabled ticket overrides any
                // earlier enabling of the use button and adds the used-ticket warning.
                final boolean enabled = activity.ticket.isEnabled();
                if (!enabled) {
                    activity.showWarning(R.string.wrn_used_ex_ticket);
                    activity.useButton.setEnabled(false);
                }

                final ImageView imageView = (ImageView) activity.findViewById(R.id.iv_image);
                CmsApi.loadImageWithoutExtras(activity, imageView, activity.ticket.getImageUrl());
            }
        } else {
            // A 404 means the ticket was not found. Any other failure gets the network message,
            // and both cases close the screen.
            if (res.statusCode == 404) {
                AppHelper.showToast(activity, R.string.err_invalid_ticket);
            } else {
                AppHelper.showToast(activity, R.string.err_network_data);
            }
            activity.finish();
        }
    }
}
