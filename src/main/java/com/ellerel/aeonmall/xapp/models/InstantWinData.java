/*
 * Gson model of an instant-win entry that ties an id, a drawable flag and a fair-labeling code to
 * campaign data.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstantWinData implements Serializable {
    // region Constants, Variables
    @SerializedName("id")
    private int mId;

    @SerializedName("is_drawable")
    private boolean mIsDrawable;

    @SerializedName("fair_labeling_check")
    private int mFairLabelingCheck;

    @SerializedName("campaign")
    private CampaignData mCampaign;
    // endregion

    // region API
    public String getCampaignTitle() {
        // Returns the campaign's lose-image URL, not a title, or null when the campaign key is
        // missing.
        return mCampaign != null ? mCampaign.getLoseImageUrl() : null;
    }
    // endregion
}
