/*
 * Maps a shop announcement from JSON through Gson and exposes it as a CouponItem, so it can be
 * shown alongside vouchers. parseShopNews unwraps a single "data" object, while parseResponse
 * returns the whole page envelope with its array and pagination links. The name shown is the
 * owning shop's decoded name. Dates are kept as strings and parsed on each getter call.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import app.item.CouponItem;
import app.util.DateUtils;

/**
 * ショップのお知らせ
 *
 */
public class ShopNewsData implements CouponItem, Serializable {
	
	/**
	 * Page envelope with public fields; parseResponse returns it whole so that callers can read
	 * "links" for paging.
	 */
	public static class ResponseData {
		public ShopNewsData[] data;
		public PaginationLinksData links;
	}
	
	public static class ResponseShopNewsData {
		private ShopNewsData data;
		
		public static ShopNewsData extractData(ResponseShopNewsData arg) {
			return arg.data;
		}
	}
	
	public static ShopNewsData parseShopNews(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseShopNewsData.extractData(gson.fromJson(json, ResponseShopNewsData.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	/**
	 * Unlike parseShopNews, this does not unwrap the envelope. It returns null for null, empty or
	 * malformed input.
	 */
	public static ResponseData parseResponse(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, ResponseData.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	@SerializedName("id")
	private int mId;
	@SerializedName("ending_on")
	private String mEndDate;
	@SerializedName("ongoing_status")
	private String mStatus;
	@SerializedName("body")
	private String mBody;
	@SerializedName("shop")
	private ShopData mShop;
	@SerializedName("period")
	private String mPeriod;
	@SerializedName("starting_on")
	private String mStartDate;
	@SerializedName("images")
	private ImageData[] mImages;
	@SerializedName("title")
	private String mTitle;
	@SerializedName("time")
	private String mTime;
	@SerializedName("place")
	private String mPlace;
	
	@Override
	public String getName() {
		// ShopData.getName never returns null, so this always yields a string: "" when no shop is
		// attached.
		return mShop == null ? "" : mShop.getName();
	}
	
	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public String getPeriod() {
		return mPeriod;
	}

	@Override
	public String getImageUrl() {
		// Only the first image is used; a missing or empty array gives null.
		return mImages == null || mImages.length <= 0 ? null : mImages[0].getUrl();
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public String getStatus() {
		return mStatus;
	}

	@Override
	public Date getEndDate() {
		// Announcement dates are plain "yyyy-MM-dd" strings, unlike the ISO timestamps used by
		// VoucherData.
		return DateUtils.parseDate("yyyy-MM-dd", mEndDate);
	}

	@Override
	public Date getStartDate() {
		return DateUtils.parseDate("yyyy-MM-dd", mStartDate);
	}

	@Override
	public String getBody() {
		return mBody;
	}

	@Override
	public ShopData getShop() {
		return mShop;
	}

	public ImageData[] getImages() {
		return mImages;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
