package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * A sign-up signs the new user in: the same tokens as LoginResponse.
 */
data class RegisterResponse(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expiration_date") val expirationDate: String
)
