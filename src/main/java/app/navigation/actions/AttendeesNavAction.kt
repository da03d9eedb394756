/*
 * Holds the arguments for the global attendees action: event, component, session and initial
 * filter ids, plus a nullable toolbar title and deep link. getArguments copies each value into the
 * Bundle under a snake_case key, and null strings are stored as null. equals checks all six fields
 * in declaration order and stops at the first mismatch, and hashCode combines them in the same
 * order.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class AttendeesNavAction(
    val eventId: Int,
    val componentId: Int,
    val toolbarTitle: String?,
    val deepLink: String?,
    val sessionId: Int,
    val initialFilterId: Int
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("event_id", this.eventId)
            result.putInt("component_id", this.componentId)
            result.putString("toolbar_title", this.toolbarTitle)
            result.putString("deep_link", this.deepLink)
            result.putInt("session_id", this.sessionId)
            result.putInt("initial_filter_id", this.initialFilterId)
            return result
        }

    override fun getActionId(): Int =
        R.id.action_global_attendeesFragment

    override fun toString(): String =
        "ActionGlobalAttendeesFragment(eventId=$eventId, componentId=$componentId, toolbarTitle=$toolbarTitle, " +
                "deepLink=$deepLink, sessionId=$sessionId, initialFilterId=$initialFilterId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttendeesNavAction) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        if (componentId != other.componentId) {
            return false
        }
        if (toolbarTitle != other.toolbarTitle) {
            return false
        }
        if (deepLink != other.deepLink) {
            return false
        }
        if (sessionId != other.sessionId) {
            return false
        }
        return initialFilterId == other.initialFilterId
    }

    override fun hashCode(): Int {
        // Int arithmetic wraps silently on overflow. For example, ids 1 and 2, null strings, and
        // zero session and filter give (1·31+2)·31 = 1023, then ·31 = 31713, then ·31·31 =
        // 30476193.
        val result = (eventId * 31 + componentId) * 31
        val withTitle = (result + (toolbarTitle?.hashCode() ?: 0)) * 31
        return ((withTitle + (deepLink?.hashCode() ?: 0)) * 31 + sessionId) * 31 + initialFilterId
    }
}
