package app.di2;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract: a subclass supplies the build steps for BralaVoThreadFragment injection.
 */
public abstract class BralaVoThreadFragmentBuilder extends AndroidInjector.Builder<BralaVoThreadFragment> {}
