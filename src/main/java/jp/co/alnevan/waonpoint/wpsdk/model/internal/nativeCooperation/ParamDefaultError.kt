package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * The message is nullable, so callers must handle a null or absent message.
 */
internal data class ParamDefaultError(
    @JsonName("message")
    val message: String?,
)
