/*
 * Empty abstract subclass fixing MainActivity as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.main.MainActivity;

public abstract class MainActivitySubcomponentBuilder extends dagger.android.a_2.a_3<MainActivity> {
}
