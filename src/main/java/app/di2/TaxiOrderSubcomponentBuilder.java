/*
 * Dagger builder that seeds an AndroidInjector with the TaxiOrderFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;

import dagger.android.AndroidInjector;

public abstract class TaxiOrderSubcomponentBuilder extends AndroidInjector.Builder<TaxiOrderFragment> {
}
