/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the AgendaCheckInFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.event.admin.checkin.agenda.AgendaCheckInFragment;

import dagger.android.AndroidInjector;

public abstract class AgendaCheckInFragmentBuilder extends AndroidInjector.Builder<AgendaCheckInFragment> {}
