/*
 * Rebuilds the consent screen's two arguments from a Bundle, checking each key before reading it.
 * The source view tag's key must be present but may hold null. The source type's key must be
 * present and its value non-null. Any breach ends in an exception rather than a default, so
 * callers must always pass both keys.
 */
package app.di.repositories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import java.io.Serializable

data class GdprFragmentArgs(
  val sourceViewTag: ViewTag?,
  val gdprSourceType: GdprSourceType
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GdprFragmentArgs {
      val __sourceViewTag : ViewTag?
      bundle.setClassLoader(GdprFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("source_view_tag")) {
        if (Parcelable::class.java.isAssignableFrom(ViewTag::class.java) ||
            Serializable::class.java.isAssignableFrom(ViewTag::class.java)) {
          // The type check is on the class, not on the stored value: the value is read with the
          // untyped get and then cast, so a stored value of another type fails at the cast.
          __sourceViewTag = bundle.get("source_view_tag") as ViewTag?
        } else {
          throw UnsupportedOperationException(ViewTag::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source_view_tag\" is missing and does not have an android:defaultValue")
      }
      val __gdprSourceType : GdprSourceType?
      if (bundle.containsKey("gdpr_source_type")) {
        if (Parcelable::class.java.isAssignableFrom(GdprSourceType::class.java) ||
            Serializable::class.java.isAssignableFrom(GdprSourceType::class.java)) {
          __gdprSourceType = bundle.get("gdpr_source_type") as GdprSourceType?
        } else {
          throw UnsupportedOperationException(GdprSourceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__gdprSourceType == null) {
          throw IllegalArgumentException("Argument \"gdpr_source_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"gdpr_source_type\" is missing and does not have an android:defaultValue")
      }
      return GdprFragmentArgs(__sourceViewTag, __gdprSourceType)
    }
 }
}
