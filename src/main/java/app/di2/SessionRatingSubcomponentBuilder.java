/*
 * Dagger builder that seeds an AndroidInjector with the SessionRatingFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;

import dagger.android.AndroidInjector;

public abstract class SessionRatingSubcomponentBuilder
    extends AndroidInjector.Builder<SessionRatingFragment> {}
