/*
 * Maps a survey prompt with a title, text, image URL and link URL from JSON through Gson.
 * parseSurvey unwraps the object under the response's "data" key. The image comes as a plain URL
 * string, not a nested image object.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * アンケート情報データ
 *
 */
public class SurveyData implements Serializable {
	
	public static class ResponseData {
		private SurveyData data;
		
		public static SurveyData extractData(ResponseData arg) {
			return arg.data;
		}
	}
	
	/**
	 * Returns null for null or empty input and when Gson throws JsonSyntaxException.
	 */
	public static SurveyData parseSurvey(String json) {
		if (json == null || json.isEmpty())
			return null;
		
		try {
			Gson gson = new Gson();
			return ResponseData.extractData(gson.fromJson(json, ResponseData.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
	
	@SerializedName("title")
	private String mTitle;
	@SerializedName("text")
	private String mText;
	@SerializedName("main_image")
	private String mImageUrl;
	@SerializedName("url")
	private String mLinkUrl;
	
	public String getImageUrl() {
		return mImageUrl;
	}

	public String getLinkUrl() {
		return mLinkUrl;
	}

	public String getText() {
		return mText;
	}
}
