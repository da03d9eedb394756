package com.quaderel.app.ui.event.quiz.uncompleted.adapter

/** Which of the quiz lists a QuizAdapter binds: the open ones (progress, submit) or the completed. */
enum class QuizAdapterMode {
    UNCOMPLETED,
    COMPLETED
}
