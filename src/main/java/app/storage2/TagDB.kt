/*
 * Immutable record of one tag with its title, priority and color hex string.
 */
package app.storage2

data class TagDB(val id: Int, val title: String, val priority: Int, val colorHex: String)
