/*
 * Decodes the venues map screen's arguments from a Bundle. component and venues_category_id are
 * required and throw IllegalArgumentException when absent, and a null component is rejected as
 * well. venue_id, navigate_up_enabled and deep_link fall back to -1, true and null, matching the
 * constructor defaults.
 */
package app.listener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class VenuesMapFragmentArgs(
                                 val component: CalviTiaModel,
                                 val venuesCategoryId: Int,
                                 val venueId: Int = -1,
                                 val navigateUpEnabled: Boolean = true,
                                 val deepLink: String? = null) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VenuesMapFragmentArgs {
      // Set before reading so that the component object can be unmarshalled with this app's
      // classes.
      bundle.classLoader = VenuesMapFragmentArgs::class.java.classLoader
      val __component : CalviTiaModel?
      if (bundle.containsKey("component")) {
        // The route check looks at the declared class, not at the stored value, so a Bundle
        // holding another type under this key fails at the cast.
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
      val __venuesCategoryId : Int
      if (bundle.containsKey("venues_category_id")) {
        __venuesCategoryId = bundle.getInt("venues_category_id")
      } else {
        throw IllegalArgumentException("Required argument \"venues_category_id\" is missing and does not have an android:defaultValue")
      }
      val __venueId : Int
      // A missing key and a stored -1 give the same value, so callers cannot tell them apart.
      if (bundle.containsKey("venue_id")) {
        __venueId = bundle.getInt("venue_id")
      } else {
        __venueId = -1
      }
      val __navigateUpEnabled : Boolean
      if (bundle.containsKey("navigate_up_enabled")) {
        __navigateUpEnabled = bundle.getBoolean("navigate_up_enabled")
      } else {
        __navigateUpEnabled = true
      }
      val __deepLink : String?
      if (bundle.containsKey("deep_link")) {
        // A present key mapped to null stays null here, unlike component.
        __deepLink = bundle.getString("deep_link")
      } else {
        __deepLink = null
      }
      return VenuesMapFragmentArgs(__component, __venuesCategoryId, __venueId, __navigateUpEnabled,
          __deepLink)
    }
  }
}
