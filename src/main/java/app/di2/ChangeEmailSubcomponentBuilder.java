/*
 * Dagger builder that seeds an AndroidInjector with the ChangeEmailFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;

import dagger.android.AndroidInjector;

public abstract class ChangeEmailSubcomponentBuilder
    extends AndroidInjector.Builder<ChangeEmailFragment> {}
