/*
 * Holds one collaboration sample entry as Gson fills it: a present thumbnail link, a sample
 * thumbnail link and an optional paired image ID. getImageUrl prefers the present thumbnail. The
 * collaboration ID starts at 0 and is set by the caller through setCollaborationId.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for collaboration image data.
 */
public class CollaborationImageData {

    @SerializedName("present_thumbnail") private LinkData mPresentImageUrl;
    @SerializedName("sample_thumbnail") private LinkData mSampleImageUrl;
    @SerializedName("pair_image") private PairImageData mPairImage;

    private int mCollaborationId = 0;

    /**
     * CollaborationImageData constructor for unmarshalling by json-mapper.
     */
    public CollaborationImageData() {}

    public int getPairImageId() {
        // -1 means there is no pair_image object; a pair_image without an id yields 0.
        return mPairImage != null ? PairImageData.getId(mPairImage) : -1;
    }

    public String getImageUrl() {
        String imageUrl = (mPresentImageUrl != null) ? mPresentImageUrl.getUrl() : null;
        if (imageUrl == null) {
            // The sample thumbnail is used only when the present thumbnail is missing or has no
            // URL; if both are missing the result is null.
            imageUrl = (mSampleImageUrl != null) ? mSampleImageUrl.getUrl() : null;
        }
        return imageUrl;
    }

    public void setCollaborationId(int collaborationId) {
        mCollaborationId = collaborationId;
    }

    public static class PairImageData {
        private int id;

        public static int getId(PairImageData pair) {
            return pair.id;
        }
    }
}
