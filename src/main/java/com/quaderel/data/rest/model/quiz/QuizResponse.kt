package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * A quiz or survey (mode) of a quiz component, with its questions.
 */
data class QuizResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("event_component_id") val eventComponentId: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("name") val name: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("visible_results") val visibleResults: Boolean?,
    @SerializedName("questions_count") val questionsCount: Int,
    @SerializedName("is_completed_by_me") val isCompletedByMe: Boolean,
    @SerializedName("is_login_required") val isLoginRequired: Boolean?,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("quiz_questions") val quizQuestions: List<QuizQuestionResponse>
)
