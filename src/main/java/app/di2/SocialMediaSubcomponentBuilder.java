/*
 * Dagger builder that seeds an AndroidInjector with the SocialMediaFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;

import dagger.android.AndroidInjector;

public abstract class SocialMediaSubcomponentBuilder extends AndroidInjector.Builder<SocialMediaFragment> {
}
