package app.di2;

import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PelraVanPendingFragment to inject.
 */
public abstract class PelraVanPendingSubcomponentBuilder
    extends AndroidInjector.Builder<PelraVanPendingFragment> {}
