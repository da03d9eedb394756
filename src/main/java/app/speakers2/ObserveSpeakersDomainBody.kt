/*
 * Carries the integer component id whose speakers are observed.
 */
package app.speakers2

data class ObserveSpeakersDomainBody(val componentId: Int)
