/*
 * Builds the booking reservation screen's navigation arguments from a Bundle: a required component
 * and an optional deep link string. fromBundle first sets the bundle's class loader so the
 * component object can be unmarshalled, then checks that the component type can be stored in a
 * bundle at all. It throws when the component key is missing or holds null.
 */
package app.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class BookingReservationFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingReservationFragmentArgs {
            bundle.setClassLoader(BookingReservationFragmentArgs::class.java.classLoader)
            val __component: CalviTiaModel?
            if (bundle.containsKey("component")) {
                // The check runs on the class, not on the stored value, so it gives the same
                // answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // deep_link is optional: a missing key gives null, and so does a key stored with a
            // null value.
            val __deepLink = if (bundle.containsKey("deep_link")) bundle.getString("deep_link") else null
            return BookingReservationFragmentArgs(__component, __deepLink)
        }
    }
}
