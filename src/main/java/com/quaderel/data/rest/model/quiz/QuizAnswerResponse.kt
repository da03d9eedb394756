/*
 * One answer choice of a quiz question, linked by surveyQuizQuestionId and placed by order.
 */
package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * answer and correct are nullable.
 */
data class QuizAnswerResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("survey_quiz_question_id") val surveyQuizQuestionId: Int,
    @SerializedName("answer") val answer: String?,
    @SerializedName("correct") val correct: Boolean?,
    @SerializedName("mode") val mode: Int,
    @SerializedName("order") val order: Int
)
