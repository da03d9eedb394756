/*
 * Abstract Dagger AndroidInjector.Builder for TreasureHuntOnboardingDialog, adding no fields or
 * methods beyond the inherited ones.
 */
package app.di2;

import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog;

import dagger.android.AndroidInjector;

public abstract class TreasureHuntOnboardingDialogBuilder extends AndroidInjector.Builder<TreasureHuntOnboardingDialog> {
}
