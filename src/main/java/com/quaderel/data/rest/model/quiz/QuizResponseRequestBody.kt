package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * One answer to send: the chosen answer, or a text for a text question.
 */
data class QuizResponseRequestBody(
    @SerializedName("answer_id") val answerId: Int?,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("text") val text: String?
)
