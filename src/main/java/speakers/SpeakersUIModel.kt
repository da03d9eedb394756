package speakers

/** What the speaker profile shows beside the speaker: the log-in it asks for, the ticket limit. */
sealed class SpeakersUIModel {
    object AuthorizationRequired : SpeakersUIModel()
    object TicketLimitExceeded : SpeakersUIModel()
}
