/*
 * Navigation action from the quiz question screen to the survey completion dialog. Its arguments
 * Bundle holds the survey id under survey_id and the event colors under event_colors. The colors
 * are stored as Parcelable or Serializable, whichever their class implements, and a class
 * implementing neither throws when the arguments are built.
 */
package app.ui.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionQuizQuestionFragmentToSurveyCompletionDialog(
  val surveyId: Int,
  val eventColors: EventColorsDomainModel
) : NavDirections {
  override fun getActionId(): Int = R.id.action_quizQuestionFragment_to_surveyCompletionDialog

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putInt("survey_id", this.surveyId)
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
