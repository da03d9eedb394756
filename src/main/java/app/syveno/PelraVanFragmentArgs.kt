/*
 * Reads the PelraVan screen's arguments from a Bundle: a required non-null component under
 * "component" and an optional deep link under "deep_link". fromBundle throws
 * IllegalArgumentException when component is missing or null, and deepLink defaults to null.
 * equals and hashCode cover both fields.
 */
package app.syveno

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.component.model.CalviTiaModel

import d1.e_2

import java.io.Serializable

data class PelraVanFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String? = null
) : e_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PelraVanFragmentArgs) return false
        if (component != other.component) return false
        if (deepLink != other.deepLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = component.hashCode()
        // A null deepLink adds 0, so the hash is then 31 times the component's hash. For example,
        // a component hash of 4 gives 124.
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PelraVanFragmentArgs {
            // Set before any read so that the Bundle can rebuild Parcelable classes through the
            // app's class loader.
            bundle.classLoader = PelraVanFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val component: CalviTiaModel?
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
            ) {
                component = bundle.get("component") as CalviTiaModel?
            } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            }
            // A missing "deep_link" key and a key holding null both produce a null deepLink, so
            // the screen cannot tell the two cases apart.
            return PelraVanFragmentArgs(component, if (bundle.containsKey("deep_link")) bundle.getString("deep_link") else null)
        }

    }

}
