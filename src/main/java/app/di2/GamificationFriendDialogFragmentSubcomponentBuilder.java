/*
 * Empty abstract subclass fixing GamificationFriendDialogFragment as the type argument of its
 * dagger.android superclass.
 */
package app.di2;

import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;

public abstract class GamificationFriendDialogFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<GamificationFriendDialogFragment> {
}
