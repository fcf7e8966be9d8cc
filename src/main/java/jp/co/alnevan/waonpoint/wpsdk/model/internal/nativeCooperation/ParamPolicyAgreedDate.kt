/*
 * Carries the policy agreed date as a plain string bound from the "policyAgreedDate" key.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal.nativeCooperation

import com.google.gson.annotations.SerializedName

internal data class ParamPolicyAgreedDate(
    @SerializedName("policyAgreedDate")
    val policyAgreedDate: String
)
