package jp.co.alnevan.waonpoint.wpsdk.model.internal

import j9.b_2

/**
 * Both fields are non-null. Nothing here checks or maps the range of the integer type code.
 */
data class Card(
    @b_2("type") val type: Int,
    @b_2("maskedCardNumber") val maskedCardNumber: String
)
