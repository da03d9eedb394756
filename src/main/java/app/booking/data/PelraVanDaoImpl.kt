/*
 * Reads and writes BookingReservation rows of `booking_reservations` through the shared Table and
 * query helpers on one RoomDatabase. BookingRepositoryImpl calls getMeetingIds to find stored
 * reservations the backend no longer returns, removes them with updateMeetingIds, and reads the
 * remaining ones back through the observe methods.
 */
package app.booking.data

import androidx.room.RoomDatabase
import bookingdb.BookingReservation
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.rows
import io.reactivex.Observable

/**
 * The booking reservations DAO on `booking_reservations`, with the queries of
 * BookingReservationDao_Impl (the generated copy, still listed).
 */
class PelraVanDaoImpl(private val db: RoomDatabase) : PelraVanDao() {
    /**
     * Serves the four entity write methods below, which pass straight through to it.
     */
    private val table = Table(db, "booking_reservations", BookingReservation::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * Both tables are named because observeMeetingsByUser joins components, so a change there
     * affects that query too.
     */
    private fun reservations(sql: String, id: Int) = db.observable(arrayOf("booking_reservations", "components")) {
        db.rows(BookingReservation::class.java, sql, id)
    }

    /**
     * Only accepted reservations of one component, earliest first.
     */
    override fun getMeetingsByComponent(componentId: Int): List<BookingReservation> =
        db.rows(BookingReservation::class.java, "SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'accepted' ORDER BY time_start ASC", componentId)

    override fun getMeetingsByUser(userId: Int): List<BookingReservation> =
        db.rows(BookingReservation::class.java, "SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'canceled' ", userId)

    override fun getMeetingIds(componentId: Int): List<Int> =
        db.ints("SELECT booking_reservation_id FROM booking_reservations WHERE component_id = ?", componentId)

    override fun observeMeetingsByComponent(componentId: Int): Observable<List<BookingReservation>> =
        reservations("SELECT * FROM booking_reservations WHERE component_id = ? AND status = 'accepted' ", componentId)

    /**
     * The id is compared with components.eventId, so this returns the accepted reservations of
     * every component of that event. A reservation whose component row is missing is dropped by
     * the WHERE, even though the join is LEFT.
     */
    override fun observeMeetingsByUser(userId: Int): Observable<List<BookingReservation>> =
        reservations("SELECT * FROM booking_reservations LEFT JOIN components ON components.component_id = booking_reservations.component_id WHERE components.eventId = ? AND status = 'accepted' ORDER BY time_start ASC", userId)

    override fun observeMeetingsByStatus(status: Int): Observable<List<BookingReservation>> =
        reservations("SELECT * FROM booking_reservations WHERE component_id = ? AND status != 'accepted' ORDER BY status DESC, time_start ASC           ", status)

    override fun updateMeetingIds(id: List<Int>) {
        db.exec("DELETE FROM booking_reservations WHERE booking_reservation_id IN (?)", id)
    }
}
