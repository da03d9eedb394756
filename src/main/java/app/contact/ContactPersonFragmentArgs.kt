/*
 * Holds the two navigation arguments for a contact-person screen and rebuilds them from a Bundle.
 * fromBundle reads contact_person and then toolbar_title. Both are required and must be non-null,
 * so a missing key or a null value throws IllegalArgumentException and no instance is returned.
 */
package app.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.common.IPerson
import java.io.Serializable

data class ContactPersonFragmentArgs(
        val contactPerson: IPerson,
        val toolbarTitle: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactPersonFragmentArgs {
            // Set before any read so that the Parcelable or Serializable stored under
            // contact_person is unmarshalled with this app's classes.
            bundle.classLoader = ContactPersonFragmentArgs::class.java.classLoader
            val __contactPerson : IPerson?
            if (bundle.containsKey("contact_person")) {
                // Guards the unchecked cast below: IPerson must itself extend Parcelable or
                // Serializable, or any call where the key is present throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(IPerson::class.java)
                        || Serializable::class.java.isAssignableFrom(IPerson::class.java)) {
                    __contactPerson = bundle.get("contact_person") as IPerson?
                } else {
                    throw UnsupportedOperationException(IPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__contactPerson == null) {
                    throw IllegalArgumentException("Argument \"contact_person\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contact_person\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("toolbar_title")) {
                val __toolbarTitle : String?
                __toolbarTitle = bundle.getString("toolbar_title")
                if (__toolbarTitle == null) {
                    throw IllegalArgumentException("Argument \"toolbar_title\" is marked as non-null but was passed a null value.")
                }
                return ContactPersonFragmentArgs(__contactPerson,  __toolbarTitle)
            } else {
                throw IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue")
            }
        }

    }

    /**
     * Lists both fields in the same form a data class would print them.
     */
    override fun toString(): String {
        return "ContactPersonFragmentArgs(contactPerson=$contactPerson, toolbarTitle=$toolbarTitle)"
    }

}
