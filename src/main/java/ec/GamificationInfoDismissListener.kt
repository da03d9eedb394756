/*
 * Dismisses the gamification info dialog once the animator it listens to finishes.
 */
package ec

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment

class GamificationInfoDismissListener(private val fragment: GamificationInfoDialogFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.dismiss()
    }
}
