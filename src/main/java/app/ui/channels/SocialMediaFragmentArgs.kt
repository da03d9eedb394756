/*
 * Carries the social media screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires a non-null "component" entry and throws IllegalArgumentException if it is
 * missing or null. "deep_link" is optional and becomes null when absent.
 */
package app.ui.channels

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import androidx.navigation.NavArgs
import java.io.Serializable

data class SocialMediaFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocialMediaFragmentArgs {
            // The Bundle needs the app's class loader to recreate parcelled app classes such as
            // CalviTiaModel.
            bundle.classLoader = SocialMediaFragmentArgs::class.java.classLoader
            val __component: CalviTiaModel?
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            } else {
                // This checks the class, not the value, so the result is the same on every call.
                // If CalviTiaModel were neither Parcelable nor Serializable, every call would
                // throw.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(
                        CalviTiaModel::class.java
                    )
                ) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException.
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(
                        CalviTiaModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            }
            val __deepLink: String?
            if (bundle.containsKey("deep_link")) {
                // getString yields null when the key maps to null or to a non-String value.
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            // The !! cannot fail, because a missing or null component already threw above.
            return SocialMediaFragmentArgs(__component!!, __deepLink)
        }
    }

}
