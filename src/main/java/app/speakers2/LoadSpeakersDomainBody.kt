/*
 * Carries the integer event and component ids for loading speakers.
 */
package app.speakers2

data class LoadSpeakersDomainBody(val eventId: Int, val componentId: Int)
