/*
 * Pairs an event id with a resources component id; data-class equality compares both fields.
 */
package app.loadresources

data class LoadResourcesDomainBody(
    val eventId: Int,
    val resourcesComponentId: Int
)
