/*
 * Carries an error type and a message, both non-null strings that Gson binds from the keys of the
 * same names.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamCloseWebView(
    @SerializedName("errorType")
    val errorType: String,
    @SerializedName("message")
    val message: String,
)
