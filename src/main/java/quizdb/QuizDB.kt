/*
 * Stored quiz with flags for results visibility, login and completion, plus counters and
 * updatedAt.
 */
package quizdb

data class QuizDB(
    val id: Int,
    val componentId: Int,
    val order: Int,
    val title: String,
    val mode: String,
    val visibleResults: Boolean,
    val questionCounter: Int,
    val isCompleted: Boolean,
    val isLoginRequired: Boolean,
    val isFilled: Boolean,
    val updatedAt: Long
)
