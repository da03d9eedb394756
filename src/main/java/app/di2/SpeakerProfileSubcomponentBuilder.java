/*
 * Dagger builder that seeds an AndroidInjector with the SpeakerProfileFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.speakers.SpeakerProfileFragment;

import dagger.android.AndroidInjector;

public abstract class SpeakerProfileSubcomponentBuilder
    extends AndroidInjector.Builder<SpeakerProfileFragment> {}
