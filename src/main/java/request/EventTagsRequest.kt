package request

/** The event whose profile tags the tag picker lists. */
data class EventTagsRequest(val eventId: Int)
