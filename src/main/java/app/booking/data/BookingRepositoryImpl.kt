package app.booking.data

import app.booking2.BookingDomainBody
import app.booking2.BookingReservationEventsDomainBody
import app.booking2.CancelBookingReservationDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.domain.repository.DomainRepository
import app.mapper.EventApi
import app.model.core.IntPair
import app.repository3.ExhibitorRepository
import booking.BookingDayWithReservationsDomainModel
import booking.BookingDayWithSlotsDomainModel
import booking.BookingReservationDomainModel
import booking.BookingReservationEvent
import bookingdb.BookingReservation
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.rows
import com.quaderel.data.mapper.DataModelMapper.toBookingReservationDomainModel
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The booking store: my reservations of a booking component kept in Room (booking_reservations,
 * through its DAO getPelraVanDao) as the backend gives them, and the component's bookable slots.
 * The IntPair of the observing methods is (event id, component id).
 */
class BookingRepositoryImpl(
    private val database: RoomDB,
    private val eventApi: EventApi,
    private val domainRepository: DomainRepository
) : ExhibitorRepository {

    private val dao get() = database.getPelraVanDao()

    /** The accepted reservations of the component, by day, in time order. */
    override fun getBravano(input: IntPair): Flowable<List<BookingDayWithReservationsDomainModel>> =
        getExhibitorFeatured(input).map { reservations ->
            reservations.groupBy { it.day }.map { BookingDayWithReservationsDomainModel(it.key, it.value) }
        }

    /** The accepted reservations of the component; with component id -1, those of all the event's components (my schedule's). */
    override fun getExhibitorFeatured(input: IntPair): Flowable<List<BookingReservationDomainModel>> =
        (if (input.root == -1) dao.observeMeetingsByUser(input.ram_mb) else dao.observeMeetingsByComponent(input.root)).map { rows -> rows.map { it.toBookingReservationDomainModel() }.sortedBy { it.startTimestamp } }
            .toFlowable(BackpressureStrategy.LATEST)

    /** The reservations that are not accepted: pending ones first, then declined and canceled. */
    override fun getExhibitorNearby(input: IntPair): Flowable<List<BookingReservationDomainModel>> =
        dao.observeMeetingsByStatus(input.root).map { rows -> rows.map { it.toBookingReservationDomainModel() } }
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Loads my reservations of the component and keeps them in place of the stored ones. Each
     * accepted reservation is an Added change, each other one or one gone a Deleted change (the
     * reminders follow them).
     */
    override fun getExhibitorCategories(body: BookingReservationEventsDomainBody): Single<List<BookingReservationEvent>> =
        eventApi.getTickets(BookingDomainBody(body.eventId, body.componentId)).map { reservations ->
            database.runInTransaction<List<BookingReservationEvent>> {
                val gone = dao.getMeetingIds(body.componentId) - reservations.map { it.id }.toSet()
                if (gone.isNotEmpty()) dao.updateMeetingIds(gone)
                dao.updateEntities(reservations)
                dao.insertEntities(reservations)
                gone.map { BookingReservationEvent.Deleted(it) } + reservations.map {
                    if (it.status == BookingReservationStatusDomainModel.Accepted) BookingReservationEvent.Added(it.toBookingReservationDomainModel())
                    else BookingReservationEvent.Deleted(it.id)
                }
            }
        }

    /** The bookable slots of the component, by day. */
    override fun getAvailableSlots(body: BookingDomainBody): Single<List<BookingDayWithSlotsDomainModel>> =
        domainRepository.getFeedItems(body).map { slots -> slots.groupBy { it.day }.map { BookingDayWithSlotsDomainModel(it.key, it.value) } }

    /** Books a slot's room for its time; the reservation is stored. */
    override fun createReservation(body: CreateBookingReservationDomainBody): Single<BookingReservationDomainModel> =
        eventApi.getTicket(body).map { reservation ->
            dao.insertEntity(reservation)
            reservation.toBookingReservationDomainModel()
        }

    /** Cancels a reservation; the stored one is marked canceled. */
    override fun isExhibitorSaved(body: CancelBookingReservationDomainBody): Single<Boolean> =
        eventApi.isTicketAvailable(body).map { canceled ->
            database.rows(BookingReservation::class.java, "SELECT * FROM booking_reservations WHERE booking_reservation_id = ?", body.bookingReservationId)
                .forEach { if (canceled) dao.updateEntity(it.copy(status = BookingReservationStatusDomainModel.Canceled)) }
            canceled
        }
}
