/*
 * Holds only the success flag, which Gson reads from the key success.
 */
package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

data class IsSuccessResponse(
    @SerializedName("success") val success: Boolean
)
