/*
 * Declares a gallery contract whose results are app.partners models and PersonListItem users. They
 * are fetched by gm body types or by plain Int ids.
 */
package app.repository3

import app.partners.PartnerDomainModel
import app.partners.PartnersCategoryDomainModel
import gm.GalleryAlbumsDomainBody
import gm.GalleryFilterDomainBody
import gm.GalleryItemLikeDomainBody
import gm.GalleryItemsDomainBody
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import app.domain.usecase.PersonListItem

/**
 * getGalleryItems streams categories as a Flowable. The other getters resolve once.
 */
interface GalleryRepository {

    fun isGallerySaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean>

    fun getGalleryItems(body: GalleryItemsDomainBody): Flowable<List<PartnersCategoryDomainModel>>

    fun getGalleryAlbums(
        input: GalleryAlbumsDomainBody,
    ): Single<List<PartnerDomainModel>>

    fun getGalleryItem(id: Int): Single<PartnerDomainModel>

    /**
     * Keyed by a bare Int, and resolves to PersonListItem entries, not partner models.
     */
    fun getGalleryPhotoUsers(
        id: Int,
    ): Single<List<PersonListItem>>

    fun getGalleryFiltered(
        input: GalleryFilterDomainBody
    ): Single<List<PartnerDomainModel>>

    fun isGalleryItemLiked(input: GalleryItemLikeDomainBody): Single<Boolean>

    /**
     * Takes the query text and the component Int directly rather than a gm body type.
     */
    fun searchPartners(searchQuery: String, componentId: Int): Single<List<PartnerDomainModel>>
}
