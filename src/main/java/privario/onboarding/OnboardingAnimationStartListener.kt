/*
 * Puts the host activity's window into fullscreen as the popup's onboarding animation starts. Flag
 * and mask are the same value, so only FLAG_FULLSCREEN changes, and OnboardingAnimationEndListener
 * clears it again.
 */
package privario.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup

class OnboardingAnimationStartListener(
    private val fragment: PrivaRioPopup
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        fragment.activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
