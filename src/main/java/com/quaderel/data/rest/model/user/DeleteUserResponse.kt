/*
 * Response body that holds only the server's success flag.
 */
package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

data class DeleteUserResponse(
    @SerializedName("success") val success: Boolean
)
