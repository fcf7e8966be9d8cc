/*
 * Gson fills this internal response from user-properties JSON that holds a nested card object, and
 * two computed properties reshape it into public model types. Each getter builds a new object from
 * the stored fields on every access, so nothing is cached and callers should keep the result if
 * they reuse it.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName
import jp.co.alnevan.waonpoint.wpsdk.model.AuthCardSummary
import jp.co.alnevan.waonpoint.wpsdk.model.UserProperties

internal data class UserPropertiesResponse(
    @SerializedName("nameKanji") val nameKanji: String,
    @SerializedName("nameKatakana") val nameKatakana: String,
    @SerializedName("zipCode") val zipCode: String,
    @SerializedName("prefecture") val prefecture: String,
    @SerializedName("address") val address: String,
    @SerializedName("mailAddress") val mailAddress: String,
    @SerializedName("barcodeWaonPointNumber") val barcodeWaonPointNumber: String,
    @SerializedName("card") val card: Card
) {
    /**
     * Copies only the card's masked number and type and leaves out the personal fields.
     */
    val authCardSummary
        get() = AuthCardSummary(
            maskedCardNumber = card.maskedCardNumber,
            type = card.type
        )

    /**
     * Lifts the nested card's type and masked number to the top level beside the personal fields,
     * so callers get a single flat object.
     */
    val userProperties
        get() = UserProperties(
            nameKanji = nameKanji,
            nameKatakana = nameKatakana,
            zipCode = zipCode,
            prefecture = prefecture,
            address = address,
            mailAddress = mailAddress,
            barcodeWaonPointNumber = barcodeWaonPointNumber,
            cardType = card.type,
            maskedCardNumber = card.maskedCardNumber
        )
}
