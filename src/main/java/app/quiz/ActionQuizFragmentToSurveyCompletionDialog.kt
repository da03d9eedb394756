/*
 * Describes the navigation action from the quiz screen to the survey completion dialog, carrying
 * the survey id and the event colors. getArguments puts the id under survey_id and the colors
 * under event_colors, as Parcelable when their class implements it and otherwise as Serializable.
 * A class with neither makes the call throw UnsupportedOperationException, so no Bundle is built.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R.id as ViewId
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionQuizFragmentToSurveyCompletionDialog (
    val surveyId: Int,
        val eventColors: EventColorsDomainModel
) : NavDirections {
        override fun getActionId(): Int = ViewId.action_quizFragment_to_surveyCompletionDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("survey_id", this.surveyId)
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
