/*
 * Animator listener that makes the image fully opaque when a checking (not unchecking) animation
 * starts, so the growing reveal is visible; its other callbacks do nothing.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.Animator
import android.widget.ImageView

class ShowOnStartListener(
    private val unchecking: Boolean,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {
        if (!unchecking) {
            view.alpha = 1f
        }
    }
}
