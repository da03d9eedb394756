/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the AddInboxThreadFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.global.inbox.add_thread.AddInboxThreadFragment;

import dagger.android.AndroidInjector;

public abstract class AddInboxThreadFragmentBuilder extends AndroidInjector.Builder<AddInboxThreadFragment> {}
