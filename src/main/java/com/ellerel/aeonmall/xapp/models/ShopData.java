/*
 * Maps one shop from JSON through Gson and exposes it to list and detail screens through the
 * ShopItem interface. parseShop unwraps a response whose "data" key holds one object, and
 * parseShopList unwraps one whose "data" holds an array. Both return null on null, empty or
 * malformed JSON. Several getters do more than return a field: they decode numeric character
 * references in the name, join category names and phone numbers into display text, and turn
 * missing nested objects into null or "". setFavorite only changes this in-memory copy.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.item.ShopItem;

/**
 * ショップのデータ
 *
 */
public class ShopData implements Serializable, ShopItem {
	/**
	 * Goes between phone numbers in getPhoneNumbersText, so two numbers read as "A / B".
	 */
	private static final String PHONE_SEPARATOR = " / ";
	
	/**
	 * Envelope for a single-shop response; Gson fills the private field from the "data" key by
	 * reflection.
	 */
	public static class ResponseData {
		private ShopData data;
		
		public static ShopData extractData(ResponseData arg) {
			return arg.data;
		}
	}
	
	public static class ResponseDataArray {
		private ShopData[] data;
		
		public static ShopData[] extractData(ResponseDataArray arg) {
			return arg.data;
		}
	}
	
	/**
	 * Building the shop belongs to; only its name is read, through getBuildingName.
	 */
	public static class BuildingData implements Serializable {
		@SerializedName("id")
		private int mId;
		@SerializedName("mall_id")
		private int mMallId;
		@SerializedName("name")
		private String mName;
		
		public String getName() {
			return mName;
		}
	}
	
	/**
	 * Empty or null input returns null before Gson runs; a JsonSyntaxException also yields null
	 * rather than propagating.
	 */
	public static ShopData parseShop(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseData.extractData(gson.fromJson(json, ResponseData.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	/**
	 * Same null rules as parseShop, but the "data" key must hold an array.
	 */
	public static ShopData[] parseShopList(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseDataArray.extractData(gson.fromJson(json, ResponseDataArray.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	@SerializedName("id")
	private int mId;
	@SerializedName("name")
	private String mName;
	@SerializedName("favorite")
	private boolean mFavorite;
	@SerializedName("logo")
	private ImageData mLogo;
	@SerializedName("area")
	private String mArea;
	@SerializedName("building")
	private BuildingData mBuilding;
	@SerializedName("category")
	private ShopCategoryData mCategory;
	@SerializedName("categories")
	private ShopCategoryData[] mCategories;
	@SerializedName("floors")
	private int[] mFloors;
	@SerializedName("business_hour")
	private String mBusinessHour;
	@SerializedName("phone_numbers")
	private MiscData[] mPhoneNumbers;
	@SerializedName("category_detail")
	private String mCategoryDetail;
	@SerializedName("description")
	private String mDescription;
	@SerializedName("floor_map_number")
	private String mFloorMapNumber;
	@SerializedName("icons")
	private ImageData[] mIcons;
	@SerializedName("images")
	private ImageData[] mImages;
	@SerializedName("announcements")
	private ShopNewsData[] mNews;
	@SerializedName("lucky_bag_campaign_url")
	private String mLuckyBagUrl;
	@SerializedName("lucky_bag_campaign_image")
	private ImageData mLuckyBagImage;
	@SerializedName("area_logo")
	private ImageData mAreaLogo;
	@SerializedName("smoking")
	private boolean mSmokingFlag;
	@SerializedName("take_out")
	private boolean mTakeOutFlag;
	@SerializedName("children_menu")
	private boolean mChildrenMenuFlag;
	@SerializedName("dinner_menu")
	private boolean mDinnerMenuFlag;
	@SerializedName("baby_seat")
	private boolean mBabySeatFlag;
	@SerializedName("lunch_menu")
	private boolean mLunchMenuFlag;

	/**
	 * Gson can build instances through this no-argument constructor; the two-argument one sets
	 * only the id and the name.
	 */
	public ShopData() {
	}

	public ShopData(int id, String name) {
		mId = id;
		mName = name;
	}
	
	/**
	 * Decodes decimal and hex numeric character references, e.g. "A&#38;B" gives "A&B" and
	 * "&#x41;" gives "A". Returns "" rather than null when no name is set.
	 */
	@Override
	public String getName() {
		if (mName == null)
			return "";

		// p marks the end of the last reference copied, so the text between references is appended
		// unchanged.
		int p = 0;
		StringBuilder s = new StringBuilder();

		// 数値文字参照 (&#NNN; / &#xHHH;) を文字に変換する
		Pattern pat = Pattern.compile("&#([0-9]+|x[0-9a-fA-F]+);");
		Matcher match = pat.matcher(mName);

		// Only the numeric forms match, with a lowercase x for hex: "&amp;" or "&#X41;" stays as
		// written.
		while (match.find()) {
			s.append(mName.substring(p, match.start()));

			try {
				// group(1) is either all digits or "x" plus hex digits, so the leading x alone
				// picks base 16.
				if (match.group(1).startsWith("x")) {
					s.appendCodePoint(Integer.parseInt(match.group(1).substring(1), 16));
				} else {
					s.appendCodePoint(Integer.parseInt(match.group(1)));
				}
			} catch (IllegalArgumentException e) {
				// A reference too large for an int, such as "&#99999999999;", is kept as the
				// original text.
				s.append(match.group());
			}

			// A code point that parses but is out of range, such as "&#x110000;", also makes
			// appendCodePoint throw IllegalArgumentException, so it too is kept as written.
			p = match.end();
		}

		// Copies the text after the last reference; when nothing matched, p is 0 and the whole
		// name is copied.
		if (mName.length() > p)
			s.append(mName.substring(p));

		return s.toString();
	}
	
	@Override
	public boolean isFavorite() {
		return mFavorite;
	}

	@Override
	public String getLogoUrl() {
		return mLogo == null ? null : mLogo.getUrl();
	}

	@Override
	public String getArea() {
		return mArea;
	}

	public BuildingData getBuilding() {
		return mBuilding;
	}

	public String getBuildingName() {
		// Returns "" when no building object was sent.
		return mBuilding == null ? "" : mBuilding.getName();
	}

	@Override
	public String getBusinessHour() {
		return mBusinessHour;
	}

	@Override
	public int[] getFloors() {
		return mFloors;
	}

	public String getCategoryDetail() {
		return mCategoryDetail;
	}

	/**
	 * The "categories" array wins over the single "category"; null comes back only when neither is
	 * present.
	 */
	public String getCategoryNames() {
		if (mCategories != null) {
			int count = 0;
			StringBuilder s = new StringBuilder();

			for (ShopCategoryData data : mCategories) {
				// Null entries and entries without a name are skipped, and count does not grow for
				// them. For example, ["Food", null, "Cafe"] gives "Food・Cafe".
				if (data == null || data.getName() == null) continue;

				if (count >= 1) s.append("・");
				count++;
				s.append(data.getName());
			}

			// An array that is present but has no usable names gives "" rather than null.
			return s.toString();
		} else if (mCategory != null) {
			return mCategory.getName();
		}

		return null;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getFloorMapNumber() {
		return mFloorMapNumber;
	}

	public ImageData[] getIcons() {
		return mIcons;
	}

	@Override
	public int getId() {
		return mId;
	}

	public ImageData[] getImages() {
		return mImages;
	}

	public String getLuckyBagImageUrl() {
		return mLuckyBagImage == null ? null : mLuckyBagImage.getUrl();
	}

	public String getLuckyBagUrl() {
		return mLuckyBagUrl;
	}

	public String getPhoneNumbersText() {
		// A missing "phone_numbers" array gives a count of 0, so the method returns "" rather than
		// null.
		int count = mPhoneNumbers == null ? 0 : mPhoneNumbers.length;

		StringBuilder s = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// The separator goes before every number except the first.
			if (i >= 1) s.append(PHONE_SEPARATOR);
			s.append(mPhoneNumbers == null || mPhoneNumbers.length <= i ? null : mPhoneNumbers[i].getNumber());
		}

		return s.toString();
	}

	public void setFavorite(boolean favorite) {
		mFavorite = favorite;
	}

}
