/*
 * Holds a list of UserSummaryResponse entries with a LastIdMetaResponse meta taken from the
 * notification model package.
 */
package com.quaderel.data.rest.model.attendees

import com.quaderel.data.rest.model.notification.LastIdMetaResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import q8.b_2

data class PaginatedUsersResponse(
    @b_2("users") val users: List<UserSummaryResponse>,
    @b_2("meta") val meta: LastIdMetaResponse,
)
