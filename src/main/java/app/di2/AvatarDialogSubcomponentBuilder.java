/*
 * Dagger builder that seeds an AndroidInjector with the AvatarDialogFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.profile.avatar.AvatarDialogFragment;

import dagger.android.AndroidInjector;

public abstract class AvatarDialogSubcomponentBuilder
    extends AndroidInjector.Builder<AvatarDialogFragment> {}
