/*
 * Holds the exhibitor details screen's arguments. fromBundle rebuilds them from the same
 * "exhibitor_id" and "component" keys that RelaunchExhibitorDetails writes. Both values are
 * required. A missing key, or a null component, raises IllegalArgumentException, and a
 * CalviTiaModel class that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException. equals and hashCode compare both fields.
 */
package app.ui.exhibitor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

class ExhibitorDetailsFragmentArgs(
    val exhibitorId: Int,
    val component: CalviTiaModel
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "NOT_NULL_ASSERTION_ON_LAMBDA_EXPRESSION")
    override fun toString(): String =
        "ExhibitorDetailsFragmentArgs(" +
            "exhibitorId=" +
            "$exhibitorId" +
            ", component=" +
            "$component" +
            ")"

    public companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorDetailsFragmentArgs {
            var exhibitorId: Int = 0
            // The class loader is set before reading so a parcelled component can be rebuilt with
            // this app's classes; without it, unmarshalling can fail to find the class.
            bundle.classLoader = ExhibitorDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("exhibitor_id")) {
                // If the key holds a non-Int value, Bundle.getInt returns 0 instead of failing.
                exhibitorId = bundle.getInt("exhibitor_id")
            } else {
                throw IllegalArgumentException("Required argument \"exhibitor_id\" is missing and does not have an android:defaultValue")
            }
            var component: CalviTiaModel?
            if (bundle.containsKey("component")) {
                // Either interface is enough when reading, because the generic get returns
                // whatever object was stored.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
                ) {
                    // If another type was stored under the key, the cast throws
                    // ClassCastException. A stored null passes the cast and is caught just below.
                    component = bundle["component"] as CalviTiaModel?
                    if (component == null) {
                        throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            return ExhibitorDetailsFragmentArgs(exhibitorId, component)
        }
    }

    override fun hashCode(): Int {
        var result = exhibitorId
        // Worked example: exhibitorId 5 and a component hash of 10 give 31 × 5 + 10 = 165.
        result = 31 * result + component.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExhibitorDetailsFragmentArgs) return false
        if (this.exhibitorId != other.exhibitorId) return false
        if (this.component != other.component) return false
        return true
    }
}
