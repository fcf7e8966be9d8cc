/*
 * Maps a terms document with an id, a body and an acceptance flag from JSON through Gson.
 * parseTerms unwraps the object under "data". setAccepted changes only the in-memory flag that
 * isAccepted returns.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Termsデータ
 *
 */
public class TermsData implements Serializable {

	public static class ResponseData {
		private TermsData data;

		public static TermsData extractData(ResponseData arg) {
			return arg.data;
		}
	}

	/**
	 * Returns null for null or empty input and when Gson throws JsonSyntaxException.
	 */
	public static TermsData parseTerms(String json) {
		if (json == null || json.isEmpty())
			return null;

		try {
			Gson gson = new Gson();
			return ResponseData.extractData(gson.fromJson(json, ResponseData.class));
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	@SerializedName("id")
	private int mId;
	@SerializedName("body")
	private String mBody;
	@SerializedName("is_accepted")
	private boolean mIsAccepted;

	public int getId() {
		return mId;
	}

	public String getBody() {
		return mBody;
	}

	public boolean isAccepted() {
		return mIsAccepted;
	}

	public void setAccepted(Boolean accepted) {
		// The Boolean is unboxed on assignment, so a null argument throws NullPointerException.
		mIsAccepted = accepted;
	}
}
