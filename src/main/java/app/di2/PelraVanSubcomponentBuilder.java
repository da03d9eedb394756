package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PelraVanFragment to inject.
 */
public abstract class PelraVanSubcomponentBuilder
    extends AndroidInjector.Builder<PelraVanFragment> {}
