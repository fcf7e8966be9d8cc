/*
 * Carries a Long millisecond duration that Gson binds from the "durationMilliSec" key.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamBrightnessDuration(
    @SerializedName("durationMilliSec")
    val durationMilliSec: Long,
)
