/*
 * The log record Puree turns into JSON with Gson, with each field named by the keys the filters
 * read and write. The time and management ID default to null and are filled later by
 * AddCommonParamsFilter.
 */
package jp.co.alnevan.waonpoint.wpsdk.puree

import com.google.gson.annotations.SerializedName
import com.cookpad.puree.PureeLog

data class WaonPointPureeLog(
    @field:SerializedName(PARAM_SDK_TIMESTAMP)
    val time: String? = null,
    @field:SerializedName(PARAM_SEVERITY)
    val severity: Severity,
    @field:SerializedName(PARAM_MESSAGE)
    val message: String,
    @field:SerializedName(PARAM_SMART_PHONE_MANAGEMENT_ID)
    val smartPhoneManagementId: String? = null
) : PureeLog {
    companion object {
        const val PARAM_SDK_TIMESTAMP = "sdkTimestamp"
        const val PARAM_SEVERITY = "severity"
        const val PARAM_MESSAGE = "message"
        const val PARAM_SMART_PHONE_MANAGEMENT_ID = "smartPhoneManagementId"
    }

    /**
     * Gson writes a constant by its name, e.g. "WARN", not by value.
     */
    enum class Severity(val value: String) {
        INFO("INFO"),
        WARN("WARN"),
        ERROR("ERROR");
    }
}
