/*
 * Carries an event id, a component id, a nullable deep link and a pop flag as directions for the
 * global agenda action. getArguments writes each value into the argument Bundle under its
 * snake_case key, and equals and hashCode compare all four fields.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.numeractive.R

class AgendaNavAction(
    val eventId: Int,
    val componentId: Int,
    val deepLink: String?,
    val popAgendaWithDeeplink: Boolean
) : NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("event_id", this.eventId)
            result.putInt("component_id", this.componentId)
            // A null deep link is stored as null rather than left out.
            result.putString("deep_link", this.deepLink)
            result.putBoolean("pop_agenda_with_deeplink", this.popAgendaWithDeeplink)
            return result
        }

    override fun getActionId(): Int =
        R.id.action_global_agendaFragment

    override fun toString(): String =
        "ActionGlobalAgendaFragment(eventId=$eventId, componentId=$componentId, deepLink=$deepLink, " +
                "popAgendaWithDeeplink=$popAgendaWithDeeplink)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AgendaNavAction) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        if (componentId != other.componentId) {
            return false
        }
        if (deepLink != other.deepLink) {
            return false
        }
        return popAgendaWithDeeplink == other.popAgendaWithDeeplink
    }

    override fun hashCode(): Int {
        // The hash folds the fields in declaration order with factor 31. For eventId 2,
        // componentId 3, a null deepLink and a true flag: (2·31+3)·31 = 2015, then ·31 = 62465,
        // then +1 = 62466.
        val result = (eventId * 31 + componentId) * 31
        val withDeepLink = (result + (deepLink?.hashCode() ?: 0)) * 31
        return withDeepLink + (if (popAgendaWithDeeplink) 1 else 0)
    }
}
