/*
 * Carries the string id of one speaker to load.
 */
package app.speakers2

data class LoadSpeakerDomainBody(val speakerId: String)
