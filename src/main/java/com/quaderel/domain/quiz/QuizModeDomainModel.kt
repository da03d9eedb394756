/*
 * Lists the two quiz modes as filter entries, each giving a hex color and mode string.
 */
package com.quaderel.domain.quiz

import app.components.FilterItem2

/**
 * Mode for quiz or survey
 */
enum class QuizModeDomainModel(
    val color: String,
    val mode: String
) : FilterItem2 {
    SURVEYS("#fec603", "survey"),
    QUIZZES("#00aeef", "quiz");

    override val filterColor: String get() = color

    override val filterId: String get() = mode

    /**
     * The filter name is the constant name, such as SURVEYS, not the lowercase mode.
     */
    override val filterName: String get() = name
}
