/*
 * Holds four navigation arguments and rebuilds them from a Bundle. fromBundle requires event_id
 * and component_id and throws IllegalArgumentException when either is absent. deep_link falls back
 * to null and pop_agenda_with_deeplink falls back to false. equals, hashCode and toString all use
 * the four values, so two instances built from the same bundle compare equal.
 */
package app.agenda2

import android.os.Bundle
import d1.e_2

class AgendaFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val deepLink: String?,
    val popAgendaWithDeeplink: Boolean
) : e_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgendaFragmentArgs) return false
        if (eventId != other.eventId) return false
        if (componentId != other.componentId) return false
        if (deepLink != other.deepLink) return false
        if (popAgendaWithDeeplink != other.popAgendaWithDeeplink) return false
        return true
    }

    /**
     * Standard 31-based mix; e.g. eventId 1, componentId 2, null deepLink, true flag gives
     * ((1*31+2)*31+0)*31+1 = 31714.
     */
    override fun hashCode(): Int {
        var result = eventId
        result = 31 * result + componentId
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (if (popAgendaWithDeeplink) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AgendaFragmentArgs(eventId=$eventId, componentId=$componentId, deepLink=$deepLink, popAgendaWithDeeplink=$popAgendaWithDeeplink)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgendaFragmentArgs {
            // Sets the loader Android uses when it unmarshals this bundle's values, so they
            // resolve against the app's classes.
            bundle.setClassLoader(AgendaFragmentArgs::class.java.classLoader)
            var __eventId: Int
            // containsKey is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real 0.
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            var __componentId : Int
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            var __deepLink: String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            var __popAgendaWithDeeplink : Boolean
            // Same reason as for the ints: getBoolean gives false when the key is missing, so
            // presence is tested to keep the default explicit.
            if (bundle.containsKey("pop_agenda_with_deeplink")) {
                __popAgendaWithDeeplink = bundle.getBoolean("pop_agenda_with_deeplink")
            } else {
                __popAgendaWithDeeplink = false
            }
            return AgendaFragmentArgs(__eventId, __componentId, __deepLink, __popAgendaWithDeeplink)
        }
    }
}
