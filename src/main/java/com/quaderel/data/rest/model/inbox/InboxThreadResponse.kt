/*
 * Describes one thread with its user list and exactly one embedded InboxMessageResponse rather
 * than a list; name and readAt are nullable, while all timestamps stay strings.
 */
package com.quaderel.data.rest.model.inbox

import com.quaderel.data.rest.model.user.UserSummaryResponse
import serialization.Json

data class InboxThreadResponse(
    @field:Json("id") val id: Int,
    @field:Json("name") val name: String?,
    @field:Json("users") val users: List<UserSummaryResponse>,
    @field:Json("message") val message: InboxMessageResponse,
    @field:Json("created_at") val createdAt: String,
    @field:Json("updated_at") val updatedAt: String,
    @field:Json("read_at") val readAt: String?
)
