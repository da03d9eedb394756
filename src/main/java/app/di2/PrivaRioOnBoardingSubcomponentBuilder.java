package app.di2;

import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PrivaRioOnBoardingDialogFragment to
 * inject.
 */
public abstract class PrivaRioOnBoardingSubcomponentBuilder
    extends AndroidInjector.Builder<PrivaRioOnBoardingDialogFragment> {}
