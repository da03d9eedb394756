/*
 * Pairs a speaker entity with its details, which may be null.
 */
package app.eltavan

data class SpeakerWithSpeakerDetailsEntity(
    var speaker: SpeakerEntity,
    var speakerDetails: SpeakerDetailsEntity?
)
