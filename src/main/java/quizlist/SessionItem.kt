package quizlist

import domain.quiz.QuizDomainModel

/**
 * A row of the quiz list: a quiz or survey, and whether the row opens its mode's section (the
 * first quiz of each mode shows the header).
 */
data class SessionItem(
    val quiz: QuizDomainModel,
    val hasSectionInfo: Boolean
) {
    val showSection: Boolean get() = hasSectionInfo
}
