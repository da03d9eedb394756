/*
 * Describes the navigation action that carries a session id and an EventColorsDomainModel into the
 * moderation dialog. The navigation library takes the destination from getActionId and the
 * arguments from getArguments. The Bundle keys session_id and event_colors must match those read
 * back by AddDiscussionQuestionModerationDialogArgs.fromBundle.
 */
package app.discussion.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog(
	val sessionId: Int,
	val eventColors: EventColorsDomainModel
) : NavDirections {
	override fun getActionId(): Int = R.id.action_addDiscussionQuestionFragment_to_addDiscussionQuestionModerationDialog

	override fun getArguments(): Bundle {
			val result = Bundle()
			result.putInt("session_id", this.sessionId)
			// The check tests the class, not the value, so every call takes the same branch.
			if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
				result.putParcelable("event_colors", this.eventColors as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
				result.putSerializable("event_colors", this.eventColors as Serializable)
			} else {
				throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}
}
