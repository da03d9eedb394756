/*
 * Both write paths first read the event's days from Room's agenda source, send them with the time
 * zone to the backend, and then store the returned rows through save in one transaction.
 * observeDays only reads and maps Room rows, so the screen sees each write when Room emits again.
 */
package unavailability

import app.domain.event.EventIdDomainBody
import app.mapper.EventApi
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toEventDay
import eventdb.DayDB
import io.reactivex.Observable
import io.reactivex.Single
import threaddomain.DomainBodyHolder
import unavailability.model.DayUnavailability
import unavailability.model.Unavailability

/**
 * The user's unavailability in an event: the backend's (EventApi) replaces what Room keeps for the
 * event's days, and the screen reads the days from Room.
 */
class UnavailabilityRepository(private val database: RoomDB, private val remoteSource: EventApi) {

    /**
     * The days are read once. If either the read or the backend call fails, the Single ends with
     * that error and save never runs.
     */
    fun loadUnavailability(eventId: Int, timezone: String): Single<Boolean> =
        database.getAgendaDataSource().observeCounts(eventId).flatMap { days ->
            remoteSource.getEventsForUser(EventIdDomainBody(eventId), days, timezone).map { save(days, it) }
        }

    fun observeDays(eventId: Int): Observable<List<DayUnavailability>> =
        database.getAgendaDataSource().observeItems(eventId).map { items ->
            items.map { DayUnavailability(it.day.toEventDay(), it.unavailabilities) }
        }

    /**
     * This works the same way as loadUnavailability. The only difference is that the user's list
     * goes out through createReservation, and the backend's answer is what gets stored.
     */
    fun sendUnavailability(eventId: Int, timezone: String, unavailability: List<Unavailability>): Single<Boolean> =
        database.getAgendaDataSource().observeCounts(eventId).flatMap { days ->
            remoteSource.createReservation(DomainBodyHolder(eventId, unavailability), days, timezone).map { save(days, it) }
        }

    private fun save(days: List<DayDB>, unavailability: List<Unavailability>): Boolean {
        // Room runs the block as one transaction, so if any call inside throws, none of the day
        // updates or inserts are kept.
        database.runInTransaction {
            // Each day's id goes through setPosition before the new rows are inserted, so both
            // steps commit together.
            days.forEach { database.getFavoriteDataSource().setPosition(it.id) }
            database.getFavoriteDataSource().insertEntities(unavailability)
        }
        // The result is true whenever the transaction finishes. A failure throws inside map and
        // becomes the Single's error rather than false.
        return true
    }
}
