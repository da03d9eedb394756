/*
 * Rebuilds the map screen's arguments from a Bundle. "component" is required and must be non-null,
 * while "deep_link" is optional and becomes null when it is absent.
 */
package jc

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class InteractiveMapFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : d1.e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InteractiveMapFragmentArgs {
            // Setting the class loader first lets the bundle rebuild the app's
            // CalviTiaModel type.
            bundle.classLoader = InteractiveMapFragmentArgs::class.java.classLoader
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // Like the writer side, this checks the declared class. If CalviTiaModel is
                // neither Parcelable nor Serializable, any bundle that holds the key throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                    if (__component == null) {
                        // A key stored with a null value is rejected here, just as a missing key
                        // is rejected below.
                        throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default, so a bundle without "component" cannot build the arguments.
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // If the key is present but holds a null string, the result is still a null
                // deepLink.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return InteractiveMapFragmentArgs(__component, __deepLink)
        }
    }
}
