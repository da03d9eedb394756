package map

import app.exhibitor.ExhibitorDomainModel

/**
 * Every location carries exactly one shape, and its bravano list may be empty.
 */
data class InteractiveMapLocationDomainModel(
    val id: Int,
    val interactiveMapId: Int,
    val name: String,
    val shape: Shape,
    val bravano: List<ExhibitorDomainModel>
)
