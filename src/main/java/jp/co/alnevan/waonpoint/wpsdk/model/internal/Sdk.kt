/*
 * Gson fills this record from the JSON keys id and applicationStartDate, and keeps both as
 * strings.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

data class Sdk(
    @SerializedName("id") val id: String,
    @SerializedName("applicationStartDate") val applicationStartDate: String
)
