/*
 * Dagger builder that seeds an AndroidInjector with the InboxFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.inbox.InboxFragment;

import dagger.android.AndroidInjector;

public abstract class InboxSubcomponentBuilder extends AndroidInjector.Builder<InboxFragment> {}
