package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * The value is in milliseconds as a Long; for example, 1500 means one and a half seconds.
 */
internal data class ParamBrightnessDuration(
    @JsonName("durationMilliSec")
    val durationMilliSec: Long,
)
