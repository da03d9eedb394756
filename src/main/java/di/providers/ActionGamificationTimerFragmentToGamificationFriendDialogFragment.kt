/*
 * Builds the navigation action from the gamification timer to the friend dialog, packing event
 * colors, the user and the friend flag into a Bundle under fixed keys that the destination reads
 * back.
 */
package di.providers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionGamificationTimerFragmentToGamificationFriendDialogFragment(
    val eventColors: EventColorsDomainModel,
    val user: UserDomainModel,
    val isFriend: Boolean = false
) : NavDirections {

    override fun getActionId() = R.id.action_gamificationTimerFragment_to_gamificationFriendDialogFragment

    /**
     * Each model goes in as Parcelable if its class implements it, else as Serializable; the check
     * runs on the class, so it gives the same result for every instance.
     */
    override fun getArguments() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) -> {
                    putParcelable("event_colors", eventColors as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) -> {
                    putSerializable("event_colors", eventColors as Serializable)
                }
                else -> {
                    // Reached only when the model implements neither interface; building the
                    // arguments then throws and no bundle is returned.
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(UserDomainModel::class.java) -> {
                    putParcelable("user", user as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(UserDomainModel::class.java) -> {
                    putSerializable("user", user as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(UserDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // This is false when the caller leaves isFriend out.
            putBoolean("is_friend", isFriend)
        }
}
