package app.booking.data

import androidx.fragment.app.BaseDao
import bookingdb.BookingReservation
import qq.h

abstract class PelraVanDao : BaseDao() {

    abstract fun getMeetingsByComponent(componentId: Int): List<BookingReservation>

    abstract fun getMeetingsByUser(userId: Int): List<BookingReservation>

    abstract fun getMeetingIds(componentId: Int): List<Int>

    /**
     * The observe methods take the same keys as the matching get methods but wrap the result list
     * in h.
     */
    abstract fun observeMeetingsByComponent(componentId: Int): h<List<BookingReservation>>

    abstract fun observeMeetingsByUser(userId: Int): h<List<BookingReservation>>

    abstract fun observeMeetingsByStatus(status: Int): h<List<BookingReservation>>

    abstract fun updateMeetingIds(id: List<Int>)
}
