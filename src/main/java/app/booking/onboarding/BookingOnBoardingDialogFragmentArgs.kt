/*
 * Reads the three required arguments of the booking onboarding dialog from a Bundle into a data
 * class. fromBundle checks the keys in order and throws on the first one that is missing or null,
 * so a returned instance always holds an id, booking info and event colours. Both object arguments
 * can be read only if their declared types are Parcelable or Serializable.
 */
package app.booking.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import d1.e_2
import java.io.Serializable

data class BookingOnBoardingDialogFragmentArgs(
    val componentId: Int,
    val componentInfo: ComponentInfoDomainModel.Booking,
    val eventColors: EventColorsDomainModel
) : e_2 {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingOnBoardingDialogFragmentArgs {
            // Set first so that Parcelable values in the bundle are unparcelled with the class
            // loader that can load the domain model classes. Without it, reading them can fail
            // with ClassNotFoundException.
            bundle.classLoader = BookingOnBoardingDialogFragmentArgs::class.java.classLoader
            val __componentId : Int
            // containsKey is checked because getInt returns 0 for a missing key, which could not
            // be told apart from a real id of 0.
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"component_id\" is missing and does not have an android:defaultValue"
                )
            }
            val __componentInfo : ComponentInfoDomainModel.Booking?
            if (bundle.containsKey("component_info")) {
                // The check looks at the declared class, not the stored value. If the stored value
                // has another type, the cast below still throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ComponentInfoDomainModel.Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(ComponentInfoDomainModel.Booking::class.java)
                ) {
                    __componentInfo = bundle.get("component_info") as ComponentInfoDomainModel.Booking?
                } else {
                    throw UnsupportedOperationException(
                        ComponentInfoDomainModel.Booking::class.java.name + " must implement" +
                            " Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected with its own message,
                // separately from a missing key.
                if (__componentInfo == null) {
                    throw IllegalArgumentException("Argument \"component_info\" is marked as non-null but was " +
                        "passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"component_info\" is missing and does not have an android:defaultValue"
                )
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                ) {
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        EventColorsDomainModel::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum."
                    )
                }
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was " +
                        "passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"event_colors\" is missing and does not have an android:defaultValue"
                )
            }
            // This line is reached only when all three checks pass, so the values here are
            // smart-cast to non-null.
            return BookingOnBoardingDialogFragmentArgs(__componentId, __componentInfo, __eventColors)
        }
    }
}
