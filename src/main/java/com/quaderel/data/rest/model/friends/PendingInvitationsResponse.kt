/*
 * Carries two separate user summary lists in one response, read from the JSON keys
 * requested_friends and pending_friends.
 */
package com.quaderel.data.rest.model.friends

import com.quaderel.data.rest.model.user.UserSummaryResponse
import serialization.Json

data class PendingInvitationsResponse(
    @field:Json("requested_friends") val requestedFriends: List<UserSummaryResponse>,
    @field:Json("pending_friends") val pendingFriends: List<UserSummaryResponse>
)
