/*
 * Rebuilds the timer screen's user and component from a navigation Bundle, checking for each that
 * the key is present, that its type can travel in a Bundle and that the value is non-null. Both
 * arguments are required: a missing or null one throws IllegalArgumentException, so whoever
 * navigates here must put both keys.
 */
package di.providers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.user.UserDomainModel
import java.io.Serializable

data class GamificationTimerFragmentArgs(
    val user: UserDomainModel,
    val component: CalviTiaModel
) : NavArgs {
    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationTimerFragmentArgs {
            // The class loader is set before any read so that custom Parcelable models can be read
            // back from the Bundle.
            bundle.setClassLoader(GamificationTimerFragmentArgs::class.java.classLoader)
            val __user : UserDomainModel?
            if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(UserDomainModel::class.java) || Serializable::class.java.isAssignableFrom(UserDomainModel::class.java)) {
                    // The nullable cast lets a stored null get past this line, so the null check
                    // below can report it by name.
                    __user = bundle.get("user") as UserDomainModel?
                } else {
                    throw UnsupportedOperationException(UserDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__user == null) {
                    throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            // Same three checks as for user, in the same order; user is checked first, so when
            // both are absent the error names user.
            val __component : CalviTiaModel?
            if (bundle.containsKey("component")) {
                if (Parcelable::class.java.isAssignableFrom(CalviTiaModel::class.java) || Serializable::class.java.isAssignableFrom(CalviTiaModel::class.java)) {
                    __component = bundle.get("component") as CalviTiaModel?
                } else {
                    throw UnsupportedOperationException(CalviTiaModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__component == null) {
                    throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            return GamificationTimerFragmentArgs(__user, __component)
        }
    }
}
