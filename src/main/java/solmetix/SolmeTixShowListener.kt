/*
 * When the comment option popup's show animation starts, this listener sets the fullscreen flag on
 * the popup activity's window. SolmeTixHideListener clears the same flag after the hide animation
 * ends.
 */
package solmetix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup

class SolmeTixShowListener(private val popup: BralaVoCommentOptionPopup) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        popup.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
