package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * Both properties are non-null here, unlike ParamDefaultError, where message may be null.
 */
internal data class ParamCloseWebView(
    @JsonName("errorType")
    val errorType: String,
    @JsonName("message")
    val message: String,
)
