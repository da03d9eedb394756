package com.quaderel.app.ui.event.quiz.question

/** Where the quiz moves from the current question. */
enum class QuizMoveDirection {
    NEXT,
    PREVIOUS
}
