package eventdb

/**
 * An event with its components, as the events table and the components table give them.
 */
data class DbEventWithComponents(
    val event: DbEventTimes,
    val components: List<DbComponent>
)
