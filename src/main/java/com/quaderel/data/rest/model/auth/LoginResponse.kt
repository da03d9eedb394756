package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The tokens a sign-in answers with; expirationDate is the access token's end, as an ISO date.
 */
data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expiration_date") val expirationDate: String
)
