/*
 * Links a speaker id to a session id within a component.
 */
package app.eltavan

data class AgendaSessionLinkEntity(
    val speakerId: String,
    val sessionId: Int,
    val componentId: Int
)
