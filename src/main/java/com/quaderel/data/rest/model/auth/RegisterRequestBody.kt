/*
 * Sign-up data that Gson writes under snake_case keys; additionalParams is null unless the sign-up
 * starts from an event, whose id it then carries.
 */
package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

data class RegisterRequestBody(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("additional_params") val additionalParams: AdditionalParams?
)
