package ui.gamification.friend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment

/**
 * Dismisses the dialog on animation end, so the exit animation plays out before removal.
 */
class GamificationFriendDismissListener(
    private val fragment: GamificationFriendDialogFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The dialog's own dismiss() starts this exit animation, so the end closes it directly.
        fragment.dismissAllowingStateLoss()
    }

}
