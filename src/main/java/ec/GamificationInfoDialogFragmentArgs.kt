/*
 * Reads the gamification info dialog's single required argument from a Bundle under the key
 * "event_colors". It fails loudly when the key is missing, when the type cannot be stored in a
 * Bundle, or when the value is null.
 */
package ec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class GamificationInfoDialogFragmentArgs(

    val eventColors: EventColorsDomainModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationInfoDialogFragmentArgs {
            // Set before reading so that a Parcelable value can be unmarshalled with this app's
            // classes.
            bundle.classLoader = GamificationInfoDialogFragmentArgs::class.java.classLoader
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // A runtime type check: only Parcelable or Serializable types can come out of a
                // Bundle this way.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so an absent key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            if (__eventColors == null) {
                // The key may exist with a null value, and the non-null property cannot hold it.
                throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
            }
            return GamificationInfoDialogFragmentArgs(__eventColors)
        }
    }
}
