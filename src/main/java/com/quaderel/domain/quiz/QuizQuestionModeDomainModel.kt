package com.quaderel.domain.quiz

/** How a quiz question is answered: one choice, several choices or free text; code is the server's. */
enum class QuizQuestionModeDomainModel(val code: Int) {
    RADIO(0),
    CHECKBOX(1),
    TEXT(2)
}
