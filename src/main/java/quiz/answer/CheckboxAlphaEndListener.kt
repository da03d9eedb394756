/*
 * Animation listener that, when the reveal animation ends, leaves the check image fully opaque if
 * the box was checked and fully transparent if it was unchecked.
 */
package quiz.answer

import android.animation.Animator
import android.widget.ImageView

class CheckboxAlphaEndListener(
    private val view: ImageView,
    private val checked: Boolean,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        view.apply {
            alpha = if (!checked){
                0f
            } else 1f
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
