/*
 * At the start of an animation, switches the hosting activity's window to fullscreen by setting
 * FLAG_FULLSCREEN.
 */
package ui.gamification.friend

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment

class GamificationFriendFullscreenListener(
    private val fragment: GamificationFriendDialogFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Precondition: the fragment must be attached when the animation starts, or activity!!
        // throws. Passing the flag as both value and mask changes only that bit.
        fragment.activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

}
