/*
 * Rebuilds the email confirmation screen's arguments from a bundle. Both source_view_tag and email
 * must be present, and IllegalArgumentException is thrown when either key is missing.
 */
package app.emailconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag
import java.io.Serializable

data class EmailConfirmationFragmentArgs(
	val sourceViewTag: ViewTag?,
	val email: String
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
			// Setting the class loader first lets bundle.get rebuild a parcelable ViewTag from the
			// app's own classes.
			bundle.setClassLoader(EmailConfirmationFragmentArgs::class.java.classLoader)
			val __sourceViewTag : ViewTag?
			if (bundle.containsKey("source_view_tag")) {
				if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java) ||
						Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
					// A key that is present but holds null is accepted, since sourceViewTag is
					// nullable.
					__sourceViewTag = bundle.get("source_view_tag") as ViewTag?
				} else {
					throw UnsupportedOperationException(ViewTag::class.java.getName() +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"source_view_tag\" is missing and does not have an android:defaultValue")
			}
			val __email : String?
			if (bundle.containsKey("email")) {
				__email = bundle.getString("email")
				// Unlike the tag, an email key that is present but holds null is rejected.
				if (__email == null) {
					throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
			}
			return EmailConfirmationFragmentArgs(
			    __sourceViewTag, __email
		    )
		}
	}
}
