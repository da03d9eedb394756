/*
 * Empty abstract AndroidInjector.Builder whose injector target type is DashboardFragment.
 */
package app.di2;

import com.quaderel.app.ui.global.dashboard.DashboardFragment;

import dagger.android.AndroidInjector;

public abstract class DashboardFragmentBuilder extends AndroidInjector.Builder<DashboardFragment> {
}
