/*
 * Holds the friend dialog's navigation arguments and rebuilds them from a Bundle. All three keys
 * are required: "event_colors", "user" and "is_friend". The keys are read in that order, and the
 * first missing or null object value throws IllegalArgumentException. For example, a bundle
 * lacking both "user" and "is_friend" reports only "user". An object type that is neither
 * Parcelable nor Serializable throws UnsupportedOperationException instead.
 */
package ui.gamification.friend

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import androidx.navigation.NavArgs
import java.io.Serializable

data class GamificationFriendDialogFragmentArgs(
    val eventColors: EventColorsDomainModel,
    val user: UserDomainModel,
    val isFriend: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamificationFriendDialogFragmentArgs {
            // Without the app's class loader, the Bundle cannot recreate parcelled app classes
            // such as the two domain models.
            bundle.classLoader = GamificationFriendDialogFragmentArgs::class.java.classLoader
            val __eventColors: EventColorsDomainModel?
            if (!bundle.containsKey("event_colors")) {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            } else {
                // The check is on the class, so its result never varies between calls.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)
                ) {
                    // A value of another type stored under this key makes the cast throw
                    // ClassCastException.
                    __eventColors =
                        bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        EventColorsDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, just like a missing key.
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            }
            val __user: UserDomainModel?
            if (!bundle.containsKey("user")) {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            } else {
                // The same class-level check as for event_colors, applied to UserDomainModel.
                if (Parcelable::class.java.isAssignableFrom(UserDomainModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserDomainModel::class.java)
                ) {
                    __user = bundle.get("user") as UserDomainModel?
                } else {
                    throw UnsupportedOperationException(
                        UserDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__user == null) {
                    throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
                }
            }
            val __isFriend: Boolean
            // getBoolean returns false for a missing key, so without this check an absent flag
            // would silently read as "not a friend".
            if (bundle.containsKey("is_friend")) {
                __isFriend = bundle.getBoolean("is_friend")
            } else {
                throw IllegalArgumentException("Required argument \"is_friend\" is missing and does not have an android:defaultValue")
            }
            // Both !! are safe, because the null cases threw earlier.
            return GamificationFriendDialogFragmentArgs(__eventColors!!, __user!!, __isFriend)
        }
    }

}
