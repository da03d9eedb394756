/*
 * Empty abstract subclass fixing AttendeesFragment as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.event.attendees.AttendeesFragment;

public abstract class AttendeesFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<AttendeesFragment> {
}
