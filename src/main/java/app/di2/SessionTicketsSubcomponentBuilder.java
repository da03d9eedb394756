/*
 * Dagger builder that seeds an AndroidInjector with the SessionTicketsFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.tickets.session.SessionTicketsFragment;

import dagger.android.AndroidInjector;

public abstract class SessionTicketsSubcomponentBuilder
    extends AndroidInjector.Builder<SessionTicketsFragment> {}
