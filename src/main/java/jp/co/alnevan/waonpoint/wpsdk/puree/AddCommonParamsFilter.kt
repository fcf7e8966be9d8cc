/*
 * Stamps every outgoing log's JSON with the current time and, when a stored credential loads for
 * the member ID, its smart-phone management ID. It then rewrites the message so that it carries
 * the hardware ID.
 */
package jp.co.alnevan.waonpoint.wpsdk.puree

import android.content.Context
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.alnevan.waonpoint.wpsdk.puree.WaonPointPureeLog.Companion.PARAM_MESSAGE
import jp.co.alnevan.waonpoint.wpsdk.puree.WaonPointPureeLog.Companion.PARAM_SDK_TIMESTAMP
import jp.co.alnevan.waonpoint.wpsdk.puree.WaonPointPureeLog.Companion.PARAM_SMART_PHONE_MANAGEMENT_ID
import jp.co.alnevan.waonpoint.wpsdk.storage.WaonPointStorageManager
import com.cookpad.puree.PureeFilter

internal class AddCommonParamsFilter(
    private val context: Context,
    private val clubOrgMemberId: String?,
    private val waonPointStorageManager: WaonPointStorageManager,
    private val hwid: String,
) : PureeFilter {
    override fun apply(jsonLog: JsonObject): JsonObject {
        jsonLog.addProperty(PARAM_SDK_TIMESTAMP,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis()))
        // With no credential the key is not added here, so the log keeps whatever value
        // serialization gave it.
        waonPointStorageManager.loadCredential(clubOrgMemberId)?.let {
            jsonLog.addProperty(PARAM_SMART_PHONE_MANAGEMENT_ID, it.smartPhoneManagementId)
        }

        jsonLog.run {
            // Prefix the original message with the hardware ID
            val message = get(PARAM_MESSAGE)
            remove(PARAM_MESSAGE)
            // The message is a JsonElement, so a string keeps its JSON quotes and a missing one
            // prints as null, e.g. HWID:abc; MSG: "hello".
            addProperty(PARAM_MESSAGE, "HWID:${hwid}; MSG: ${message}")
        }

        return jsonLog
    }

}
