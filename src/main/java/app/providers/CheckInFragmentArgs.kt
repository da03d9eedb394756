/*
 * Rebuilds the check-in screen's navigation arguments from a Bundle. It requires a non-null
 * "source" entry of type CheckInUserSourceDomainModel and throws instead of falling back to a
 * default.
 */
package app.providers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import java.io.Serializable

data class CheckInFragmentArgs(val source: CheckInUserSourceDomainModel) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a
            // Parcelable value can be unmarshalled with the app's classes.
            bundle.classLoader = CheckInFragmentArgs::class.java.classLoader
            val __source : CheckInUserSourceDomainModel?
            if (bundle.containsKey("source")) {
                // The check is on the declared class, not on the stored value, so a class that is
                // neither Parcelable nor Serializable makes every read throw
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(CheckInUserSourceDomainModel::class.java)) {
                    __source = bundle.get("source") as CheckInUserSourceDomainModel?
                } else {
                    throw UnsupportedOperationException(CheckInUserSourceDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own IllegalArgumentException,
                // separate from the one for a missing key.
                __source ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return CheckInFragmentArgs(__source)
        }
    }

}
