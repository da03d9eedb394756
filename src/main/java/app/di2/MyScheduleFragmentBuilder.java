/*
 * Dagger AndroidInjector.Builder for MyScheduleFragment; all behaviour comes from the inherited
 * abstract builder.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.myschedule.MyScheduleFragment;

import dagger.android.AndroidInjector;

public abstract class MyScheduleFragmentBuilder extends AndroidInjector.Builder<MyScheduleFragment> {
}
