/*
 * Maps a shop category with an id and a name from JSON through Gson. parseList reads a response
 * whose "data" key holds an array of categories and returns that array.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ショップカテゴリのデータ
 *
 */
public class ShopCategoryData implements Serializable {
	
	public static class ResponseDataArray {
		private ShopCategoryData[] data;
		
		public static ShopCategoryData[] extractData(ResponseDataArray arg) {
			return arg.data;
		}
	}
	
	/**
	 * Returns null for null or empty input, and also when Gson rejects the text with
	 * JsonSyntaxException.
	 */
	public static ShopCategoryData[] parseList(String json) {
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

	private int mDrawableId;
	
	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
