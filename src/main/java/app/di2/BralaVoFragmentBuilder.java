package app.di2;

import com.quaderel.app.ui.event.bralavo.BralaVoFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract: a subclass supplies the build steps for BralaVoFragment injection.
 */
public abstract class BralaVoFragmentBuilder extends AndroidInjector.Builder<BralaVoFragment> {}
