/*
 * Dagger builder that seeds an AndroidInjector with the BookingReservationFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;

import dagger.android.AndroidInjector;

public abstract class BookingReservationSubcomponentBuilder
    extends AndroidInjector.Builder<BookingReservationFragment> {}
