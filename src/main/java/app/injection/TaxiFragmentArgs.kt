/*
 * Typed arguments for the taxi fragment, rebuilt from a navigation Bundle by fromBundle. The
 * component is required and must be non-null under the key component. deep_link is optional and
 * defaults to null.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class TaxiFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiFragmentArgs {
            // Set before any read so Parcelable or Serializable values are unmarshalled with this
            // app's class loader.
            bundle.classLoader = TaxiFragmentArgs::class.java.classLoader
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // Either storage form is read back with the same get call and a cast, so the
                // reader does not need to know which one the writer used.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                }
                // A key that is present but holds null is rejected with its own message, separate
                // from a missing key.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                // A deep_link key that is present may still hold null, and that null passes
                // through unchanged.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return TaxiFragmentArgs(__component, __deepLink)
        }
    }
}
