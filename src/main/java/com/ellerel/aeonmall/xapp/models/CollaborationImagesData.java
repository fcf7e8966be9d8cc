package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

import java.io.Serializable;

/**
 * Data model for collaboration images data.
 */
public class CollaborationImagesData implements Serializable {

    /**
     * Selectors for getImageUrlByType. Any other value gives null.
     */
    public static final int TYPE_TOP_IMAGE = 0;
    public static final int TYPE_CHALLENGING_IMAGE = 1;
    public static final int TYPE_GOLD_AWARD_IMAGE = 2;
    public static final int TYPE_SILVER_AWARD_IMAGE = 3;

    @b_2("id") private int mId;
    @b_2("title") private String mTitle;
    @b_2("top_image") private ImageData mTopImage;
    @b_2("in_mall_challenge_image") private ImageData mChallengingImage;
    @b_2("gold_get_image") private ImageData mGoldAwardImage;
    @b_2("silver_get_image") private ImageData mSilverAwardImage;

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
        // An empty string returns null without parsing.
        if (contents.isEmpty()) {
            return null;
        }
        // A v_2 from the parser also gives null.
        try {
            return ResponseData.unwrap(new h_2().b(contents, ResponseData.class));

        } catch (v_2 ignore) {
            return null;
        }
    }

    public String getImageUrlByType(int type) {
        String imageUrl = null;
        // A missing image block yields null, just like an unknown type, so null does not tell the
        // two apart.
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
        private CollaborationImagesData data;

        /**
         * Unwraps the data field. The response object passed in must be non-null.
         */
        public static CollaborationImagesData unwrap(ResponseData response) {
            return response.data;
        }
    }
}
