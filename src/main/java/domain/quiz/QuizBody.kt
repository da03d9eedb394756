package domain.quiz

/** A quiz component of an event, whose quizzes and surveys are loaded from the backend. */
data class QuizBody(
    val eventId: Int,
    val componentId: Int
)
