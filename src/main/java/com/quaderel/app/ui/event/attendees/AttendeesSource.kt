package com.quaderel.app.ui.event.attendees

import java.io.Serializable

// Differentiates between Event attendees and Session ones
internal sealed class AttendeesSource(@JvmField val eventId: Int) : Serializable {
    /**
     * parentId is optional, while a Session source always carries a sessionId.
     */
    class Event(eventId: Int, val parentId: Int?) : AttendeesSource(eventId)

    class Session(eventId: Int, @JvmField val sessionId: Int) : AttendeesSource(eventId)
}
