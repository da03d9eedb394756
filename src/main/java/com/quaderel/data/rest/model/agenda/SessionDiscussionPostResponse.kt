package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * A question asked in a session's discussion; user is null for an anonymous question.
 */
data class SessionDiscussionPostResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("agenda_session_id") val agendaSessionId: Int,
    @SerializedName("user") val user: UserSummaryResponse?,
    @SerializedName("question") val question: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("likes") val likes: Int,
    @SerializedName("liked_by_me") val likedByMe: Boolean
)
