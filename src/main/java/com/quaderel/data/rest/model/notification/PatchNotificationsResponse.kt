/*
 * Gson reply model whose JSON read flag is exposed as isSuccess.
 */
package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

data class PatchNotificationsResponse(
    @SerializedName("read") val isSuccess: Boolean
)
