/*
 * Empty abstract subclass fixing OnboardingActivity as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.global.onboarding.OnboardingActivity;

public abstract class OnboardingActivitySubcomponentBuilder extends dagger.android.a_2.a_3<OnboardingActivity> {
}
