/*
 * When the thread option popup's hide animation ends, this listener removes the fullscreen flag
 * from the popup activity's window and then reports the finished animation to the popup.
 */
package solmetix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup

class BralaVoSecondPopupHideListener(private val popup: BralaVoThreadOptionPopup) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        popup.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        popup.onAnimationFinished()
    }
}
