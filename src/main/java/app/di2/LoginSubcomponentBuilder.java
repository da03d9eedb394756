/*
 * Dagger builder that seeds an AndroidInjector with the LoginFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.login.LoginFragment;

import dagger.android.AndroidInjector;

public abstract class LoginSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment> {}
