package timepicker

/**
 * A component's web resources, optionally narrowed by a filter phrase (sent only when isFiltered).
 */
data class ResourcesQuery(
    val eventId: Int,
    val componentId: Int,
    val isFiltered: Boolean,
    val filter: String?
)
