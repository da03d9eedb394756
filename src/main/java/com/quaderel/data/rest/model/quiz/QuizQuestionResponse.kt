package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * A question; mode 0 takes one answer, 1 several, 2 a text.
 */
data class QuizQuestionResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("survey_quiz_id") val surveyQuizId: Int,
    @SerializedName("question") val question: String,
    @SerializedName("mode") val mode: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("answers") val answers: List<QuizAnswerResponse>
)
