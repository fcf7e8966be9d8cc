/*
 * Gson-mapped thanks-popup record; callers read only its image URL and availability.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * サンクスポップアップ払出データ
 *
 */
public class ThanksPopupData implements Serializable {
	
	@SerializedName("id")
	private int mId;
	@SerializedName("mall_id")
	private int mMallId;
	@SerializedName("enabled")
	private boolean mIsEnabled;
	@SerializedName("is_thanks_popup")
	private boolean mIsAvailable;
	@SerializedName("thanks_popup_image")
	private ImageData mImage;

	/**
	 * Returns null when no image object was sent.
	 */
	public String getImageUrl() {
		return mImage == null ? null : mImage.getUrl();
	}

	/**
	 * Reflects "is_thanks_popup", not the separate "enabled" key.
	 */
	public boolean isAvailable() {
		return mIsAvailable;
	}
}
