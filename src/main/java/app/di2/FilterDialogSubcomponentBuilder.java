/*
 * Dagger builder that seeds an AndroidInjector with the FilterDialogFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.widget.filter.FilterDialogFragment;

import dagger.android.AndroidInjector;

public abstract class FilterDialogSubcomponentBuilder
    extends AndroidInjector.Builder<FilterDialogFragment> {}
