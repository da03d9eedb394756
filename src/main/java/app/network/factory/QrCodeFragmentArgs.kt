/*
 * Rebuilds the QR code screen's arguments from a Bundle. component is required and must not be
 * null. deep_link is optional.
 */
package app.network.factory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class QrCodeFragmentArgs(
        val component: CalviTiaModel,
        val deepLink: String? = null
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeFragmentArgs {
            // The class loader is set first, so the bundle can unmarshal the custom CalviTiaModel
            // type when get is called.
            bundle.classLoader = QrCodeFragmentArgs::class.java.classLoader
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and " +
                        "does not have an android:defaultValue")
            }
            if (__component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but " +
                        "was passed a null value.")
            }
            // An absent deep_link key and one stored as null both give null here.
            return QrCodeFragmentArgs(__component, if (bundle.containsKey("deep_link")) {
                        bundle.getString("deep_link")
                    } else {
                        null
                    }
            )
        }
    }
}
