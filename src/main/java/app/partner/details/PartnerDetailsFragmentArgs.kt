/*
 * Holds the navigation arguments of the partner details screen and rebuilds them from a Bundle.
 * Both component and partner_id are required. A missing key or a null component throws
 * IllegalArgumentException, and a component class that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package app.partner.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class PartnerDetailsFragmentArgs(
    val component: CalviTiaModel,
    val partnerId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartnerDetailsFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel the app's own
            // component class.
            bundle.setClassLoader(PartnerDetailsFragmentArgs::class.java.classLoader)
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // The check depends only on the class, so it gives the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __partnerId : Int
            if (bundle.containsKey("partner_id")) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would pass as a real partner id.
                __partnerId = bundle.getInt("partner_id")
            } else {
                throw IllegalArgumentException("Required argument \"partner_id\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PartnerDetailsFragmentArgs(__component, __partnerId)
        }
    }
}
