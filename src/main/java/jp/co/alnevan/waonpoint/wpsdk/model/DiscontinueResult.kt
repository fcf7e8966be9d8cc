package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * 退会・SDK廃止の結果.
 */
data class DiscontinueResult(val type: Type)
