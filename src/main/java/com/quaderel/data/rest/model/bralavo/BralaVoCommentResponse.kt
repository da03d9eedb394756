/*
 * Response model for one comment, carrying its text, uuid, author summary, and creation and update
 * timestamps kept as strings.
 */
package com.quaderel.data.rest.model.bralavo

import com.quaderel.data.rest.model.user.UserSummaryResponse

import q8.b_2

data class BralaVoCommentResponse(
    @b_2("id") val id: Int,
    @b_2("message") val message: String,
    @b_2("uuid") val uuid: String,
    @b_2("user") val user: UserSummaryResponse,
    @b_2("created_at") val createdAt: String,
    @b_2("updated_at") val updatedAt: String
)
