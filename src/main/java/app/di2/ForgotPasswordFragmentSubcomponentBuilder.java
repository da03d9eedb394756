/*
 * Empty abstract subclass fixing ForgotPasswordFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;

public abstract class ForgotPasswordFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<ForgotPasswordFragment> {
}
