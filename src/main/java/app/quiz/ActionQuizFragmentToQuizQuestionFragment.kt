/*
 * Describes the navigation action from the quiz screen to the quiz question screen, carrying the
 * component, quiz id, quiz title and whether results are visible. getArguments fills a new Bundle
 * under fixed keys, which the receiving screen must read by the same names. The component goes in
 * as Parcelable or Serializable, depending on which one its class implements, and the call throws
 * when it implements neither.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R.id as ViewId
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionQuizFragmentToQuizQuestionFragment (
    val component: CalviTiaModel,
        val quizId: Int,
        val quizTitle: String,
        val visibleResults: Boolean
) : NavDirections {
        override fun getActionId(): Int = ViewId.action_quizFragment_to_quizQuestionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("quiz_id", this.quizId)
            result.putString("quiz_title", this.quizTitle)
            result.putBoolean("visible_results", this.visibleResults)
            return result
        }
    }
