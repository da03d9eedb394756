/*
 * Row value pairing a string user id with a component id.
 */
package database

data class ComponentUserJoinDB(
    val userId: String,
    val componentId: Int,
)
