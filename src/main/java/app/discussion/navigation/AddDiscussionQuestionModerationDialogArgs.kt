/*
 * Reads back the arguments written by
 * ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog: an integer
 * session_id and an event_colors object. Both keys are required. A missing key, a null stored
 * under event_colors, or a colors class that is neither Parcelable nor Serializable each ends in
 * an exception rather than a partly filled result.
 */
package app.discussion.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class AddDiscussionQuestionModerationDialogArgs(
	val sessionId: Int,
	val eventColors: EventColorsDomainModel
) : NavArgs {
	companion object {
		@JvmStatic
		@SuppressWarnings("deprecation")
		fun fromBundle(bundle: Bundle): AddDiscussionQuestionModerationDialogArgs {
			// Sets the class loader before any read so that the stored colors object can be
			// unmarshalled into its own class.
			bundle.classLoader = AddDiscussionQuestionModerationDialogArgs::class.java.classLoader
			val __sessionId : Int
			if (bundle.containsKey("session_id")) {
				__sessionId = bundle.getInt("session_id")
			} else {
				throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
			}
			val __eventColors : EventColorsDomainModel?
			if (bundle.containsKey("event_colors")) {
				if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
					__eventColors = bundle.get("event_colors") as EventColorsDomainModel?
				} else {
					throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A present key can still hold null, so presence alone does not satisfy the
				// non-null property.
				if (__eventColors == null) {
					throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
			}
			return AddDiscussionQuestionModerationDialogArgs(__sessionId, __eventColors)
		}
	}
}
