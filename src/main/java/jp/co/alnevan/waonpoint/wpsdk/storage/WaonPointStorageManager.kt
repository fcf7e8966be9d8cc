package jp.co.alnevan.waonpoint.wpsdk.storage

import android.content.Context
import com.google.gson.Gson
import jp.co.alnevan.waonpoint.wpsdk.model.internal.Credential
import javax.crypto.SecretKey

/**
 * Keeps what the SDK obtains in the app's private SharedPreferences, one file per club
 * organization, encrypted with a Keystore key made on first use. Credentials and policy dates are
 * kept per club member id.
 */
internal class WaonPointStorageManager(
    context: Context,
    private val encrypter: Encrypter,
    clubOrgId: String,
    private val gson: Gson
) {
    enum class Type {
        HARD_WEAR_ID
    }

    private val preferences = context.getSharedPreferences("wpsdk_$clubOrgId", Context.MODE_PRIVATE)

    /** Kept in the Android Keystore; a key still kept here as text is moved there and removed. */
    private val key: SecretKey = encrypter.key("wpsdk_$clubOrgId", preferences.getString(KEY_ENCRYPTION, null))
        .also { preferences.edit().remove(KEY_ENCRYPTION).apply() }

    fun load(type: Type): String? = read(type.name)

    fun save(type: Type, value: String) = write(type.name, value)

    fun loadCredential(clubOrgMemberId: String?): Credential? {
        return read(KEY_CREDENTIAL + clubOrgMemberId.orEmpty())?.let { gson.fromJson(it, Credential::class.java) }
    }

    fun saveCredential(clubOrgMemberId: String?, credential: Credential): Boolean {
        return write(KEY_CREDENTIAL + clubOrgMemberId.orEmpty(), gson.toJson(credential))
    }

    /**
     * Replaces both tokens of the stored credential. False when none is stored.
     */
    fun updateCredential(clubOrgMemberId: String?, accessToken: String, refreshToken: String): Boolean {
        val credential = loadCredential(clubOrgMemberId) ?: return false
        return saveCredential(clubOrgMemberId, credential.copy(accessToken = accessToken, refreshToken = refreshToken))
    }

    fun deleteCredential(clubOrgMemberId: String?): Boolean {
        return preferences.edit().remove(KEY_CREDENTIAL + clubOrgMemberId.orEmpty()).commit()
    }

    /**
     * Drops both tokens and keeps the smart-phone management id, so a new login is recognised as
     * the same device.
     */
    fun revokeOnlyToken(clubOrgMemberId: String?) {
        loadCredential(clubOrgMemberId)?.let {
            saveCredential(clubOrgMemberId, it.copy(accessToken = null, refreshToken = null))
        }
    }

    fun loadPolicyAgreedDate(clubOrgMemberId: String?): String? = read(KEY_POLICY + clubOrgMemberId.orEmpty())

    fun savePolicyAgreedDate(policyAgreedDate: String, clubOrgMemberId: String?) {
        write(KEY_POLICY + clubOrgMemberId.orEmpty(), policyAgreedDate)
    }

    /**
     * Counts one more authentication of the member since the app started. False once the count
     * passes authLimitNumber; a null limit never refuses.
     */
    fun checkAuthLimit(clubOrgMemberId: String?, authLimitNumber: Int?): Boolean {
        val count = synchronized(authCounts) {
            (authCounts[clubOrgMemberId.orEmpty()] ?: 0).plus(1).also { authCounts[clubOrgMemberId.orEmpty()] = it }
        }
        return authLimitNumber == null || count <= authLimitNumber
    }

    private fun read(name: String): String? {
        return preferences.getString(name, null)?.let { encrypter.decrypt(key, it) }
    }

    private fun write(name: String, value: String): Boolean {
        return preferences.edit().putString(name, encrypter.encrypt(key, value)).commit()
    }

    companion object {
        private const val KEY_ENCRYPTION = "key"
        private const val KEY_CREDENTIAL = "credential_"
        private const val KEY_POLICY = "policy_agreed_date_"

        /** Authentications per member id since the app started. */
        private val authCounts = HashMap<String, Int>()
    }
}
