package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import json.JsonName

/**
 * The date is kept as a raw string; no format is parsed or checked here.
 */
internal data class ParamPolicyAgreedDate(
    @JsonName("policyAgreedDate")
    val policyAgreedDate: String
)
