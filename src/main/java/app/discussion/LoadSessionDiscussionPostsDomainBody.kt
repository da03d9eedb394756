/*
 * Event, component and session ids identifying a session discussion to load.
 */
package app.discussion

data class LoadSessionDiscussionPostsDomainBody(
        val eventId: Int,
        val componentId: Int,
        val sessionId: Int
)
