/*
 * Abstract AndroidInjector.Builder for TaxiOnBoardingDialogFragment, so its injector targets that
 * type only.
 */
package app.di2;

import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment;

import dagger.android.AndroidInjector;

public abstract class TaxiOnBoardingDialogFragmentBuilder extends AndroidInjector.Builder<TaxiOnBoardingDialogFragment> {
}
