/*
 * Rebuilds the three integer arguments of the add-question screen from a Bundle. The Bundle must
 * hold event_id, component_id and session_id; the first key found missing makes fromBundle throw
 * IllegalArgumentException.
 */
package app.discussion.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDiscussionQuestionFragmentArgs(
	val eventId: Int,
	val componentId: Int,
	val sessionId: Int
) : NavArgs {
	companion object {
		@JvmStatic
		@SuppressWarnings("deprecation")
		fun fromBundle(bundle: Bundle): AddDiscussionQuestionFragmentArgs {
			bundle.classLoader = AddDiscussionQuestionFragmentArgs::class.java.classLoader
			val __eventId : Int
			// containsKey is checked first because getInt returns 0 for a missing key, which could
			// not be told apart from a real id of 0.
			if (bundle.containsKey("event_id")) {
				__eventId = bundle.getInt("event_id")
			} else {
				throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
			}
			val __componentId : Int
			if (bundle.containsKey("component_id")) {
				__componentId = bundle.getInt("component_id")
			} else {
				throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
			}
			val __sessionId : Int
			if (bundle.containsKey("session_id")) {
				__sessionId = bundle.getInt("session_id")
			} else {
				throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
			}
			return AddDiscussionQuestionFragmentArgs(__eventId, __componentId, __sessionId)
		}
	}
}
