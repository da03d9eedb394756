/*
 * Builds the photo screen's arguments from a Bundle. A non-null "component" and a "photo_id" entry
 * must both be present; otherwise fromBundle throws IllegalArgumentException.
 */
package app.photo

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.component.model.CalviTiaModel

import java.io.Serializable

import androidx.navigation.NavArgs

data class PhotoFragmentArgs(
    val component: CalviTiaModel,
    val photoId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoFragmentArgs {
            // Set before any get so that the component's class can be found when the bundle is
            // unmarshalled.
            bundle.setClassLoader(PhotoFragmentArgs::class.java.classLoader)
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                // This checks the declared type, not the stored value, so it fails only if
                // CalviTiaModel is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                // A present but null value fails here, so component is never null in the result.
                __component = bundle.get("component") as CalviTiaModel?
                if (__component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
                } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
                }

            // getInt returns 0 when the stored value is not an Int, so only a missing key throws.
            val photoIdKey = if (bundle.containsKey("photo_id")) {
                bundle.getInt("photo_id")
            } else {
                throw IllegalArgumentException("Required argument \"photo_id\" is missing and does not have an android:defaultValue")
            }

            return PhotoFragmentArgs(
                component = __component,
                photoId = photoIdKey
            )
        }
    }
}
