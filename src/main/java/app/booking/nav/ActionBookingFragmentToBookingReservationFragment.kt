/*
 * Describes the navigation step from the booking screen to the booking reservation screen,
 * carrying the component and an optional deep link. getArguments stores the component under
 * "component", as a Parcelable or a Serializable depending on its class. It throws if the class is
 * neither. The deep link goes under "deep_link".
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionBookingFragmentToBookingReservationFragment(
    val component: CalviTiaModel,
    val deepLink: String?,
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_bookingFragment_to_bookingReservationFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putParcelable("component", this.component as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                result.putSerializable("component", this.component as Serializable)
            } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null deep link is still written, so the key is present with a null value rather
            // than absent.
            result.putString("deep_link", this.deepLink)
            return result
        }
}
