/*
 * Holds an error body whose JSON keys "error" and "error_description" Gson binds to error and
 * description.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ApigeeErrorResponse(
    @SerializedName("error")
    val error: String,
    @SerializedName("error_description")
    val description: String
)
