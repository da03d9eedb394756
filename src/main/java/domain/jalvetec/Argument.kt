package domain.jalvetec

/**
 * Names the audio-visuals component whose items are loaded: LoadEventComponentsUseCase passes the
 * event and the component, JalveTecViewModel the event and a category.
 */
data class Argument(
    val eventId: Int,
    val componentId: Int
)
