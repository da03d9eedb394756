/*
 * Empty Dagger AndroidInjector.Builder whose type parameter is TaxiOrderSummaryFragment.
 */
package app.di2;

import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment;

import dagger.android.AndroidInjector;

public abstract class TaxiOrderSummaryFragmentBuilder extends AndroidInjector.Builder<TaxiOrderSummaryFragment> {
}
