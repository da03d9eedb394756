/*
 * Dagger builder that seeds an AndroidInjector with the SettingsFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public abstract class SettingsSubcomponentBuilder extends AndroidInjector.Builder<SettingsFragment> {
}
