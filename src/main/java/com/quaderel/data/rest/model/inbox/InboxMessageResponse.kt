/*
 * Holds one parsed message with its user summary; tempId is the only nullable field, and both
 * timestamps stay unparsed strings.
 */
package com.quaderel.data.rest.model.inbox

import com.quaderel.data.rest.model.user.UserSummaryResponse
import serialization.Json

data class InboxMessageResponse(
    @field:Json("id") val id: Int,
    @field:Json("user") val user: UserSummaryResponse,
    @field:Json("message") val message: String,
    @field:Json("temp_id") val tempId: String?,
    @field:Json("created_at") val createdAt: String,
    @field:Json("updated_at") val updatedAt: String
)
