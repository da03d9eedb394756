package mapdomain

/**
 * Names one component of one event: the interactive map component that is loaded or checked for
 * an update.
 */
data class ComponentKey(
    val eventId: Int,
    val componentId: Int
)
