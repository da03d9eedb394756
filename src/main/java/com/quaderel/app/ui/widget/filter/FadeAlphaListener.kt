/*
 * Animator listener that, once an animation ends, leaves the image fully transparent after an
 * unchecking run and fully opaque otherwise; its other callbacks do nothing.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.Animator
import android.widget.ImageView

class FadeAlphaListener(
    private val view: ImageView,
    private val unchecking: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        view.alpha = if (unchecking) 0f else 1f
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
