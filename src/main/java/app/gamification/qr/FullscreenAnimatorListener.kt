/*
 * Sets the fullscreen window flag on the QR dialog fragment's activity as soon as the animation
 * starts; the !! throws NullPointerException if the fragment has no activity at that moment.
 */
package app.gamification.qr

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment

internal class FullscreenAnimatorListener(val fragment: GamificationQrDialogFragment)
    : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        fragment.activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
