package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * 認証カードのサマリー情報.
 */
data class AuthCardSummary(
    val maskedCardNumber: String,
    val type: Int
)
