/*
 * Immutable channel record with an id, a name, a default flag and a component id.
 */
package app.feed.entity

data class BralaVoChannelDB(
  val id: Int,
  val name: String,
  val isDefault: Boolean,
  val componentId: Int,
)
