/*
 * Immutable quiz record tied to a component through componentId. Progress is questionsAnswered
 * measured against questionsTotalCount, alongside completion, fill, result-visibility and login
 * flags.
 */
package domain.quiz

import com.quaderel.domain.quiz.QuizModeDomainModel

data class QuizDomainModel(
    val id: Int,
    val componentId: Int,
    val order: Int,
    val title: String,
    val mode: QuizModeDomainModel,
    val visibleResults: Boolean,
    val questionsTotalCount: Int,
    val questionsAnswered: Int,
    val isCompleted: Boolean,
    val isFilled: Boolean,
    val isLoginRequired: Boolean
)
