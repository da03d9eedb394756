/*
 * Holds one JSON object that Gson maps by the key named in each SerializedName annotation.
 */
package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * The answer id list and the open question text are nullable, so either may be missing.
 */
data class AgendaSessionMyRatingResponse(
    @SerializedName("agenda_session_id")
    val agendaSessionId: Int,
    @SerializedName("agenda_session_rating_id")
    val brareRioId: Int,
    @SerializedName("agenda_session_answer_ids")
    val agendaSessionAnswersIds: List<Int>?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("open_question_response")
    val openQuestionResponse: String?
)
