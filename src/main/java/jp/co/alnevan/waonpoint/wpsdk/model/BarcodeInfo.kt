package jp.co.alnevan.waonpoint.wpsdk.model

import com.google.gson.annotations.SerializedName

/**
 * バーコード情報. timeToLive is the number of seconds the value stays valid.
 */
data class BarcodeInfo(
    @SerializedName("value") val value: String,
    @SerializedName("timeToLive") val timeToLive: Long
)
