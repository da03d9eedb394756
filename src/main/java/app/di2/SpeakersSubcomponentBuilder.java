/*
 * Dagger builder that seeds an AndroidInjector with the SpeakersFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.speakers.SpeakersFragment;

import dagger.android.AndroidInjector;

public abstract class SpeakersSubcomponentBuilder extends AndroidInjector.Builder<SpeakersFragment> {
}
