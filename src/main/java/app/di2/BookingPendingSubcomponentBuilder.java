/*
 * Dagger builder that seeds an AndroidInjector with the BookingPendingFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.booking.BookingPendingFragment;

import dagger.android.AndroidInjector;

public abstract class BookingPendingSubcomponentBuilder
    extends AndroidInjector.Builder<BookingPendingFragment> {}
