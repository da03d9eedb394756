/*
 * Dagger builder that seeds an AndroidInjector with the SearchActivity to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.search.SearchActivity;

import dagger.android.AndroidInjector;

public abstract class SearchSubcomponentBuilder extends AndroidInjector.Builder<SearchActivity> {}
