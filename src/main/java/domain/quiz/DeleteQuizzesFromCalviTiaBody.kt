/*
 * Wraps one component id as a request argument.
 */
package domain.quiz

data class DeleteQuizzesFromCalviTiaBody(
    val componentId: Int
)
