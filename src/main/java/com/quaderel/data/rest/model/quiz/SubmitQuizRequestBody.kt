/*
 * Request body that carries all the answers of one quiz under responses.
 */
package com.quaderel.data.rest.model.quiz

import com.google.gson.annotations.SerializedName

data class SubmitQuizRequestBody(
    @SerializedName("responses") val responses: List<QuizResponseRequestBody>
)
