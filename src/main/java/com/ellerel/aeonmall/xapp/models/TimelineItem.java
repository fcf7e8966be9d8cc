/*
 * Holds one display row of a timeline, such as a message, an image, a date header or a time
 * footer, tagged by an int type. Rows are built either from raw values or from a TimelineData,
 * whose fields the constructor copies into the slot that the type uses.
 */
package com.ellerel.aeonmall.xapp.models;


import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.DateUtils;

/**
 * タイムライン情報のアイテム
 *
 */
public class TimelineItem {

	public static final int TYPE_MESSAGE = 0;
	public static final int TYPE_IMAGE = 1;

	public static final int TYPE_GROUP_HEADER = 2;
	public static final int TYPE_GROUP_FOOTER = 3;
	public static final int TYPE_MESSAGE_LOGO = 4;
	/**
	 * One more than the highest TYPE_ value, 4.
	 */
	public static final int COUNT_ITEM_TYPES = 5;

	private int mType = TYPE_MESSAGE;
	private int mId;
	private String mMessage;
	private String mImageUrl;
	private String mMallName;
	private String[] mLinkUrls;
	
	public TimelineItem(int type, int id, String message) {
		mType = type;
		mId = id;
		mMessage = message;
	}

	public TimelineItem(int type, int id, String url, String[] linkUrls) {
		mType = type;
		mId = id;
		mImageUrl = url;
		mLinkUrls = linkUrls;
	}

	public TimelineItem(int type, TimelineData timeline) {
		// A null timeline leaves the defaults: type TYPE_MESSAGE, id 0 and no message.
		if (timeline == null) return;

		mType = type;
		mId = timeline.getId();

		// TYPE_IMAGE has no case here, so it sets only the type and the id.
		switch (mType) {
			case TYPE_MESSAGE_LOGO:
			case TYPE_MESSAGE:
				mMessage = timeline.getDisplayText();
				break;
			case TYPE_GROUP_HEADER:
				// A missing publish date leaves mMessage null for date header and time footer
				// rows.
				if (timeline.getPublishedDate() == null) return;
				// Uses the device's default locale and time zone; a post published on the 5th of
				// March shows as "3月5日".
				SimpleDateFormat format = new SimpleDateFormat("M月d日", Locale.getDefault());
				mMessage = format.format(timeline.getPublishedDate());
				break;
			case TYPE_GROUP_FOOTER:
				if (timeline.getPublishedDate() == null) return;
				mMessage = DateUtils.formatHourMinute(timeline.getPublishedDate().getTime());
				break;
		}
	}

	public TimelineItem(int type, TimelineData timeline, String url) {
		this(type, timeline);
		// The same string is stored as the logo image URL for TYPE_MESSAGE_LOGO rows and as the
		// mall name for every other type.
		switch (type) {
			case TYPE_MESSAGE_LOGO: mImageUrl = url; break;
			default: mMallName = url; break;
		}
	}

	public int getId() {
		return mId;
	}

	public String[] getLinkUrls() {
		return mLinkUrls;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getMallName() {
		return mMallName;
	}

	public int getType() {
		return mType;
	}

	public String getImageUrl() {
		return mImageUrl;
	}
}
