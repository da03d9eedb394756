/*
 * Pairs with OnboardingAnimationStartListener: when the animation ends, it clears the fullscreen
 * flag on the activity window and then notifies the popup through onAnimationFinished.
 */
package privario.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup

class OnboardingAnimationEndListener(
    private val fragment: PrivaRioPopup
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        fragment.activity.window.clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        fragment.onAnimationFinished()
    }
}
