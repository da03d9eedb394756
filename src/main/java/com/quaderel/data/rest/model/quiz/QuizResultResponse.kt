package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

/**
 * One answer the user gave to a quiz, and whether it was right.
 */
data class QuizResultResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("quiz_id") val quizId: Int,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("answer_id") val answerId: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("is_correct") val isCorrect: Boolean
)
