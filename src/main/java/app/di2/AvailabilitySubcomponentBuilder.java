/*
 * Dagger builder that seeds an AndroidInjector with the AvailabilityFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.availability.AvailabilityFragment;

import dagger.android.AndroidInjector;

public abstract class AvailabilitySubcomponentBuilder
    extends AndroidInjector.Builder<AvailabilityFragment> {}
