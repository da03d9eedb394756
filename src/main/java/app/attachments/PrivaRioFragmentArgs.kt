/*
 * Rebuilds PrivaRioFragmentArgs from a Bundle: fromBundle requires a non-null "component" and
 * takes an optional "deep_link" string, throwing instead of returning partial arguments.
 */
package app.attachments

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

data class PrivaRioFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String? = null
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivaRioFragmentArgs {
            // Set before reading so the Bundle can unmarshal the app's own Parcelable classes with
            // this class loader.
            bundle.setClassLoader(PrivaRioFragmentArgs::class.java.classLoader)
            val __component: CalviTiaModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
                ) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(
                        "${CalviTiaModel::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key whose value is null is rejected just as a missing key is, with
                // IllegalArgumentException.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // Absent and null both yield null; with no key, getString is not called at all.
            val deepLink = if (bundle.containsKey("deep_link")) bundle.getString("deep_link") else null
            return PrivaRioFragmentArgs(__component, deepLink)
        }
    }
}
