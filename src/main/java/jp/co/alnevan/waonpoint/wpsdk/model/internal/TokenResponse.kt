/*
 * Gson maps the snake_case keys of a token response, such as access_token and
 * refresh_token_limit_date, onto these camelCase properties. Every value is kept as a string,
 * including expires_in.
 */
package jp.co.alnevan.waonpoint.wpsdk.model.internal

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("refresh_token_limit_date") val refreshTokenLimitDate: String,
    @SerializedName("scope") val scope: String
)
