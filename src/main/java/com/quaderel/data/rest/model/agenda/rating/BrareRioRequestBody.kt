/*
 * Gson serializes this value as one entry of the ratings request body.
 */
package com.quaderel.data.rest.model.agenda.rating

import com.google.gson.annotations.SerializedName

/**
 * The answer id list and the open question text are both nullable.
 */
data class BrareRioRequestBody(
    @SerializedName("agenda_session_rating_id")
    val brareRioId: Int,
    @SerializedName("agenda_session_answer_ids")
    val brareRioAnswerIds: List<Int>?,
    @SerializedName("open_question_answer")
    val openQuestionAnswer: String?
)
