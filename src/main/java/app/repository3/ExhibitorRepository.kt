package app.repository3

import app.booking2.CancelBookingReservationDomainBody
import app.booking2.BookingDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.model.core.IntPair
import booking.BookingDayWithReservationsDomainModel
import booking.BookingDayWithSlotsDomainModel
import booking.BookingReservationDomainModel
import booking.BookingReservationEvent
import io.reactivex.Flowable
import io.reactivex.Single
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
    fun getBravano(input: IntPair): Flowable<List<BookingDayWithReservationsDomainModel>>

    fun isExhibitorSaved(body: CancelBookingReservationDomainBody): Single<Boolean>

    fun getAvailableSlots(body: BookingDomainBody): Single<List<BookingDayWithSlotsDomainModel>>

    /**
     * createReservation returns a single BookingReservationDomainModel, not a list.
     */
    fun createReservation(body: CreateBookingReservationDomainBody): Single<BookingReservationDomainModel>

    fun getExhibitorFeatured(input: IntPair): Flowable<List<BookingReservationDomainModel>>

    fun getExhibitorCategories(body: BookingReservationEventsDomainBody): Single<List<BookingReservationEvent>>

    fun getExhibitorNearby(input: IntPair): Flowable<List<BookingReservationDomainModel>>
}
