/*
 * Dagger builder that seeds an AndroidInjector with the InteractiveMapFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment;

import dagger.android.AndroidInjector;

public abstract class InteractiveMapSubcomponentBuilder
    extends AndroidInjector.Builder<InteractiveMapFragment> {}
