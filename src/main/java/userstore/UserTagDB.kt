/*
 * An immutable tag with id, title, priority, an eventId and its colour as hex text.
 */
package userstore

data class UserTagDB(
    val id: Int,
    val title: String,
    val priority: Int,
    val eventId: Int,
    val colorHex: String
)
