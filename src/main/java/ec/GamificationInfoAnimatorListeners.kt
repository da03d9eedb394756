package ec

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.WindowManager
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment

/** Closes the info popup once its exit animation has played. */
class GamificationInfoDismissListener(val fragment: GamificationInfoDialogFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.dismiss()
    }
}

/** Hides the status bar of the host activity as the popup comes in. */
class GamificationInfoFullscreenListener(val fragment: GamificationInfoDialogFragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        fragment.requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
