/*
 * Sets the image's alpha when an animation ends, leaving the view fully opaque or fully
 * transparent.
 */
package app.animation

import android.animation.Animator
import android.widget.ImageView

class ImageAlphaEndListener(private val view: ImageView, private val visible: Boolean) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        // visible true gives alpha 1 and false gives alpha 0, so no in-between value is left.
        view.alpha = if (!visible) 0f else 1f
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
