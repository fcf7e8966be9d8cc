package jp.co.alnevan.waonpoint.wpsdk.model.internal

import serialization.SerializedField

data class Sdk(
    @SerializedField("id") val id: String,
    @SerializedField("applicationStartDate") val applicationStartDate: String
)
