/*
 * Describes the navigation step from the booking screen to the booking onboarding popup, with the
 * component id, its booking info and the event colors as arguments. getArguments packs these into
 * a fresh Bundle under the keys "component_id", "component_info" and "event_colors". The popup
 * side must read the same keys.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.info.ComponentInfoDomainModel.Booking
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionBookingFragmentToBookingOnboardingPopup(
    val componentId: Int,
    val componentInfo: Booking,
    val eventColors: EventColorsDomainModel,
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_bookingFragment_to_bookingOnboardingPopup

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("component_id", this.componentId)
            // The storage form is chosen by checking the declared class with reflection:
            // Parcelable wins if the class is both. If it is neither, every call fails with
            // UnsupportedOperationException before the Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putParcelable("component_info", this.componentInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("component_info", this.componentInfo as Serializable)
            } else {
                throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The event colors follow the same rule, with the Parcelable check done first.
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
