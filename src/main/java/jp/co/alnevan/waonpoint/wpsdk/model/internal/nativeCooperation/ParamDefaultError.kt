/*
 * Carries one message that Gson binds from the "message" key and that may be null.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamDefaultError(
    @SerializedName("message")
    val message: String?,
)
