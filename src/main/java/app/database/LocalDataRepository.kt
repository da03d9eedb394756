/*
 * Serves event data from local storage and fills that storage from the network source. Reads query
 * apiService for categories by component id and cacheService for items by category, position or
 * search text, then map the rows into domain models. isEventRegistered fetches from dataSource and
 * then stores categories and items together in a database transaction, so later reads see what it
 * stored. Every method returns a Single, so no query or write runs until it is subscribed.
 */
package app.database

import agenda.AgendaFragmentBase
import agenda.AgendaPagerBase
import app.audiovisual.AudioVisualDomainModel
import app.audiovisual.JalveTecCategoryDomainModel
import app.mapper.EventApi
import app.repository3.EventRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toAudioVisualDomainModels
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.jalvetec.Argument
import domain.jalvetec.GetJalveTecCategoriesFromDBDomainBody
import domain.jalvetec.GetJalveTecFromDBDomainBody
import domain.jalvetec.SearchJalveTecInCategoryDomainBody
import domain.jalvetec.SearchJalveTecInCalviTiaBody
import io.reactivex.Single

class LocalDataRepository(val dataSource: EventApi, val database: RoomDB, val apiService: AgendaPagerBase, val cacheService: AgendaFragmentBase) : EventRepository {

    /**
     * Emits true when at least one category row exists for the component; an empty list gives
     * false.
     */
    override fun isEventSaved(domainBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return apiService.observeDayItems(domainBody.component.id).map { it.isNotEmpty() }
    }

    override fun getEventSessions(domainBody: GetJalveTecFromDBDomainBody): Single<List<AudioVisualDomainModel>> {
        return cacheService.observeItemsByPosition(domainBody.jalveTecCategoryId).map { it.toAudioVisualDomainModels() }
    }

    override fun isEventRegistered(eventId: Argument): Single<Boolean> {
        val venue = dataSource.getVenue(eventId)
        // The component's stored categories are replaced by the served ones, and their items
        // stored, in one transaction.
        return venue.map { audioVisualLocalData ->
            database.runInTransaction {
                apiService.selectPosition(eventId.componentId)
                apiService.insertEntities(audioVisualLocalData.jalveTecCategoriesDB)
                cacheService.insertEntities(audioVisualLocalData.jalveTecDB)
            }
            // Reached only after the transaction block returns; an exception inside it makes the
            // Single fail instead of emitting.
            true
        }
    }

    override fun getEventTickets(domainBody: GetJalveTecCategoriesFromDBDomainBody): Single<List<JalveTecCategoryDomainModel>> {
        // Reads the same source as isEventSaved and keeps only the id, component id and name of
        // each row.
        return apiService.observeDayItems(domainBody.jalveTecComponentId).map { categories ->
            categories.map { JalveTecCategoryDomainModel(it.id, it.componentId, it.name) }
        }
    }

    override fun getEventNews(domainBody: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualDomainModel>> {
        return cacheService.observeItemsByQuery(domainBody.searchQuery,domainBody.categoryId).map { it.toAudioVisualDomainModels() }
    }

    override fun getEventPrograms(domainBody: SearchJalveTecInCalviTiaBody): Single<List<AudioVisualDomainModel>> {
        return cacheService.observeSearchItems(domainBody.searchQuery,domainBody.componentId).map { it.toAudioVisualDomainModels() }
    }
}
