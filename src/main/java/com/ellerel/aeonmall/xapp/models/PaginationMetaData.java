/*
 * Gson-mapped page counters from a paged response: current page, the from/to range, page size and
 * total. The class has no getters.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaginationMetaData implements Serializable {

    @SerializedName("current_page")
    private int mCurrentPage;
    @SerializedName("from")
    private int mFrom;
    @SerializedName("per_page")
    private int mPerPage;
    @SerializedName("to")
    private int mTo;
    @SerializedName("total")
    private int mTotal;
}
