package jp.co.alnevan.waonpoint.wpsdk.model

import com.google.gson.annotations.SerializedName

/**
 * ポイントの情報.
 */
data class PointInfo(
    @SerializedName("totalPoint") val totalPoint: Long
)
