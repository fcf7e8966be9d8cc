/*
 * Parses a prize response whose data key holds one prize object with an id, a title, a publish
 * window and a main image. The image URL comes from ImageData.getUrl, which prefers url over
 * image_url.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 【外部API】Gamification API MWGamePrizes応答データモデルクラスファイル
 */
public class MWPrizeData implements Serializable {
    // region Constants, Variables
    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("published_at")
    private String mPublishedAt;

    @SerializedName("unpublished_at")
    private String mUnpublishedAt;

    @SerializedName("main_image")
    private ImageData mMainImage;
    // endregion

    // region API
    public static MWPrizeData fromJson(String pJson) {
        // Null input, empty input, malformed JSON and a missing data key all give null.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                ResponseData rd = gs.fromJson(pJson, ResponseData.class);
                return ResponseData.getData(rd);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    public int getId() {
        return mId;
    }

    public String getImageUrl() {
        // Null when the prize has no main_image. Otherwise returns whichever of url or image_url
        // the image carries, with url first.
        return mMainImage != null ? mMainImage.getUrl() : null;
    }

    public String getTitle() {
        return mTitle;
    }
    // endregion

    // region ResponseType
    public static class ResponseData {
        private MWPrizeData data;

        /**
         * Unwraps the single object under the literal key data.
         */
        public static MWPrizeData getData(ResponseData pObj) {
            return pObj.data;
        }
    }
    // endregion
}
