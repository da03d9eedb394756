/*
 * Gson page of notifications that pairs the list with LastIdMetaResponse paging metadata.
 */
package com.quaderel.data.rest.model.notification

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<NotificationResponse>,
    @SerializedName("meta") val meta: LastIdMetaResponse
)
