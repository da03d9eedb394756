/*
 * Implements TicketReservationRepository over two local sources, agendaDataSource for event
 * tickets and reservationDataSource for session tickets. isReservationOpen fetches both lists
 * through EventApi.getSettings and writes them in one database.write block, and the read methods
 * observe or snapshot those same sources, so a fetch shows up only after that write.
 * getReservations emits nothing until both flows have emitted once, then re-emits on each change
 * of either.
 */
package app.repository2

import app.components2.ContactDataSource
import app.mapper.EventApi
import app.repository3.EventSettingsRepository
import app.repository3.TicketReservationRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.write
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kn.CreateTicketReservationDomainBody
import kn.TicketReservationResultDomainModel
import selection2.PlaceListFragment
import selection2.TagListFragment
import tickets.EventTicketItem

/**
 * The user's tickets: event tickets and session tickets, loaded from the backend into Room and
 * read from there.
 */
class AgendaTicketRepository(
    val database: RoomDB,
    val sessionRepository: EventSettingsRepository,
    val ticketRepository: ContactDataSource,
    val agendaDataSource: TagListFragment,
    val reservationDataSource: PlaceListFragment,
    val api: EventApi
    ) : TicketReservationRepository {

    /** Loads the user's tickets; those no longer held are dropped. */
    override fun isReservationOpen(): Single<Boolean> =
        api.getSettings().map { tickets ->
            database.write {
                // The fetched event-ticket ids are removed from selectedTagIds before the list
                // goes to R; selected ids 1, 2 and 5 with fetched ids 2 and 5 leave only 1.
                agendaDataSource.selectedTagIds = agendaDataSource.selectedTagIds - tickets.eventTicketReservations.map { it.id }.toSet()
                agendaDataSource.R(tickets.eventTicketReservations)
                // The same two steps for session tickets against selectedPlaceIds, inside the same
                // write block.
                reservationDataSource.selectedPlaceIds = reservationDataSource.selectedPlaceIds - tickets.agendaSessionTicketReservations.map { it.id }.toSet()
                reservationDataSource.R(tickets.agendaSessionTicketReservations)
            }
            // Emits true once the write returns; a getSettings error or an exception thrown inside
            // this map reaches the subscriber as an error instead.
            true
        }

    /** The tickets by event, the current event first. */
    override fun getReservations(): Flowable<List<EventTicketItem>> =
        Observable.combineLatest(agendaDataSource.tagsFlow, reservationDataSource.placesFlow, BiFunction { events, sessions ->
            with(DataModelMapper) { events.toDomainEventWithAllTickets(sessions, sessionRepository.getThemeColor()) }
        }).toFlowable(BackpressureStrategy.LATEST)

    /** The tickets whose event, session or ticket name holds the text. */
    override fun createReservation(body: CreateTicketReservationDomainBody): Single<TicketReservationResultDomainModel> =
        Single.zip(agendaDataSource.tagsStateFlow, reservationDataSource.placesStateFlow, BiFunction { events, sessions ->
            val query = body.searchQuery.trim()
            // Single.zip takes one value from each state source; the query is trimmed first, so "
            // gala " matches a ticket named "Gala Pass" through the ignoreCase flag.
            with(DataModelMapper) {
                // Event tickets match on ticketName or the event title, session tickets on
                // ticketName or the session name, and filter keeps each list in its source order.
                TicketReservationResultDomainModel(
                    events.filter { it.ticketName.contains(query, true) || it.eventDisplayData.title.contains(query, true) }
                        .map { it.toEventTicketReservationDomainModel() },
                    sessions.filter { it.ticketName.contains(query, true) || it.agendaSessionDisplayData.name.contains(query, true) }
                        .map { it.toAgendaSessionTicketReservation() })
            }
        })

    /**
     * Re-emits the whole mapped list each time placesFlow emits; LATEST keeps only the newest list
     * for a subscriber that falls behind.
     */
    override fun getReservationList(): Flowable<List<AgendaSessionTicketReservationDomainModel>> =
        reservationDataSource.placesFlow.map { sessions -> with(DataModelMapper) { sessions.map { it.toAgendaSessionTicketReservation() } } }
            .toFlowable(BackpressureStrategy.LATEST)
}
