/*
 * Dagger builder that seeds an AndroidInjector with the SortDialogFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.widget.sort.SortDialogFragment;

import dagger.android.AndroidInjector;

public abstract class SortDialogSubcomponentBuilder extends AndroidInjector.Builder<SortDialogFragment> {
}
