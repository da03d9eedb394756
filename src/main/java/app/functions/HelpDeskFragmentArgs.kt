/*
 * Carries a fragment's navigation arguments, a required CalviTiaModel and an optional deep link,
 * which fromBundle rebuilds from a Bundle.
 */
package app.functions

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import navigation.NavigationArgs
import java.io.Serializable

data class HelpDeskFragmentArgs(
  val component: CalviTiaModel,
  val deepLink: String?,
) : NavigationArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HelpDeskFragmentArgs {
      // The class loader is set before reading, so the bundle can rebuild the stored component
      // object.
      bundle.setClassLoader(HelpDeskFragmentArgs::class.java.classLoader)
      val __component : CalviTiaModel?
      if (bundle.containsKey("component")) {
        // fromBundle throws if the component is missing, is null, or has a type that is neither
        // Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
          __component = bundle.get("component") as CalviTiaModel?
        } else {
          throw UnsupportedOperationException(CalviTiaModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__component == null) {
          throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
      }
      // deep_link is optional and becomes null when the key is absent.
      val __deepLink : String?
      if (bundle.containsKey("deep_link")) {
        __deepLink = bundle.getString("deep_link")
      } else {
        __deepLink = null
      }
      return HelpDeskFragmentArgs(__component, __deepLink)
    }
  }
}
