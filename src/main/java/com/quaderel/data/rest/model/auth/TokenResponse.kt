package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The new tokens that a refresh (TokenRefreshApi) answers with.
 */
data class TokenResponse(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expiration_date") val expirationDate: String
)
