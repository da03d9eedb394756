package eventrepository

import app.components2.AgendaDataSource
import app.components2.ContactDataSource
import app.components2.ExhibitorDataSource
import app.domain.event.DeleteEventsDomainBody
import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import app.domain.event.InsertEventWithComponentsDomainBody
import app.domain.event.LoadEventDomainBody
import app.repository3.EventComponentRepository
import app.storage2.AttachmentDB
import calvitia.ComponentIdDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toCalviTiaModels
import com.quaderel.data.mapper.DataModelMapper.toEventDomainModel
import com.quaderel.data.mapper.DataModelMapper.toEventDomainModels
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import entity.ComponentIcon
import eventdb.DayDB
import eventdb.DbComponent
import eventdb.DbEventTimes
import fn.ProfileTagsDomainBody
import fn.SearchProfileTagsDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import resource.Resource
import restdata.RestDataRepository

/**
 * The events the user has (my events) with their components and days: kept in Room (the events,
 * components and event_days tables), loaded from the REST backend through RestDataRepository.
 */
class EventRepositoryImpl(
    private val database: RoomDB,
    private val eventDao: ContactDataSource,
    private val componentDao: ExhibitorDataSource,
    private val eventDayDao: AgendaDataSource,
    private val restDataRepository: RestDataRepository
) : EventComponentRepository {

    /** Loads the user's events from the backend into the store. */
    override fun getEvents(): Single<List<EventDomainModel>> =
        restDataRepository.getAllEvents().map { events ->
            eventDao.R(events)
            events.toEventDomainModels()
        }

    override fun observeEvents(): Flowable<List<EventDomainModel>> =
        eventDao.observeSingle().map { it.toEventDomainModels() }.toFlowable(BackpressureStrategy.LATEST)

    override fun getEvent(domainBody: EventIdDomainBody): Single<Resource<EventDomainModel>> =
        Single.fromCallable { Resource(eventDao.getItems(domainBody.eventId).firstOrNull()?.toEventDomainModel()) }

    override fun getEventSettings(input: EventIdDomainBody): Single<Resource<EventWithComponentsDomainModel>> =
        eventDao.observeItems(input.eventId).map { stored ->
            Resource(stored.firstOrNull()?.let { EventWithComponentsDomainModel(it.event.toEventDomainModel(), it.components.toCalviTiaModels()) })
        }

    /** The event with its components and days from the backend, kept in the store when the body asks for it. */
    override fun getEventDetails(input: LoadEventDomainBody): Single<EventWithComponentsDomainModel> =
        Single.zip(
            restDataRepository.getEvent(input.eventId),
            restDataRepository.getSessionsByEvent(input.eventId),
            restDataRepository.getEventsByFilter(EventIdDomainBody(input.eventId))
        ) { event, components, days ->
            if (input.insertToDatabase) {
                save(event, components, days)
            }
            EventWithComponentsDomainModel(event.toEventDomainModel(), components.toCalviTiaModels())
        }

    override fun observeEventDetails(body: EventIdDomainBody): Flowable<EventWithComponentsDomainModel> =
        eventDao.observeItem(body.eventId)
            .map { EventWithComponentsDomainModel(it.event.toEventDomainModel(), it.components.toCalviTiaModels()) }
            .toFlowable(BackpressureStrategy.LATEST)

    override fun saveEventSettings(input: InsertEventWithComponentsDomainBody) {
        save(input.event.toRow(), input.components.map { it.toRow() }, null)
    }

    override fun getComponentsForEvent(body: EventIdDomainBody): Single<List<CalviTiaModel>> = storedComponents(body.eventId)

    override fun getComponentsByEvent(body: EventIdDomainBody): Single<List<CalviTiaModel>> = storedComponents(body.eventId)

    override fun getComponentsOrdered(body: EventIdDomainBody): Single<List<CalviTiaModel>> =
        storedComponents(body.eventId).map { components -> components.sortedBy { it.order } }

    /** The stored component of that id (a list of at most one). */
    override fun getComponentsByPage(page: Int): Single<List<CalviTiaModel>> =
        componentDao.observeItems(page).map { it.toCalviTiaModels() }

    override fun getEventComponent(input: ComponentIdDomainBody): Single<Resource<CalviTiaModel>> =
        getComponentsByPage(input.componentId).map { Resource(it.firstOrNull()) }

    /** The ids of the stored events. */
    override fun getEventColors(): Single<List<Int>> = eventDao.observeIds()

    /** The ids of the user's events on the backend. */
    override fun getEventLayouts(): Single<List<Int>> = restDataRepository.getAllEvents().map { events -> events.map { it.id } }

    /** Removes the events with their components and days from the store. */
    override fun clearEventCache(input: DeleteEventsDomainBody) {
        database.runInTransaction {
            input.idsToDelete.forEach { eventId ->
                componentDao.setIds(componentDao.getIdsForDay(eventId))
                eventDayDao.setIds(eventDayDao.getIds(eventId))
            }
            eventDao.setIds(input.idsToDelete)
        }
    }

    /** Whether the event is one of the stored ones. */
    override fun isEventFavorite(input: EventIdDomainBody): Single<Boolean> =
        Single.fromCallable { eventDao.getItems(input.eventId).isNotEmpty() }

    /** Leaves the event on the backend and drops it from the store. */
    override fun isEventHidden(input: EventIdDomainBody): Single<Boolean> =
        restDataRepository.getLeftEvents(listOf(input.eventId)).map { left ->
            clearEventCache(DeleteEventsDomainBody(left.map { it.eventId }))
            true
        }

    // The profile tag bodies name no event (no caller fills them), so no tags match.
    override fun getProfileTags(body: ProfileTagsDomainBody): Flowable<List<ProfileTagDomainModel>> = Flowable.just(emptyList())

    override fun searchProfileTags(body: SearchProfileTagsDomainBody): Single<List<ProfileTagDomainModel>> = Single.just(emptyList())

    private fun storedComponents(eventId: Int): Single<List<CalviTiaModel>> =
        eventDao.observeItems(eventId).map { stored -> stored.firstOrNull()?.components?.toCalviTiaModels() ?: emptyList() }

    /** The event and its components (and days, when given) replace what the store holds of it. */
    private fun save(event: DbEventTimes, components: List<DbComponent>, days: List<DayDB>?) {
        database.runInTransaction {
            eventDao.R(listOf(event))
            // Only the components no longer served go: deleting one deletes its stored content (exhibitors, partners...).
            componentDao.setIds(componentDao.getIdsForDay(event.id) - components.map { it.componentId }.toSet())
            componentDao.R(components)
            if (days != null) {
                eventDayDao.setIds(eventDayDao.getIds(event.id))
                eventDayDao.R(days)
            }
        }
    }

    private fun AttachmentDomainModel.toRow() =
        AttachmentDB(id, fileUrl, thumbnail200Url, thumbnail750Url, contentType, height, width, size)

    private fun EventDomainModel.toRow() = DbEventTimes(
        id, title, description, placeAddress, accessModeType, accessCodeRequired, startDateTimestamp, endDateTimestamp,
        updatedAt, formattedDate, entranceWithTicket, hasUserTags, logo?.toRow(), banner?.toRow(), latitude, longitude,
        qrCode, timezone, website, facebookProfile, twitterProfile, linkedInProfile, instagramProfile, youtubeProfile,
        uiColors.mainColor, uiColors.mainTextColor, uiColors.menuItemTextColor, uiColors.selectedMenuItemTextColor,
        uiColors.selectedMenuItemBackgroundColor
    )

    private fun CalviTiaModel.toRow() =
        DbComponent(id, eventId, label, componentName, order, isDefault, isVisibleInApp, uuid, ComponentIcon(icon.uuid, icon.url), additionalInfoJson)
}
