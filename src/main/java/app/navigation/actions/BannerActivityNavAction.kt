/*
 * Carries only an event id for the global banner action, stored under "event_id". Equality
 * compares that id, and the hash is the id itself, so equal instances always hash alike.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class BannerActivityNavAction(
    val eventId: Int
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("event_id", this.eventId)
            return result
        }

    override fun getActionId(): Int =
        R.id.action_global_bannerActivity

    override fun toString(): String = "ActionGlobalBannerActivity(eventId=$eventId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BannerActivityNavAction) {
            return false
        }
        return eventId == other.eventId
    }

    override fun hashCode(): Int = eventId
}
