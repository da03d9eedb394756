/*
 * Reads a screen's navigation arguments back out of a Bundle. fromBundle requires a non-null
 * "component" entry and takes an optional "deep_link" string. It throws IllegalArgumentException
 * when the component is missing or null.
 */
package app.telvidor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class BralaVoFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BralaVoFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // component can be rebuilt from the app's own classes.
            bundle.setClassLoader(BralaVoFragmentArgs::class.java.classLoader)
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // CalviTiaModel must be Parcelable or Serializable. Any other type makes
                // reading fail with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(
                            CalviTiaModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                            CalviTiaModel::class.java
                    )
                ) {
                    // bundle.get returns whatever was stored under the key, so a value of some
                    // other type makes this cast throw ClassCastException.
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(
                            "${CalviTiaModel::class.java.name} must implement Parcelable or " +
                                    "Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, separately from a key
                // that is missing altogether below.
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // getString yields null when "deep_link" is absent, so a missing deep link is not an
            // error.
            return BralaVoFragmentArgs(__component, bundle.getString("deep_link"))
        }
    }
}
