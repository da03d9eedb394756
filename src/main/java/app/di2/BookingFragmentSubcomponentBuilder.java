/*
 * Empty abstract subclass fixing BookingFragment as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.event.booking.BookingFragment;

public abstract class BookingFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<BookingFragment> {
}
