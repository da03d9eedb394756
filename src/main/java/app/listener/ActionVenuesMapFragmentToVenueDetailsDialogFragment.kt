/*
 * Describes one navigation action from the venues map to the venue details dialog. getActionId
 * names the action, and getArguments packs the three constructor values into a Bundle under fixed
 * keys, which VenueDetailsDialogFragmentArgs.fromBundle reads back with the same keys.
 */
package app.listener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionVenuesMapFragmentToVenueDetailsDialogFragment(
                                                               val componentId: Int,
                                                               val venue: VenueDomainModel,
                                                               val eventColors: EventColorsDomainModel) :
    NavDirections {
  override fun getActionId(): Int = R.id.action_venuesMapFragment_to_venueDetailsDialogFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("component_id", this.componentId)
      // The storage route depends on the declared class, checked at runtime. Parcelable wins over
      // Serializable, and a type implementing neither makes the call throw instead of returning a
      // partial Bundle.
      if (Parcelable::class.java.isAssignableFrom(VenueDomainModel::class.java)) {
        result.putParcelable("venue", this.venue as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VenueDomainModel::class.java)) {
        result.putSerializable("venue", this.venue as Serializable)
      } else {
        throw UnsupportedOperationException(VenueDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        result.putParcelable("event_colors", this.eventColors as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
        result.putSerializable("event_colors", this.eventColors as Serializable)
      } else {
        throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
