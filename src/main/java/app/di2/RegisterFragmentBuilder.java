/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the RegisterFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.register.RegisterFragment;

import dagger.android.AndroidInjector;

public abstract class RegisterFragmentBuilder extends AndroidInjector.Builder<RegisterFragment> {}
