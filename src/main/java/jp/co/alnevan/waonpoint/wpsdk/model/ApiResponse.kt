package jp.co.alnevan.waonpoint.wpsdk.model

/**
 * 本文を読まないAPIのレスポンス. 受け取れたことだけを伝えます.
 */
class ApiResponse
