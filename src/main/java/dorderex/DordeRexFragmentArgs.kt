/*
 * Reads the DordeRex screen's arguments back from a Bundle. The component is required and
 * non-null, and deep_link is optional. fromBundle throws when the component key is missing, null,
 * or of a class that is neither Parcelable nor Serializable.
 */
package dorderex

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.component.model.CalviTiaModel
import d1.e_2
import java.io.Serializable

data class DordeRexFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String? = null
) : e_2 {

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DordeRexFragmentArgs {
            // The bundle's class loader is set first so that the stored model class can be
            // unmarshalled when the bundle is read.
            bundle.classLoader = DordeRexFragmentArgs::class.java.classLoader
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // This test covers only the declared type. Bundle.get returns whatever object is
                // stored, and the cast fails with ClassCastException if that object is not a
                // CalviTiaModel.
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
            // The key may be present with a null value, so presence alone does not satisfy the
            // non-null rule.
            if (__component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but " +
                        "was passed a null value.")
            }
            // A missing "deep_link" key yields null, which matches the default in the constructor.
            return DordeRexFragmentArgs(__component, bundle.getString("deep_link"))
        }
    }
}
