/*
 * Parses a collaboration's image set from a JSON response wrapped under a data key. It returns one
 * of four image URLs chosen by type constant, so callers never touch the fields. A missing image
 * object yields null rather than an error.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data model for collaboration images data.
 */
public class CollaborationImagesData implements Serializable {

    /**
     * Selectors for getImageUrlByType; any other value returns null.
     */
    public static final int TYPE_TOP_IMAGE = 0;
    public static final int TYPE_CHALLENGING_IMAGE = 1;
    public static final int TYPE_GOLD_AWARD_IMAGE = 2;
    public static final int TYPE_SILVER_AWARD_IMAGE = 3;

    @SerializedName("id") private int mId;
    @SerializedName("title") private String mTitle;
    /**
     * JSON keys map to the type constants: top_image to TYPE_TOP_IMAGE, in_mall_challenge_image to
     * TYPE_CHALLENGING_IMAGE, and gold_get_image and silver_get_image to the two award types.
     */
    @SerializedName("top_image") private ImageData mTopImage;
    @SerializedName("in_mall_challenge_image") private ImageData mChallengingImage;
    @SerializedName("gold_get_image") private ImageData mGoldAwardImage;
    @SerializedName("silver_get_image") private ImageData mSilverAwardImage;

    /**
     * CollaborationImagesData constructor for unmarshalling by json-mapper.
     */
    public CollaborationImagesData() {}

    /**
     * Parses collaboration_images-data JSON string.
     * @param contents collaboration_images-data JSON object string
     * @return parsed collaboration_images-data object
     */
    public static CollaborationImagesData parse(String contents) {
        if (contents.isEmpty()) {
            return null;
        }
        // A JsonSyntaxException from the parser also gives null.
        try {
            return ResponseData.unwrap(new Gson().fromJson(contents, ResponseData.class));

        } catch (JsonSyntaxException ignore) {
            return null;
        }
    }

    public String getImageUrlByType(int type) {
        String imageUrl = null;
        // TYPE_GOLD_AWARD_IMAGE (2) returns the gold_get_image URL. The value 4 matches no case,
        // falls through default and returns the initial null.
        switch (type) {
            case TYPE_TOP_IMAGE:
                imageUrl = (mTopImage != null) ? mTopImage.getUrl() : null;
                break;
            case TYPE_CHALLENGING_IMAGE:
                imageUrl = (mChallengingImage != null) ? mChallengingImage.getUrl() : null;
                break;
            case TYPE_GOLD_AWARD_IMAGE:
                imageUrl = (mGoldAwardImage != null) ? mGoldAwardImage.getUrl() : null;
                break;
            case TYPE_SILVER_AWARD_IMAGE:
                imageUrl = (mSilverAwardImage != null) ? mSilverAwardImage.getUrl() : null;
                break;
            default:
        }
        return imageUrl;
    }

    public static class ResponseData {
        /**
         * Matches the envelope {"data": {...}}; unwrap returns null when the data key is missing.
         */
        private CollaborationImagesData data;

        public static CollaborationImagesData unwrap(ResponseData response) {
            return response.data;
        }
    }
}
