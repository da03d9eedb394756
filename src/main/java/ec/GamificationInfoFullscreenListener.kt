/*
 * Makes the gamification info dialog's window fullscreen as soon as the animator it listens to
 * starts.
 */
package ec

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment

class GamificationInfoFullscreenListener(private val fragment: GamificationInfoDialogFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Both !! throw if the dialog has not been created yet or has no window when the animation
        // starts.
        fragment.dialog!!.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
