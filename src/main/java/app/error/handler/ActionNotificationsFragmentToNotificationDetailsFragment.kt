/*
 * Builds the navigation action that opens notification details and carries one
 * NotificationDomainModel under the key "notification". getArguments decides at runtime how to
 * store the model: first as a Parcelable, then as a Serializable, and otherwise it throws. a()
 * returns the destination action resource id.
 */
package app.error.handler

import android.os.Bundle
import android.os.Parcelable
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.numeractive.R
import java.io.Serializable

data class ActionNotificationsFragmentToNotificationDetailsFragment(
    val notification: NotificationDomainModel
) : d1.m_2 {
    private val actionId: Int = R.id.action_notificationsFragment_to_notificationDetailsFragment

    @OptIn(ExperimentalStdlibApi::class)
    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val __result =
        Bundle()
        // Parcelable is checked first, so a model type that implements both interfaces is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(NotificationDomainModel::class.java)) {
            __result.putParcelable("notification", this.notification as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationDomainModel::class.java)) {
            __result.putSerializable("notification", this.notification as Serializable)
        } else {
            // Reached on every call when the model type implements neither interface, so the
            // failure shows up only when the action is used.
            throw UnsupportedOperationException(NotificationDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    override fun a(): Int = actionId
}
