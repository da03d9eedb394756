/*
 * Dagger builder that seeds an AndroidInjector with the TaxiFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.taxi.TaxiFragment;

import dagger.android.AndroidInjector;

public abstract class TaxiSubcomponentBuilder extends AndroidInjector.Builder<TaxiFragment> {}
