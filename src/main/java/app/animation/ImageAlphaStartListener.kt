/*
 * Sets the image's alpha to 1 when an animation starts, but only if showOnStart is true; every
 * other callback does nothing.
 */
package app.animation

import android.animation.Animator
import android.widget.ImageView

/**
 * The constructor takes the flag first and the view second, the reverse of ImageAlphaEndListener.
 */
class ImageAlphaStartListener(private val showOnStart: Boolean, private val view: ImageView) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        if (showOnStart)
            view.alpha = 1f
    }
}
