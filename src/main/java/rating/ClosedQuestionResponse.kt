package rating

import java.io.Serializable

/**
 * The user's response to one rating question: the chosen answers' ids for a closed question, the
 * text for an open one. [position] is the question's place in the questionnaire.
 */
data class ClosedQuestionResponse(
    val id: Int,
    val questionId: Int,
    val position: Int,
    val answerIds: List<Int>?,
    val openQuestionResponse: String?
) : Serializable
