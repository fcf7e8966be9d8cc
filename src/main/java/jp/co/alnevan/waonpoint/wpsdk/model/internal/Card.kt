/*
 * Gson-mapped pair of a card type code and its masked card number.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("type") val type: Int,
    @SerializedName("maskedCardNumber") val maskedCardNumber: String
)
