/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the ExhibitorDetailsFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class ExhibitorDetailsFragmentBuilder extends AndroidInjector.Builder<ExhibitorDetailsFragment> {}
