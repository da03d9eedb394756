/*
 * Empty abstract subclass fixing JoinEventActivity as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.global.joinevent.JoinEventActivity;

public abstract class JoinEventActivitySubcomponentBuilder extends dagger.android.a_2.a_3<JoinEventActivity> {
}
