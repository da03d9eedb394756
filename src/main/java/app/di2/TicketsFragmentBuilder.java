/*
 * Dagger AndroidInjector.Builder typed to TicketsFragment; the class declares no members.
 */
package app.di2;

import com.quaderel.app.ui.event.tickets.TicketsFragment;

import dagger.android.AndroidInjector;

public abstract class TicketsFragmentBuilder extends AndroidInjector.Builder<TicketsFragment> {
}
