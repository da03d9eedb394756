/*
 * Gson model of a notification delete reply; its JSON status flag becomes isSuccess.
 */
package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

data class DeleteNotificationResponse(
    @SerializedName("status") val isSuccess: Boolean
)
