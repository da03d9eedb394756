/*
 * Empty abstract subclass fixing BookingAcceptedFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.event.booking.BookingAcceptedFragment;

public abstract class BookingAcceptedFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<BookingAcceptedFragment> {
}
