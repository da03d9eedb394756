/*
 * Dagger builder that seeds an AndroidInjector with the GdprFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;

import dagger.android.AndroidInjector;

public abstract class GdprSubcomponentBuilder extends AndroidInjector.Builder<GdprFragment> {}
