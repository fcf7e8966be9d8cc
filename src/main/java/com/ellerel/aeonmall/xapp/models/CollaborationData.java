package com.ellerel.aeonmall.xapp.models;

import i9.h_2;
import i9.v_2;

import j9.b_2;

/**
 * Data model for Collaboration data.
 */
public class CollaborationData extends LinkData {

    /**
     * The id is a string here, while banners and campaigns use int ids.
     */
    @b_2("id") private String mId;
    @b_2("title") private String mTitle;
    @b_2("body") private String mBody;
    @b_2("main_image") private ImageData mImage;
    @b_2("sample_images") private CollaborationImageData[] mSampleImage;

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
        // Null or empty input returns null without parsing, and a v_2 from the parser also gives
        // null.
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        try {
            // The object is read out of the data field of a wrapping object.
            return ResponseData.unwrap(new h_2().b(contents, ResponseData.class));

        } catch (v_2 ignore) {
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
