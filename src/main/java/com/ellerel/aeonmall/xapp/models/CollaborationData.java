package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for Collaboration data.
 */
public class CollaborationData extends LinkData {

    /**
     * The id is a string here, while banners and campaigns use int ids.
     */
    @SerializedName("id") private String mId;
    @SerializedName("title") private String mTitle;
    @SerializedName("body") private String mBody;
    @SerializedName("main_image") private ImageData mImage;
    @SerializedName("sample_images") private CollaborationImageData[] mSampleImage;

    /**
     * CollaborationData constructor for unmarshalling by json-mapper.
     */
    public CollaborationData() {}

    /**
     * Parses collaboration-data JSON string.
     * @param contents collaboration-data JSON object string
     * @return parsed collaboration-data object
     */
    public static CollaborationData parse(String contents) {
        // Null or empty input returns null without parsing, and a JsonSyntaxException from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The object is read out of the data field of a wrapping object.
            return ResponseData.unwrap(new Gson().fromJson(contents, ResponseData.class));

        } catch (JsonSyntaxException ignore) {
            return null;
        }
    }

    public String getImageUrl() {
        // Taken from main_image. Null when that block is absent.
        return (mImage != null) ? mImage.getUrl() : null;
    }

    public String getBody() {
        return mBody;
    }

    public CollaborationImageData[] getSampleImages() {
        return mSampleImage;
    }

    public static class ResponseData {
        private CollaborationData data;

        public static CollaborationData unwrap(CollaborationData.ResponseData response) {
            return response.data;
        }
    }

    /**
     * This wrapper has no unwrap method, unlike ResponseData.
     */
    public static class ResponseDataArray {
        private CollaborationData[] data;
    }
}
