/*
 * Dagger builder that seeds an AndroidInjector with the InvitationsFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.friends.invitations.InvitationsFragment;

import dagger.android.AndroidInjector;

public abstract class InvitationsSubcomponentBuilder
    extends AndroidInjector.Builder<InvitationsFragment> {}
