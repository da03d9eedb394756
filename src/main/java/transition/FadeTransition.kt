package transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * Fades the views that appear or disappear in a transition from one alpha to another, with the
 * given interpolator (the join screen's shared-element enter and return).
 */
class FadeTransition(
    private val fromAlpha: Float,
    private val toAlpha: Float,
    private val fadeInterpolator: TimeInterpolator
) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        fade(view)

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
        fade(view)

    private fun fade(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha).apply { interpolator = fadeInterpolator }
}
