/*
 * Fixes AndroidInjector.Builder's type parameter to TreasureHuntFragment; everything else is
 * inherited from Dagger.
 */
package app.di2;

import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;

import dagger.android.AndroidInjector;

public abstract class TreasureHuntFragmentBuilder extends AndroidInjector.Builder<TreasureHuntFragment> {
}
