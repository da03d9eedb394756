/*
 * Animation listener that makes the check image fully opaque as a reveal animation starts, but
 * only when checking; in the unchecked case it leaves alpha unchanged.
 */
package quiz.answer

import android.animation.Animator
import android.widget.ImageView

class CheckboxAlphaStartListener(
    private val checked: Boolean,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        if (checked) {
            view.alpha = 1f
        }
    }
}
