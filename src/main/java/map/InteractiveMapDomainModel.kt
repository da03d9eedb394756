package map

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * Holds a map and its locations; image is nullable, so callers must handle a map without a
 * picture.
 */
data class InteractiveMapDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String,
    val order: Int,
    val image: AttachmentDomainModel?,
    val locations: List<InteractiveMapLocationDomainModel>
) {
    /** The map's figures, one a location, under the location's id. */
    val figures get() = locations
}
