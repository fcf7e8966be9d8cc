package jp.co.alnevan.waonpoint.wpsdk.model.internal

import serialization.SerializedField

/**
 * Keys follow the snake_case wire names. expires_in and refresh_token_limit_date stay Strings, so
 * callers must parse them before doing any time arithmetic.
 */
data class TokenResponse(
    @SerializedField("access_token") val accessToken: String,
    @SerializedField("token_type") val tokenType: String,
    @SerializedField("expires_in") val expiresIn: String,
    @SerializedField("refresh_token") val refreshToken: String,
    @SerializedField("refresh_token_limit_date") val refreshTokenLimitDate: String,
    @SerializedField("scope") val scope: String
)
