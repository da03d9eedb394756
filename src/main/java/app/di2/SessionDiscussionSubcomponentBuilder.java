/*
 * Dagger builder that seeds an AndroidInjector with the SessionDiscussionFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment;

import dagger.android.AndroidInjector;

public abstract class SessionDiscussionSubcomponentBuilder
    extends AndroidInjector.Builder<SessionDiscussionFragment> {}
