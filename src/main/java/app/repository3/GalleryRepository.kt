package app.repository3

import app.partners.PartnerDomainModel
import app.partners.PartnersCategoryDomainModel
import gm.GalleryAlbumsDomainBody
import gm.GalleryFilterDomainBody
import gm.GalleryItemLikeDomainBody
import gm.GalleryItemsDomainBody
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource
import app.domain.usecase.PersonListItem

/**
 * getGalleryItems streams categories as a Flow. The other getters resolve once.
 */
interface GalleryRepository {

    fun isGallerySaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): SingleSource<Boolean>

    fun getGalleryItems(body: GalleryItemsDomainBody): Flow<List<PartnersCategoryDomainModel>>

    fun getGalleryAlbums(
        input: GalleryAlbumsDomainBody,
    ): SingleSource<List<PartnerDomainModel>>

    fun getGalleryItem(id: Int): SingleSource<PartnerDomainModel>

    /**
     * getGalleryPhotoUsers takes a bare Int and resolves to PersonListItem, not gallery models.
     */
    fun getGalleryPhotoUsers(
        id: Int,
    ): SingleSource<List<PersonListItem>>

    fun getGalleryFiltered(
        input: GalleryFilterDomainBody
    ): SingleSource<List<PartnerDomainModel>>

    /**
     * input must be a GalleryItemLikeDomainBody. No bare id overload exists.
     */
    fun isGalleryItemLiked(input: GalleryItemLikeDomainBody): SingleSource<Boolean>

    fun searchPartners(searchQuery: String, componentId: Int): SingleSource<List<PartnerDomainModel>>
}
