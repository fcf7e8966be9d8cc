/*
 * Reads the "links" object of a paged JSON response into first, last, previous and next page
 * strings. parse goes through the ResponseData wrapper, and only the next page has a getter.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaginationLinksData implements Serializable {

    @SerializedName("first")
    private String mFirstPage;
    @SerializedName("last")
    private String mLastPage;
    @SerializedName("prev")
    private String mPreviousPage;
    @SerializedName("next")
    private String mNextPage;

    /**
     * Yields null for null, empty or malformed input, or when the response lacks "links".
     */
    public static PaginationLinksData parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return ResponseData.unwrapLinks((new Gson().fromJson(json, ResponseData.class)));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getNextPage() {
        return mNextPage;
    }

    public static class ResponseData {

        private PaginationLinksData links;

        public static PaginationLinksData unwrapLinks(ResponseData response) {
            return response.links;
        }
    }
}
