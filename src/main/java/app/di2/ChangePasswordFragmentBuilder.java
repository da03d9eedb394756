/*
 * Ties Dagger's AndroidInjector.Builder to ChangePasswordFragment, the type whose members its
 * injector fills.
 */
package app.di2;

import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;

import dagger.android.AndroidInjector;

public abstract class ChangePasswordFragmentBuilder extends AndroidInjector.Builder<ChangePasswordFragment> {
}
