/*
 * Maps a mall voucher from JSON through Gson and exposes it as a CouponItem. The voucher's title
 * is its category name, and getKindId classifies it by matching that name against fixed Japanese
 * labels. Availability is derived in several ways: isEnabled from "is_finished", isAcquirable from
 * the acquirement type, and isInUsePeriod from comparing the "using_until" time with the device
 * clock. parseVoucher unwraps a single "data" object, while ResponseData carries a page of
 * vouchers with pagination links.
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
 * クーポンのデータ
 *
 */
public class VoucherData implements CouponItem, Serializable {

    public static final int TYPE_LIMITED = 0;   // 限定券
    public static final int TYPE_STANDARD = 1;  // 常設券

    /**
     * These values are for mAcquirementType; they are a separate set from TYPE_LIMITED and
     * TYPE_STANDARD, even though both sets use 1.
     */
    public static final int TYPE_BY_INSTANT_WIN_CAMPAIGN = 1;   // インスタントウィンキャンペーンで配布される
    public static final int TYPE_BY_USER_SEGMENTED_LIST = 2;    // ユーザセグメントを用いたパターン
    public static final int TYPE_BY_FAVORITE_MALL = 3;          // お気に入りモールの登録で配布される
    public static final int TYPE_BY_WAON_LINK = 4;              // WAON連携で配布される

    /**
     * Codes for the "amount_type" value returned by getAmountType.
     */
    public static final int VOUCHER_PRICE_100_YEN = 1;  // 100円券
    public static final int VOUCHER_PRICE_500_YEN = 2;  // 500円券
    public static final int VOUCHER_PRICE_1000_YEN = 3;  // 1000円券

    /**
     * Results of getKindId; KIND_ID_UNKNOWN covers any category name not listed below.
     */
    public static final int KIND_ID_SHOPPING = 0;
    public static final int KIND_ID_DRINK = 1;
    public static final int KIND_ID_ALL = 2;
    public static final int KIND_ID_UNKNOWN = -1;

    /**
     * Each kind has a plain label and a conditional-purchase label, and getKindId maps both to the
     * same kind id.
     */
    private static final String VOUCHER_KIND_SHOPPING = "専門店共通お買物券";
    private static final String VOUCHER_KIND_SHOPPING_LIMITED = "お買上げ条件付き専門店共通お買物券";
    private static final String VOUCHER_KIND_DRINK = "専門店共通ご飲食券";
    private static final String VOUCHER_KIND_DRINK_LIMITED = "お買上げ条件付き専門店共通ご飲食券";
    private static final String VOUCHER_KIND_ALL = "専門店共通お買物・ご飲食券";
    private static final String VOUCHER_KIND_ALL_LIMITED = "お買上げ条件付き専門店共通お買物・ご飲食券";

    public static final int VOUCHER_VALID_MINUTES = 10;
	
	public static class VoucherCategoryData implements Serializable {
		@SerializedName("id")
		private int mId;
		@SerializedName("name")
		private String mName;
		@SerializedName("category_type")
		private int mCategoryType;
		
		public String getName() {
			return mName;
		}
		
		public int getCategoryType() {
			return mCategoryType;
		}
	}
	
	public static class PivotData implements Serializable {
		@SerializedName("user_id")
		private int mUserId;
		@SerializedName("barcode_numbers")
		private int[] mBarcodeNumbers;
	}
	
	public static class UserData implements Serializable {
		@SerializedName("uuid")
		private String mUuid;
		@SerializedName("pivot")
		private PivotData mPivot;
	}
	
	public static class ResponseVoucherData {
		private VoucherData data;
		
		public static VoucherData extractData(ResponseVoucherData arg) {
			return arg.data;
		}
	}
	
	public static class ResponseData {
		public VoucherData[] data;
		public PaginationLinksData links;
	}
	
	/**
	 * Returns null for null or empty input and when Gson throws JsonSyntaxException.
	 */
	public static VoucherData parseVoucher(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseVoucherData.extractData(gson.fromJson(json, ResponseVoucherData.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	@SerializedName("id")
	private int mId;
	@SerializedName("category")
	private VoucherCategoryData mCategory;
	@SerializedName("ongoing_status")
	private String mStatus;
	@SerializedName("starting_at")
	private String mStartAt;
	@SerializedName("ending_at")
	private String mEndAt;
	@SerializedName("is_finished")
	private boolean mIsFinished;
	@SerializedName("terms")
	private String mTerms;
	@SerializedName("requirement")
	private String mRequirement;
	@SerializedName("amount_type")
	private int mAmountType;
	@SerializedName("users")
	private UserData[] mUsers;
	@SerializedName("barcode_data")
	private String mBarcodeData;
	@SerializedName("acquirement_type")
	private int mAcquirementType;
	@SerializedName("is_segment")
	private boolean mIsSegment;
	@SerializedName("is_usable")
	private boolean mIsUsable;

	@SerializedName("using_until")
	private String mUsingUntil;
	/**
	 * Gson builds the object through the implicit no-argument constructor, so this initializer
	 * runs and the value stays 10 when the JSON has no "using_limit_minutes".
	 */
	@SerializedName("using_limit_minutes")
	private int mUsingLimitMinutes = VOUCHER_VALID_MINUTES;
	
	@Override
	public String getName() {
		// getName and getTitle both return the category name, or null when there is no category.
		return mCategory == null ? null : mCategory.getName();
	}

	@Override
	public String getTitle() {
		return mCategory == null ? null : mCategory.getName();
	}

	@Override
	public String getPeriod() {
		// Vouchers have no period text, image or owning shop, so these CouponItem methods return
		// null.
		return null;
	}

	@Override
	public String getImageUrl() {
		return null;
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
		return DateUtils.parseIsoDate(mEndAt);
	}

	@Override
	public Date getStartDate() {
		return DateUtils.parseIsoDate(mStartAt);
	}

	@Override
	public String getBody() {
		return mTerms;
	}

	@Override
	public ShopData getShop() {
		return null;
	}

	public int getAmountType() {
		return mAmountType;
	}
	
	@Override
	public boolean isEnabled() {
		// A voucher counts as enabled until the server marks it finished.
		return !mIsFinished;
	}

	public String getBarcodeData() {
		return mBarcodeData;
	}

	public int getKindId() {
        // A null title is mapped to "" first, because a switch on a null String throws
        // NullPointerException; "" then falls to KIND_ID_UNKNOWN.
        switch (getTitle() == null ? "" : getTitle()) {
            case VOUCHER_KIND_SHOPPING:
            case VOUCHER_KIND_SHOPPING_LIMITED:
				return KIND_ID_SHOPPING;
            case VOUCHER_KIND_DRINK:
            case VOUCHER_KIND_DRINK_LIMITED:
				return KIND_ID_DRINK;
            case VOUCHER_KIND_ALL:
            case VOUCHER_KIND_ALL_LIMITED:
				return KIND_ID_ALL;
			default:
				return KIND_ID_UNKNOWN;
		}
	}
	
	public String getRequirement() {
		return mRequirement;
	}

	public int getCategoryType() {
		// Returns -1 when the voucher has no category object.
		return mCategory == null ? -1 : mCategory.getCategoryType();
	}

	public int getUsingLimitMinutes() {
		return mUsingLimitMinutes;
	}

	public Date getUsingUntil() {
		if (mUsingUntil == null) return null;
		String s = mUsingUntil;

		// 末尾が"Z"の日時は"+00:00"表記に置き換える
		if (s.length() >= 19 && s.endsWith("Z")) {
			// Keeps only the first 19 characters, "yyyy-MM-ddTHH:mm:ss", so any fractional seconds
			// before the Z are dropped: "…:ss.123Z" becomes "…:ss+00:00". A string shorter than 19
			// characters that ends in Z is passed on unchanged.
			s = s.substring(0, 19) + "+00:00";
		}

		return DateUtils.parseIsoDate(s);
	}

	public boolean isAcquirable() {
		// True only for acquirement types 2, 3 and 4; instant-win vouchers (1) and any other value
		// give false.
		return mAcquirementType == TYPE_BY_USER_SEGMENTED_LIST || mAcquirementType == TYPE_BY_FAVORITE_MALL || mAcquirementType == TYPE_BY_WAON_LINK;
	}

	public boolean isUsable() {
		return mIsUsable;
	}

	public boolean isInUsePeriod() {
		Date usingUntil = getUsingUntil();

		// Strictly later than now: a missing or unparsed time, or a time equal to the current
		// millisecond, gives false.
		return usingUntil != null && usingUntil.getTime() > System.currentTimeMillis();
	}
}
