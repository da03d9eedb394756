/*
 * Describes one navigation step: a() gives the action id, and getArguments packs the four values
 * into a fresh Bundle. The keys event_id, component_id and deep_link match the ones
 * AgendaFragmentArgs.fromBundle reads.
 */
package app.agenda2

import android.os.Bundle
import com.quaderel.numeractive.R
import d1.m_2

class AgendaToSessionAction(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val deepLink: String?
) : m_2 {
    override fun a(): Int = R.id.action_agendaFragment_to_sessionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("event_id", this.eventId)
        result.putInt("component_id", this.componentId)
        result.putInt("session_id", this.sessionId)
        // A null deepLink is still stored under its key, so a reader's containsKey sees it and
        // reads back null.
        result.putString("deep_link", this.deepLink)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals this one even with
        // the same values.
        if (javaClass != other?.javaClass) return false
        other as AgendaToSessionAction
        if (eventId != other.eventId) return false
        if (componentId != other.componentId) return false
        if (sessionId != other.sessionId) return false
        if (deepLink != other.deepLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId
        result = 31 * result + componentId
        result = 31 * result + sessionId
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionAgendaFragmentToSessionFragment(eventId=$eventId, componentId=$componentId, sessionId=$sessionId, deepLink=$deepLink)"
    }
}
