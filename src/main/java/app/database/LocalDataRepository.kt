package app.database

import agenda.AgendaFragmentBase
import agenda.AgendaPagerBase
import app.audiovisual.AudioVisualDomainModel
import app.audiovisual.JalveTecCategoryDomainModel
import app.mapper.EventApi
import app.mapper.MappingFunction
import app.repository3.EventRepository
import agenda2.ContentModelMapper
import agenda2.DomainMappingFunction
import agenda2.ModelMapper
import agenda2.ResponseModelMapper
import app.db.SwitchedTaskHandler
import com.quaderel.data.database.RoomDB
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.jalvetec.Argument
import domain.jalvetec.GetJalveTecCategoriesFromDBDomainBody
import domain.jalvetec.GetJalveTecFromDBDomainBody
import domain.jalvetec.SearchJalveTecInCategoryDomainBody
import domain.jalvetec.SearchJalveTecInCalviTiaBody
import dr.e_2
import io.reactivex.internal.operators.single.a_2
import qq.o_2

/**
 * Each method pairs one of apiService, cacheService or dataSource with a fixed mapper, so methods
 * with the same source differ only in key and mapper.
 */
class LocalDataRepository(val dataSource: EventApi, val database: RoomDB, val apiService: AgendaPagerBase, val cacheService: AgendaFragmentBase) : EventRepository {

    override fun isEventSaved(domainBody: CheckIfComponentDataIsLoadedDomainBody): o_2<Boolean> {
        // Looked up by the component's id, not an event id.
        return a_2(apiService.observeDayItems(domainBody.component.id), DomainMappingFunction.NON_EMPTY_LIST_1)
    }

    override fun getEventSessions(domainBody: GetJalveTecFromDBDomainBody): o_2<MutableList<AudioVisualDomainModel>> {
        return a_2(cacheService.observeItemsByPosition(domainBody.jalveTecCategoryId), ModelMapper(3))
    }

    override fun isEventRegistered(eventId: Argument): o_2<Boolean> {
        // getVenue is called as soon as this method runs, not deferred until the result is used.
        val venue = dataSource.getVenue(eventId)
        // The handler gets this repository and the same eventId passed to getVenue.
        return a_2(e_2(venue, SwitchedTaskHandler(this, eventId, 17)), MappingFunction.VALIDATE_TH)
    }

    override fun getEventTickets(domainBody: GetJalveTecCategoriesFromDBDomainBody): o_2<MutableList<JalveTecCategoryDomainModel>> {
        // Same apiService call as isEventSaved, keyed by the audio-visuals component id.
        return a_2(apiService.observeDayItems(domainBody.jalveTecComponentId), ModelMapper(4))
    }

    override fun getEventNews(domainBody: SearchJalveTecInCategoryDomainBody): o_2<MutableList<AudioVisualDomainModel>> {
        // Search query goes before the category id; swapping them breaks the lookup.
        return a_2(cacheService.observeItemsByQuery(domainBody.searchQuery,domainBody.categoryId), ResponseModelMapper(5))
    }

    override fun getEventPrograms(domainBody: SearchJalveTecInCalviTiaBody): o_2<MutableList<AudioVisualDomainModel>> {
        // Search query goes before the component id, as in getEventNews.
        return a_2(cacheService.observeSearchItems(domainBody.searchQuery,domainBody.componentId), ContentModelMapper(2))
    }
}
