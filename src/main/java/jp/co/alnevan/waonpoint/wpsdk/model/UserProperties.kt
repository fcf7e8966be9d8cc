package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * クラブ組織会員のプロパティ情報. The card fields come flattened from the nested card.
 */
data class UserProperties(
    val nameKanji: String,
    val nameKatakana: String,
    val zipCode: String,
    val prefecture: String,
    val address: String,
    val mailAddress: String,
    val barcodeWaonPointNumber: String,
    val cardType: Int,
    val maskedCardNumber: String
)
