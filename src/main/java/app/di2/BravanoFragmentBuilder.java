package app.di2;

import com.quaderel.app.ui.event.bravano.BravanoFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract: a subclass supplies the build steps for BravanoFragment injection.
 */
public abstract class BravanoFragmentBuilder extends AndroidInjector.Builder<BravanoFragment> {}
