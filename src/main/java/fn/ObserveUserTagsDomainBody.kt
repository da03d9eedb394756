package fn

/** Which event's stored user tags ObserveUserTagsUseCase watches. */
data class ObserveUserTagsDomainBody(val eventId: Int)
