/*
 * Reads the required event_colors argument for the gamification QR dialog out of a Bundle.
 * fromBundle sets the bundle's class loader so the stored object can be restored. It then throws
 * IllegalArgumentException if the key is missing or holds null.
 */
package app.gamification.qr

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import d1.e_2
import java.io.Serializable

data class GamificationQrDialogFragmentArgs(
    val eventColors: EventColorsDomainModel
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationQrDialogFragmentArgs {
            bundle.classLoader = GamificationQrDialogFragmentArgs::class.java.classLoader
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // The check runs against the class, not the stored value, so an
                // EventColorsDomainModel that is neither Parcelable nor Serializable fails with
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) || Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return GamificationQrDialogFragmentArgs(__eventColors)
        }
    }
}
