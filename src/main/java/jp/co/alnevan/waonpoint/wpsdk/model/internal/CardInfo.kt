/*
 * Maps credential card fields to upper-case JSON keys and checks their formats with regular
 * expressions.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

/**
 * 証書のうちカード情報に関するものをJSONに変換するためのデータクラス
 */
data class CardInfo(
    @SerializedName("ENCRYPTION_VER_CD") val encryptionVerCd: String,
    @SerializedName("SIGNATURE_TIME") val signatureTime: String,
    @SerializedName("AUTH_INFO") val authInfo: String,
    @SerializedName("SIGNATURE") val signature: String
) {
    /**
     * ポイントカード情報の正当性チェック
     */
    fun isValid(): Boolean {
        val encryptionVerCdRegex = """^[A-Za-z0-9]{9}$""".toRegex()
        val signatureTimeRegex = """^[0-9]{14}$""".toRegex()
        // Length bounds are inclusive: 217 characters fail, 218 pass; '-', '_' and '=' are also
        // allowed.
        val authRegex = """^[A-Za-z0-9\-_=]{218,2048}$""".toRegex()
        val signatureRegex = """^[A-Za-z0-9\-_=]{23,1024}$""".toRegex()

        // Each value must match in full; the && chain stops at the first failure.
        return encryptionVerCd.matches(encryptionVerCdRegex) &&
                signatureTime.matches(signatureTimeRegex) &&
                authInfo.matches(authRegex) &&
                signature.matches(signatureRegex)
    }

}
