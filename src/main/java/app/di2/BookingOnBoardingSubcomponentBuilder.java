/*
 * Dagger builder that seeds an AndroidInjector with the BookingOnBoardingDialogFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BookingOnBoardingSubcomponentBuilder
    extends AndroidInjector.Builder<BookingOnBoardingDialogFragment> {}
