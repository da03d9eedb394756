/*
 * Navigation action from the email confirmation screen to login, carrying the source view tag and
 * the event id as bundle arguments.
 */
package app.emailconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionEmailConfirmationFragmentToLoginFragment(
	val sourceViewTag: ViewTag?,
	val eventId: Int
) : NavDirections {
	override fun getActionId(): Int = R.id.action_emailConfirmationFragment_to_loginFragment

	@Suppress("CAST_NEVER_SUCCEEDS")
	override fun getArguments(): Bundle {
		val result = Bundle()
		// The check is made on the declared ViewTag type at runtime and picks Parcelable or
		// Serializable storage; a null tag is stored as null under the same key.
		if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
			result.putParcelable("source_view_tag", this.sourceViewTag as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
			result.putSerializable("source_view_tag", this.sourceViewTag as Serializable?)
		} else {
			// Reached only when ViewTag implements neither interface, and then every call fails.
			throw UnsupportedOperationException(ViewTag::class.java.getName() +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		result.putInt("event_id", this.eventId)
		return result
	}
}
