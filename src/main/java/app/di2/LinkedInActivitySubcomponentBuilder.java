/*
 * Empty abstract subclass fixing LinkedInActivity as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.LinkedInActivity;

public abstract class LinkedInActivitySubcomponentBuilder extends dagger.android.a_2.a_3<LinkedInActivity> {
}
