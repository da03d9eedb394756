/*
 * Dagger builder that seeds an AndroidInjector with the SessionDescriptionFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;

import dagger.android.AndroidInjector;

public abstract class SessionDescriptionSubcomponentBuilder
    extends AndroidInjector.Builder<SessionDescriptionFragment> {}
