package app.di2;

import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PelraVanChoosePersonFragment to
 * inject.
 */
public abstract class PelraVanChoosePersonSubcomponentBuilder
    extends AndroidInjector.Builder<PelraVanChoosePersonFragment> {}
