package app.item;

import com.ellerel.aeonmall.xapp.models.ShopData;

import java.util.Date;

/**
 * One cell of the coupon, campaign, news and event lists: coupons, vouchers, exchange tickets,
 * campaigns, shop news, events and entertainment.
 */
public interface CouponItem {
    int getId();
    String getName();
    ShopData getShop();
    String getTitle();
    String getPeriod();
    String getImageUrl();
    String getStatus();
    boolean isEnabled();
    Date getStartDate();
    Date getEndDate();
    String getBody();
}
