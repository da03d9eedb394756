/*
 * Dagger builder that seeds an AndroidInjector with the InboxThreadFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment;

import dagger.android.AndroidInjector;

public abstract class InboxThreadSubcomponentBuilder
    extends AndroidInjector.Builder<InboxThreadFragment> {}
