package app.di2;

import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger builder that seeds an AndroidInjector with the PelraVanMeetingFragment to inject.
 */
public abstract class PelraVanMeetingSubcomponentBuilder
    extends AndroidInjector.Builder<PelraVanMeetingFragment> {}
