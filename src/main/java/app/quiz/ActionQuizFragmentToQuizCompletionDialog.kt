/*
 * Describes the navigation action from the quiz screen to the quiz completion dialog: the action
 * id from R.id plus a Bundle with the quiz id, the quiz result and the event colors. getArguments
 * builds a new Bundle on each call and stores each model as Parcelable, or as Serializable when
 * its class only implements that, and throws when a class implements neither.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import com.quaderel.numeractive.R.id as ViewId
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionQuizFragmentToQuizCompletionDialog (
    val quizId: Int,
        val quizResult: QuizResultDomainModel,
        val eventColors: EventColorsDomainModel
) : NavDirections {
        override fun getActionId(): Int = ViewId.action_quizFragment_to_quizCompletionDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("quiz_id", this.quizId)
            // The check is on the declared class, not the instance, so every call takes the same
            // branch; Parcelable is tried first, so a class implementing both goes in as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(QuizResultDomainModel::class.java)) {
                result.putParcelable("quiz_result", this.quizResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(QuizResultDomainModel::class.java)) {
                result.putSerializable("quiz_result", this.quizResult as Serializable)
            } else {
                throw UnsupportedOperationException(QuizResultDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
