/*
 * Empty abstract subclass fixing GamificationTimerFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment;

public abstract class GamificationTimerFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<GamificationTimerFragment> {
}
