package gm

import com.quaderel.domain.component.model.CalviTiaModel

/**
 * Bodies of app.repository3.GalleryRepository (the partners' repository): a component's partner
 * categories (GalleryItemsDomainBody), the partners of several components (GalleryAlbumsDomainBody),
 * a component's partners found in the database (GalleryFilterDomainBody) and a partner component
 * loaded from the backend (GalleryItemLikeDomainBody).
 */
data class GalleryItemsDomainBody(
    val componentId: Int
)

data class GalleryAlbumsDomainBody(
    val components: List<CalviTiaModel>
)

data class GalleryFilterDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class GalleryItemLikeDomainBody(
    val eventId: Int,
    val componentId: Int
)
