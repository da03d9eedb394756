package com.quaderel.domain.quiz.model

import java.io.Serializable

/**
 * How the user did in a quiz: the score, and how many of the correct answers were picked;
 * visibleResults says whether the user may see them.
 */
data class QuizResultDomainModel(
    val quizId: Int,
    val score: Int,
    val totalCorrectAnswers: Int,
    val correctAnswers: Int,
    val visibleResults: Boolean
) : Serializable
