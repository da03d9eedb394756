/*
 * Abstract AndroidInjector.Builder typed to CheckInFragment; it adds no members.
 */
package app.di2;

import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;

import dagger.android.AndroidInjector;

public abstract class CheckInFragmentBuilder extends AndroidInjector.Builder<CheckInFragment> {
}
