/*
 * Immutable channel value: id, name, default flag and component id.
 */
package bralavo

data class BralaVoChannelDomainModel(
    val id: Int,
    val name: String,
    val isDefault: Boolean,
    val componentId: Int
)
