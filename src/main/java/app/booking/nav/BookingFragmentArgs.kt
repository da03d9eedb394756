/*
 * Rebuilds the booking screen's arguments from a navigation Bundle. It reads the same "component"
 * and "deep_link" keys that the reservation action writes. The component is required and must be
 * non-null. The deep link is optional.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class BookingFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingFragmentArgs {
            // Setting this class's loader lets the Bundle unmarshal the component's own Parcelable
            // or Serializable class when it is read.
            bundle.setClassLoader(BookingFragmentArgs::class.java.classLoader)
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This catches a key that is present but holds null, which is a different case
                // from a missing key below. Both throw IllegalArgumentException.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // If the key is present with a stored null, as the action writes for a null deep
                // link, this yields null as well.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return BookingFragmentArgs(component = __component, deepLink = __deepLink)
        }
    }
}
