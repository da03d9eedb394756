/*
 * Holds the quiz screen's arguments, a required component and an optional deep link, and rebuilds
 * them from a navigation Bundle. fromBundle first sets the Bundle's class loader to this class's
 * loader, so that a stored Parcelable can be unmarshalled. It throws IllegalArgumentException when
 * component is absent or null, while a missing deep_link key just gives null.
 */
package app.quiz

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel

data class QuizFragmentArgs(
    val component: CalviTiaModel,
    val deepLink: String?
) : NavArgs {

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION",
                "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            bundle.setClassLoader(QuizFragmentArgs::class.java.classLoader)
            val component : CalviTiaModel?
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            } else {
                // This only checks that the class could have been stored in a Bundle; the value
                // itself is read untyped and then cast.
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || java.io.Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    component = bundle.get("component") as CalviTiaModel?
                    if (component == null) {
                        throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            val deepLink : String?
            if (!bundle.containsKey("deep_link")) {
                deepLink = null
            } else {
                deepLink = bundle.getString("deep_link")
            }

            return QuizFragmentArgs(component!!, deepLink)
        }
    }
}
