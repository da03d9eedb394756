/*
 * A post's text and anonymity flag, with the ids of its session.
 */
package app.discussion

data class SendSessionDiscussionPostDomainBody(
        val eventId: Int,
        val componentId: Int,
        val sessionId: Int,
        val message: String,
        val isAnonymous: Boolean
)
