/*
 * Reads the admin panel's arguments back out of a Bundle and requires a non-null component under
 * the key "component". fromBundle checks for the key, fetches the value and rejects null, throwing
 * IllegalArgumentException for a missing key or a null value. Equality depends on component alone.
 */
package app.adminpanel

import android.os.Bundle
import android.os.Parcelable

import com.quaderel.domain.component.model.CalviTiaModel

import d1.e_2

import java.io.Serializable

data class AdminPanelFragmentArgs(
    val component: CalviTiaModel
) : e_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminPanelFragmentArgs) return false
        if (component != other.component) return false
        return true
    }

    override fun hashCode(): Int {
        return component.hashCode()
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AdminPanelFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the app's own
            // Parcelable classes when it unpacks them.
            bundle.classLoader = AdminPanelFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is caught by the null
            // check below instead.
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            val component: CalviTiaModel?
            if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) ||
                Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)
            ) {
                // The value is cast as nullable so that a stored null reaches the explicit check.
                // A stored value of some other type throws ClassCastException here.
                component = bundle.get("component") as CalviTiaModel?
            } else {
                throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (component == null) {
                throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            }
            return AdminPanelFragmentArgs(component)
        }

    }

}
