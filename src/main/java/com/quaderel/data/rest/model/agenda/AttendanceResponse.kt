package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * One change of the user's attendance of a session: actionType "insert" or "delete", at updatedAt.
 */
data class AttendanceResponse(
    @SerializedName("agenda_session_id") val agendaSessionId: Int,
    @SerializedName("action_type") val actionType: String,
    @SerializedName("updated_at") val updatedAt: String
)
