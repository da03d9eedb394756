/*
 * Empty abstract subclass fixing GamificationFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.GamificationFragment;

public abstract class GamificationFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<GamificationFragment> {
}
