/*
 * DAOs for the user's ticket reservations, one for events and one for agenda sessions, written as
 * raw SQL through the data layer's helpers. Each one offers the full table, sorted by start time,
 * in three forms: an observable that follows that table, a Single that queries when subscribed,
 * and direct reads. The id properties read every row's id, and assigning ids deletes those rows.
 */
package selection2

import androidx.room.RoomDatabase
import app.database.reservation.AgendaSessionTicketReservationDB
import app.database.reservation.EventTicketReservationDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single

/** The event ticket reservations DAO on `event_ticket_reservations`: the user's tickets for events. */
class TagListFragmentImpl(private val db: RoomDatabase) : TagListFragment() {
    private val table = Table(db, "event_ticket_reservations", EventTicketReservationDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Every reservation, earliest event start first; there is no filter.
     */
    private fun all() = db.rows(EventTicketReservationDB::class.java, "SELECT * FROM event_ticket_reservations ORDER BY event_startDate")

    /**
     * Each access builds a new Observable over the reservations table.
     */
    override val tagsFlow: Observable<List<EventTicketReservationDB>>
        get() = db.observable(arrayOf("event_ticket_reservations")) { all() }

    override val tagsStateFlow: Single<List<EventTicketReservationDB>>
        get() = single { all() }

    /**
     * Reading returns the ids of all stored reservations. Assigning deletes the reservations with
     * the given ids, so the setter does not store a selection.
     */
    override var selectedTagIds: List<Int>
        get() = db.ints("SELECT event_ticket_reservation_id FROM event_ticket_reservations")
        set(value) {
            db.exec("DELETE FROM event_ticket_reservations WHERE event_ticket_reservation_id IN (?)", value)
        }
}

/** The session ticket reservations DAO on `agenda_session_ticket_reservations`: the user's tickets for agenda sessions. */
class PlaceListFragmentImpl(private val db: RoomDatabase) : PlaceListFragment() {
    private val table = Table(db, "agenda_session_ticket_reservations", AgendaSessionTicketReservationDB::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    private fun all() = db.rows(AgendaSessionTicketReservationDB::class.java, "SELECT * FROM agenda_session_ticket_reservations ORDER BY session_startTimestamp")

    override val placesFlow: Observable<List<AgendaSessionTicketReservationDB>>
        get() = db.observable(arrayOf("agenda_session_ticket_reservations")) { all() }

    override val placesStateFlow: Single<List<AgendaSessionTicketReservationDB>>
        get() = single { all() }

    /**
     * As in the event DAO: reading lists every id, and assigning deletes the rows with those ids.
     */
    override var selectedPlaceIds: List<Int>
        get() = db.ints("SELECT agenda_session_ticket_reservation_id FROM agenda_session_ticket_reservations")
        set(value) {
            db.exec("DELETE FROM agenda_session_ticket_reservations WHERE agenda_session_ticket_reservation_id IN (?)", value)
        }

    /**
     * Queries on the calling thread each time it is read; placesStateFlow defers the same query
     * until subscription.
     */
    override val places: List<AgendaSessionTicketReservationDB>
        get() = all()

    /**
     * The argument is used as a reservation id: the matching reservation is deleted.
     */
    override fun selectPlace(position: Int) {
        db.exec("DELETE FROM agenda_session_ticket_reservations WHERE agenda_session_ticket_reservation_id = ?", position)
    }
}
