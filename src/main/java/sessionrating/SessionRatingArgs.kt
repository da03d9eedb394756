package sessionrating

import android.os.Bundle
import androidx.navigation.NavArgs

/** The rating screen's arguments: the session of an agenda component of an event. */
data class SessionRatingArgs(val eventId: Int, val componentId: Int, val sessionId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SessionRatingArgs(bundle.getInt("event_id"), bundle.getInt("component_id"), bundle.getInt("session_id"))
    }
}
