/*
 * Adapts an Android animator listener so only the animation-end event runs the supplied callback.
 */
package app.ui.mappers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        callback.invoke()
    }
}
