/*
 * Dagger builder that seeds an AndroidInjector with the GeneralScheduleFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;

import dagger.android.AndroidInjector;

public abstract class GeneralScheduleSubcomponentBuilder
    extends AndroidInjector.Builder<GeneralScheduleFragment> {}
