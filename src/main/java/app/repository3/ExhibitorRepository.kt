package app.repository3

import app.booking2.CancelBookingReservationDomainBody
import app.booking2.BookingDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.model.core.IntPair
import booking.BookingDayWithReservationsDomainModel
import booking.BookingDayWithSlotsDomainModel
import booking.BookingReservationDomainModel
import booking.BookingReservationEvent
import qq.Flow
import qq.SingleSource
import app.booking2.BookingReservationEventsDomainBody

/**
 * getBravano, getExhibitorFeatured and getExhibitorNearby all take an IntPair, so the compiler
 * cannot flag a call sent to the wrong one.
 */
interface ExhibitorRepository {

    /**
     * This is the only IntPair method whose elements are BookingDayWithReservationsDomainModel.
     * The other two yield BookingReservationDomainModel.
     */
    fun getBravano(input: IntPair): Flow<List<BookingDayWithReservationsDomainModel>>

    fun isExhibitorSaved(body: CancelBookingReservationDomainBody): SingleSource<Boolean>

    fun getAvailableSlots(body: BookingDomainBody): SingleSource<List<BookingDayWithSlotsDomainModel>>

    /**
     * createReservation returns a single BookingReservationDomainModel, not a list.
     */
    fun createReservation(body: CreateBookingReservationDomainBody): SingleSource<BookingReservationDomainModel>

    fun getExhibitorFeatured(input: IntPair): Flow<List<BookingReservationDomainModel>>

    fun getExhibitorCategories(body: BookingReservationEventsDomainBody): SingleSource<List<BookingReservationEvent>>

    fun getExhibitorNearby(input: IntPair): Flow<List<BookingReservationDomainModel>>
}
