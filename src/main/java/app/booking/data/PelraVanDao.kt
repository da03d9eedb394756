package app.booking.data

import androidx.fragment.app.BaseDao
import bookingdb.BookingReservation
import io.reactivex.Observable

abstract class PelraVanDao : BaseDao() {

    abstract fun getMeetingsByComponent(componentId: Int): List<BookingReservation>

    abstract fun getMeetingsByUser(userId: Int): List<BookingReservation>

    abstract fun getMeetingIds(componentId: Int): List<Int>

    /**
     * The observe methods take the same keys as the matching get methods but wrap the result list
     * in Observable.
     */
    abstract fun observeMeetingsByComponent(componentId: Int): Observable<List<BookingReservation>>

    abstract fun observeMeetingsByUser(userId: Int): Observable<List<BookingReservation>>

    abstract fun observeMeetingsByStatus(status: Int): Observable<List<BookingReservation>>

    abstract fun updateMeetingIds(id: List<Int>)
}
