/*
 * Rebuilds the agenda check-in screen's one required argument, a CalviTiaModel stored under
 * "component", from a navigation Bundle. fromBundle sets the class loader, checks that the key
 * exists, checks that the type can travel in a bundle, then reads and casts the value, throwing on
 * each failure.
 */
package app.checkin.agenda

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class AgendaCheckInFragmentArgs(
    val component: CalviTiaModel
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgendaCheckInFragmentArgs {
            // The bundle needs the app class loader to unmarshal CalviTiaModel.
            bundle.classLoader = AgendaCheckInFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are separate errors: this check covers the
            // first, and the elvis below covers the second.
            if (bundle.containsKey("component").not()) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java).not() &&
                Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java).not()
            ) {
                throw UnsupportedOperationException("${CalviTiaModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get reads both Parcelable and Serializable values, and a non-null value
            // of another type makes the cast throw ClassCastException.
            val component = bundle.get("component")
                as CalviTiaModel?
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            return AgendaCheckInFragmentArgs(component = component)
        }
    }
}
