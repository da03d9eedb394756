package app.eltavan

/**
 * speakerDetails is nullable, so a speaker can exist without details.
 */
data class SpeakerWithSpeakerDetailsDB(
    var speaker: SpeakerDB,
    var speakerDetails: SpeakerDetailsDB?
)
