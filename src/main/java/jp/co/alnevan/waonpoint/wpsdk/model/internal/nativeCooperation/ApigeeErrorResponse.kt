package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

internal data class ApigeeErrorResponse(
    @JsonName("error")
    val error: String,
    @JsonName("error_description")
    val description: String
)
