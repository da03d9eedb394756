/*
 * Navigation action from the quiz question screen to the quiz completion dialog, carrying the quiz
 * id, the quiz result and the event colors. getActionId names the graph action, and getArguments
 * builds a new Bundle on each call under the keys quiz_id, quiz_result and event_colors.
 */
package app.ui.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionQuizQuestionFragmentToQuizCompletionDialog(
  val quizId: Int,
  val quizResult: QuizResultDomainModel,
  val eventColors: EventColorsDomainModel
) : NavDirections {
  override fun getActionId(): Int = R.id.action_quizQuestionFragment_to_quizCompletionDialog

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putInt("quiz_id", this.quizId)
      // Each model is stored as Parcelable when its declared class implements Parcelable,
      // otherwise as Serializable. The check looks at the class, not the instance, so every call
      // takes the same branch.
      if (Parcelable::class.java.isAssignableFrom(QuizResultDomainModel::class.java)) {
        __result.putParcelable("quiz_result", this.quizResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QuizResultDomainModel::class.java)) {
        __result.putSerializable("quiz_result", this.quizResult as Serializable)
      } else {
        // A model class that is neither Parcelable nor Serializable fails here at runtime, when
        // the arguments are requested, not when the action is created.
        throw UnsupportedOperationException(QuizResultDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        __result.putParcelable("event_colors", this.eventColors as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        __result.putSerializable("event_colors", this.eventColors as Serializable)
      } else {
        throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return __result
    }
}
