/*
 * Rebuilds PartnersFragment's arguments from a Bundle. The "component" entry is required and must
 * not be null; "deep_link" is optional and defaults to null. A missing or unusable component
 * throws instead of returning partial arguments.
 */
package app.component.rx

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

public data class PartnersFragmentArgs(
  public val component: CalviTiaModel,
  public val deepLink: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PartnersFragmentArgs {
      // Without the app's class loader, the Bundle could not unmarshal a custom Parcelable model
      // such as CalviTiaModel.
      bundle.setClassLoader(PartnersFragmentArgs::class.java.classLoader)
      val __component : CalviTiaModel?
      if (bundle.containsKey("component")) {
        if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
            Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
          // If a value of another type is stored under this key, the cast throws
          // ClassCastException.
          __component = bundle.get("component") as CalviTiaModel?
        } else {
          throw UnsupportedOperationException(CalviTiaModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__component == null) {
          throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
      }
      val __deepLink : String?
      if (bundle.containsKey("deep_link")) {
        __deepLink = bundle.getString("deep_link")
      } else {
        __deepLink = null
      }
      return PartnersFragmentArgs(__component, __deepLink)
    }
  }
}
