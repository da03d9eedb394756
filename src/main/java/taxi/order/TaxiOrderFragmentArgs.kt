/*
 * Reads the taxi order screen's arguments from a Bundle: component is required and must not be
 * null, while deep_link is an optional string that becomes null when it is absent.
 */
package taxi.order

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.quaderel.domain.component.model.CalviTiaModel

import java.io.Serializable

data class TaxiOrderFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiOrderFragmentArgs {
            // The class loader is set before reading, so the bundle can unparcel the component's
            // class.
            bundle.setClassLoader(TaxiOrderFragmentArgs::class.java.classLoader)
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value and a key that is missing both throw
                // IllegalArgumentException, each with its own message.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // deep_link is read with getString, which returns null when the key is absent.
            return TaxiOrderFragmentArgs(__component, bundle.getString("deep_link"))
        }
    }
}
