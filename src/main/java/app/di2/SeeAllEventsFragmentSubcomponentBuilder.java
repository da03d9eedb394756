/*
 * Empty abstract subclass fixing SeeAllEventsFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsFragment;

public abstract class SeeAllEventsFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<SeeAllEventsFragment> {
}
