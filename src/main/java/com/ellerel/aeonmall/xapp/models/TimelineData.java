/*
 * Maps timeline posts from JSON through Gson. Each post has a publish time, optional text, and
 * rich images that each carry a list of link URLs. parseTimelineList unwraps the array under
 * "data". TimelineItem builds its display rows from these posts, reading the id, the text and the
 * publish date.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.util.DateUtils;

/**
 * タイムライン情報のデータ
 *
 */
public class TimelineData {
	
	public static class ResponseDataArray {
		private TimelineData[] data;
		
		public static TimelineData[] extractData(ResponseDataArray arg) {
			return arg.data;
		}
	}
	
	/**
	 * Returns null for null or empty input and when Gson throws JsonSyntaxException.
	 */
	public static TimelineData[] parseTimelineList(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseDataArray.extractData(gson.fromJson(json, ResponseDataArray.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	public static class LinkData {
		@SerializedName("id")
		private int mId;
		@SerializedName("order_no")
		private int mOrderNo;
		@SerializedName("url")
		private String mUrl;

		public String getUrl() {
			return mUrl;
		}
	}
	
	public static class RichImage {
		@SerializedName("id")
		private int mId;
		@SerializedName("title")
		private String mTitle;
		@SerializedName("image")
		private ImageData mImage;
		@SerializedName("links")
		private LinkData[] mLinks;

		public LinkData[] getLinks() {
			return mLinks;
		}

		public String getImageUrl() {
			// Returns null when the rich image has no nested image object.
			return mImage == null ? null : mImage.getUrl();
		}
	}
	
	@SerializedName("id")
	private int mId;
	@SerializedName("published_at")
	private String mPublishedAt;
	@SerializedName("show_text")
	private boolean mShowText;
	@SerializedName("text")
	private String mText;
	@SerializedName("rich_images")
	private RichImage[] mRichImages;
	
	public Date getPublishedDate() {
		// Parsed from the ISO string on every call, so a missing or unparseable value comes back
		// as whatever DateUtils.parseIsoDate returns.
		return DateUtils.parseIsoDate(mPublishedAt);
	}

	public int getId() {
		return mId;
	}

	public RichImage[] getRichImages() {
		return mRichImages;
	}

	public String getDisplayText() {
		// The text is hidden, returned as null, unless "show_text" is true, even when "text" has
		// content.
		return mShowText ? mText : null;
	}

}
