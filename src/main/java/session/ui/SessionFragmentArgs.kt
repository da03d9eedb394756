/*
 * Navigation arguments of the session screen, rebuilt from a Bundle keyed event_id, component_id,
 * session_id and deep_link; the first three keys are the same ones the session actions write.
 */
package session.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SessionFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionFragmentArgs {
            // Set before reading so the Bundle unparcels its contents with this class's loader.
            bundle.setClassLoader(SessionFragmentArgs::class.java.classLoader)
            val __eventId : Int
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val __componentId : Int
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val __sessionId : Int
            if (bundle.containsKey("session_id")) {
                __sessionId = bundle.getInt("session_id")
            } else {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return SessionFragmentArgs(__eventId, __componentId, __sessionId, __deepLink)
        }
    }
}
