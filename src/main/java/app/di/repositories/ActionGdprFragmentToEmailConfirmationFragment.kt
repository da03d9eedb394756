/*
 * Describes the navigation step from the consent screen to the email confirmation screen. The
 * action id picks the destination, and getArguments packs the optional source view tag and the
 * email into a Bundle under the keys the receiving screen reads back.
 */
package app.di.repositories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionGdprFragmentToEmailConfirmationFragment(
  val sourceViewTag: ViewTag?,
  val email: String
) : NavDirections {
  override fun getActionId(): Int = R.id.action_gdprFragment_to_emailConfirmationFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle
    {
      val result = Bundle()
      // The tag is stored the way ViewTag's class allows; a null tag is still stored under its
      // key.
      if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java)) {
        result.putParcelable("source_view_tag", this.sourceViewTag as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
        result.putSerializable("source_view_tag", this.sourceViewTag as Serializable?)
      } else {
        throw UnsupportedOperationException(
            ViewTag::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      result.putString("email", this.email)
      return result
    }
}
