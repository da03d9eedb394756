/*
 * Dismisses the given QR dialog fragment once the animation it listens to ends, including when
 * that animation is cancelled.
 */
package app.gamification.qr

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.event.gamification.qr.GamificationQrDialogFragment

internal class DismissAnimatorListener(val fragment: GamificationQrDialogFragment)
    : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.dismiss()
    }
}
