package app.eltavan

/**
 * One row links a speaker to a session within a component.
 */
data class SessionSpeakerJoinDB(
    val speakerId: String,
    val sessionId: Int,
    val componentId: Int
)
