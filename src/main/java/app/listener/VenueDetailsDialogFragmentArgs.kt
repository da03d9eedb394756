/*
 * Rebuilds the venue details dialog arguments from a Bundle, reversing the packing done by the
 * navigation action's getArguments. fromBundle reads component_id, venue and event_colors in that
 * order and throws at the first one that is absent. None has a default, so all three keys are
 * required.
 */
package app.listener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import java.io.Serializable

data class VenueDetailsDialogFragmentArgs(
                                          val componentId: Int,
                                          val venue: VenueDomainModel,
                                          val eventColors: EventColorsDomainModel) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VenueDetailsDialogFragmentArgs {
      // Sets the loader of this class so that parcelled or serialized domain objects can be
      // unmarshalled when the Bundle is read. Without it the framework loader may not find the
      // app's classes.
      bundle.classLoader = VenueDetailsDialogFragmentArgs::class.java.classLoader
      val __componentId : Int
      if (bundle.containsKey("component_id")) {
        __componentId = bundle.getInt("component_id")
      } else {
        throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
      }
      val __venue : VenueDomainModel?
      if (bundle.containsKey("venue")) {
        if (Parcelable::class.java.isAssignableFrom(VenueDomainModel::class.java) ||
                Serializable::class.java.isAssignableFrom(VenueDomainModel::class.java)) {
          // bundle.get returns whatever was stored, so the cast throws ClassCastException if
          // another type sits under the key.
          __venue = bundle.get("venue") as VenueDomainModel?
        } else {
          throw UnsupportedOperationException(VenueDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected too, because the constructor fields
        // are non-null.
        if (__venue == null) {
          throw IllegalArgumentException("Argument \"venue\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"venue\" is missing and does not have an android:defaultValue")
      }
      val __eventColors : EventColorsDomainModel?
      if (bundle.containsKey("event_colors")) {
        if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
          __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
        } else {
          throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__eventColors == null) {
          throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
      }
      return VenueDetailsDialogFragmentArgs(__componentId, __venue, __eventColors)
    }
  }
}
