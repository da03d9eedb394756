/*
 * Rebuilds two navigation arguments from a Bundle: a required non-null component and an optional
 * deep_link that defaults to null. The component is read with a type check on CalviTiaModel's
 * class. Reading throws UnsupportedOperationException when that class is neither Parcelable nor
 * Serializable. It throws IllegalArgumentException when the key is missing or holds null. equals
 * and hashCode cover both values.
 */
package app.bravano

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

class BravanoFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : e_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BravanoFragmentArgs) return false
        if (component != other.component) return false
        if (deepLink != other.deepLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = component.hashCode()
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BravanoFragmentArgs(component=$component, deepLink=$deepLink)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BravanoFragmentArgs {
            bundle.setClassLoader(BravanoFragmentArgs::class.java.classLoader)
            var __component: CalviTiaModel?
            var __deepLink: String?
            if (bundle.containsKey("component")) {
                // The test is on the class, not the stored value, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    // bundle.get returns the raw value; a stored value of another type throws
                    // ClassCastException on this cast.
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, which containsKey alone does not rule
                // out.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return BravanoFragmentArgs(__component, __deepLink)
        }
    }
}
