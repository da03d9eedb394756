/*
 * Serves a component's partner categories, partners and contact persons from the Room database and
 * refreshes them from the backend. The reads chain three DAOs: component to category ids, category
 * to partner ids, then partner rows. isGalleryItemLiked fetches the component from the API and
 * rewrites the stored rows in one transaction, and the other methods read what it left.
 * getGalleryItems exposes the categories as a Flowable.
 */
package app.component.impl

import app.mapper.EventApi as MeetingApi
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import userdata.EventTagCountDao
import userdata.EventTagDao
import userdata.EventTagSearchDao
import gm.GalleryAlbumsDomainBody
import gm.GalleryFilterDomainBody as GalleryFilteredDomainBody
import gm.GalleryItemLikeDomainBody as GalleryItemLikedDomainBody
import gm.GalleryItemsDomainBody
import com.quaderel.data.mapper.DataModelMapper.toAttachmentDomainModel
import com.quaderel.data.mapper.DataModelMapper.toPartnerDomainModel
import com.quaderel.data.mapper.DataModelMapper.toPartnerDomainModels
import com.quaderel.domain.partners.model.PartnerContactPersonDomainModel
import app.partners.PartnerDomainModel
import app.partners.PartnersCategoryDomainModel
import app.domain.usecase.PersonListItem
import app.repository3.GalleryRepository
import com.quaderel.data.database.RoomDB
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * By how the code uses them, cacheSource serves category rows, modelRepository serves partner rows
 * and sectionsRepository serves contact persons.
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
        // The component counts as loaded when at least one category row is stored for its id; an
        // empty list gives false.
        return cacheSource.getTagsByEvent(body.component.id).map { it.isNotEmpty() }
    }

    override fun getGalleryItems(
        body: GalleryItemsDomainBody
    ): Flowable<List<PartnersCategoryDomainModel>> {
        // BackpressureStrategy.LATEST keeps only the newest list when the subscriber lags. Each
        // category keeps its id, level, order and name, with its partners mapped to domain models.
        return cacheSource.getTagsFlow(body.componentId).toFlowable(BackpressureStrategy.LATEST).map { categories ->
            categories.map { PartnersCategoryDomainModel(it.category.id, it.category.level, it.category.order, it.category.name, it.partners.toPartnerDomainModels()) }
        }
    }

    override fun getGalleryAlbums(
        body: GalleryAlbumsDomainBody
    ): Single<List<PartnerDomainModel>> {
        // Partners of every listed component are gathered into one list.
        return partnersOf(body.components.map { it.id })
    }

    override fun getGalleryItem(
        id: Int
    ): Single<PartnerDomainModel> {
        // The id is a partner id, looked up in the partner DAO.
        return modelRepository.getTagById(id).map { it.toPartnerDomainModel() }
    }

    override fun getGalleryPhotoUsers(id: Int): Single<List<PersonListItem>> {
        // A missing last name becomes a single space: the person model takes none.
        return sectionsRepository.getTagCounts(id).map { persons ->
            persons.map {
                // The numeric id becomes a string, and the stored description fills the biography.
                PersonListItem(PartnerContactPersonDomainModel(it.id.toString(), it.firstName, it.lastName ?: " ", it.email,
                    it.pictureAttachment.toAttachmentDomainModel(), biography = it.description, phoneNumber = it.phone), false)
            }
        }
    }

    override fun getGalleryFiltered(
        body: GalleryFilteredDomainBody
    ): Single<List<PartnerDomainModel>> {
        // Only componentId is read from the body, so this gives the same list as getGalleryAlbums
        // for that single component.
        return partnersOf(listOf(body.componentId))
    }

    override fun isGalleryItemLiked(
        body: GalleryItemLikedDomainBody
    ): Single<Boolean> {
        // Refreshes the stored data rather than reading a like. An API or database error ends the
        // Single with that error.
        return componentsRepository.getChatRoom(body.eventId, body.componentId).map { loaded ->
            database.runInTransaction {
                // The component's categories, partners and contact persons that the backend no
                // longer lists go.
                val categoryIds = cacheSource.getTagIds(body.componentId)
                // All ids are read before any write, so the differences below compare against the
                // state before the refresh.
                val partnerIds = categoryIds.flatMap { modelRepository.getTagIds(it) }
                // With stored categories 1, 2, 3 and loaded 2, 3, 4, only 1 is passed to
                // updateTags; 4 exists only in the loaded list.
                cacheSource.updateTags(categoryIds - loaded.partnersCategoriesDB.map { it.id }.toSet())
                cacheSource.R(loaded.partnersCategoriesDB)
                modelRepository.updateTags(partnerIds - loaded.partnersDB.map { it.id }.toSet())
                modelRepository.R(loaded.partnersDB)
                // No difference is computed here: deleteOthers gets the stored partner ids
                // together with the loaded contact-person ids.
                sectionsRepository.deleteOthers(partnerIds, loaded.contactPersonsDB.map { it.id })
                sectionsRepository.R(loaded.contactPersonsDB)
            }
            // Whenever a value is emitted, it is true.
            true
        }
    }

    /** The component's stored partners whose name holds the query (the partners' search). */
    override fun searchPartners(searchQuery: String, componentId: Int): Single<List<PartnerDomainModel>> =
        modelRepository.searchTags(searchQuery, componentId).map { it.toPartnerDomainModels() }

    /** The stored partners of these components, category by category. */
    private fun partnersOf(componentIds: List<Int>): Single<List<PartnerDomainModel>> =
        Single.fromCallable { componentIds.flatMap { cacheSource.getTagIds(it) }.flatMap { modelRepository.getTagIds(it) } }
            .flatMap { modelRepository.getTagsByIds(it) }
            .map { it.toPartnerDomainModels() }

}
