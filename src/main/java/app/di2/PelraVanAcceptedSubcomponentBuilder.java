package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PelraVanAcceptedFragment to
 * inject.
 */
public abstract class PelraVanAcceptedSubcomponentBuilder
    extends AndroidInjector.Builder<PelraVanAcceptedFragment> {}
