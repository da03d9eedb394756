/*
 * Carries one required component and rebuilds it from a Bundle under the key "component".
 * fromBundle returns only when the key is present, its value is non-null and CalviTiaModel is
 * Parcelable or Serializable; each other case throws.
 */
package app.eventinfo

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

internal data class EventInfoFragmentArgs(
    val component: CalviTiaModel
) : e_2 {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EventInfoFragmentArgs {
            // The Bundle needs the app's class loader to unparcel app model classes such as
            // CalviTiaModel.
            bundle.setClassLoader(EventInfoFragmentArgs::class.java.classLoader)
            val __component: CalviTiaModel?
            if (bundle.containsKey("component")) {
                // This test depends only on the class, so it has the same outcome on every call.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
                ) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __component = bundle.get("component") as CalviTiaModel?
                    if (__component == null) {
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
            return EventInfoFragmentArgs(__component)
        }
    }
}
