/*
 * Reads the screen's two required navigation arguments, component and source, from a Bundle. It
 * throws when either key is missing or null, or when its declared type is neither Parcelable nor
 * Serializable. The data class is built only after both values have passed these checks.
 */
package app.pelravan.person

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import java.io.Serializable

data class PelraVanChoosePersonFragmentArgs(
    val component: CalviTiaModel,
    val source: PelraVanPersonSourceDomainModel
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PelraVanChoosePersonFragmentArgs {
            // Set before any read, so that Parcelable values of these classes are unmarshalled
            // with this class's loader.
            bundle.setClassLoader(PelraVanChoosePersonFragmentArgs::class.java.classLoader)
            val component: CalviTiaModel?
            if (bundle.containsKey("component")) {
                // Checks the declared class rather than the stored value, and passes only when
                // CalviTiaModel is Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
                ) {
                    // A stored value of another type throws ClassCastException here.
                    component = bundle["component"] as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is reported separately from a key that is present but holds null.
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val source: PelraVanPersonSourceDomainModel?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PelraVanPersonSourceDomainModel::class.java)
                ) {
                    source = bundle["source"] as PelraVanPersonSourceDomainModel?
                } else {
                    throw UnsupportedOperationException(PelraVanPersonSourceDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, because every null branch above throws.
            return PelraVanChoosePersonFragmentArgs(component, source)
        }
    }
}
