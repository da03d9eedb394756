package app.component.impl

import app.api.MeetingApi
import app.mapper.MeetingMappingFunctions
import app.comment.sync.DispatchingCallback
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import userdata.EventTagCountDao
import userdata.EventTagDao
import userdata.EventTagSearchDao
import app.gallery.body.GalleryAlbumsDomainBody
import app.gallery.body.GalleryFilteredDomainBody
import app.gallery.body.GalleryItemLikedDomainBody
import app.gallery.body.GalleryItemsDomainBody
import agenda2.ContentModelMapper
import agenda2.DomainMappingFunction
import agenda2.DomainModelMapper
import agenda2.ModelMapper
import agenda2.ResponseModelMapper
import app.partners.PartnerDomainModel
import app.partners.PartnersCategoryDomainModel
import app.domain.usecase.PersonListItem
import app.repository3.GalleryRepository
import com.quaderel.data.database.RoomDB
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Implements GalleryRepository on the API client and three tag DAOs. Each method passes a DAO or
 * API result through a mapper built with a fixed numeric argument.
 */
internal class ComponentRepositoryImpl(
    private val componentsRepository: MeetingApi,
    private val database: RoomDB,
    private val modelRepository: EventTagSearchDao,
    private val cacheSource: EventTagDao,
    private val sectionsRepository: EventTagCountDao
) : GalleryRepository {
    override fun isGallerySaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean> {
        // TO_BOOLEAN reduces the tag lookup to a Boolean. ComponentVisibilityUseCase uses this
        // answer for "PartnerComponent".
        return cacheSource.getTagsByEvent(body.component.id).map(MeetingMappingFunctions.TO_BOOLEAN)
    }

    override fun getGalleryItems(
        body: GalleryItemsDomainBody
    ): Flowable<List<PartnersCategoryDomainModel>> {
        // This returns a Flowable, so it can emit more than once, unlike the Single-returning
        // methods here.
        return cacheSource.getTagsFlow(body.componentId).map(DomainMappingFunction(12))
    }

    override fun getGalleryAlbums(
        body: GalleryAlbumsDomainBody
    ): Single<List<PartnerDomainModel>> {
        // Only the component ids are passed on, so an empty component list gives an empty id list.
        return modelRepository.updateTags(body.components.map { it.id }).map(DomainModelMapper(13))
    }

    override fun getGalleryItem(
        id: Int
    ): Single<PartnerDomainModel> {
        return modelRepository.getById(id).map(ModelMapper(11))
    }

    override fun getGalleryPhotoUsers(id: Int): Single<List<PersonListItem>> {
        return sectionsRepository.getByEvent(id).map(ResponseModelMapper(25))
    }

    override fun getGalleryFiltered(
        body: GalleryFilteredDomainBody
    ): Single<List<PartnerDomainModel>> {
        return modelRepository.search(body.eventId, body.componentId).map(ResponseModelMapper(26))
    }

    override fun isGalleryItemLiked(
        body: GalleryItemLikedDomainBody
    ): Single<Boolean> {
        // dr.e_2 combines the chat-room call with a DispatchingCallback bound to this repository
        // and body, and the result is reduced to a Boolean.
        return dr.e_2(
            componentsRepository.getChatRoom(body.eventId, body.itemId),
            DispatchingCallback(this, body, 5)
        ).map(ContentModelMapper.TO_BOOLEAN)
    }

}
