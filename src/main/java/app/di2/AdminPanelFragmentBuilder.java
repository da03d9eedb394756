/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the AdminPanelFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.event.admin.AdminPanelFragment;

import dagger.android.AndroidInjector;

public abstract class AdminPanelFragmentBuilder extends AndroidInjector.Builder<AdminPanelFragment> {}
