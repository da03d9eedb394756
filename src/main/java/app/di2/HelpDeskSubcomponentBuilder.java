/*
 * Dagger builder that seeds an AndroidInjector with the HelpDeskFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.helpdesk.HelpDeskFragment;

import dagger.android.AndroidInjector;

public abstract class HelpDeskSubcomponentBuilder extends AndroidInjector.Builder<HelpDeskFragment> {}
