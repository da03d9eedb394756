/*
 * Shows the end-of-survey popup, with no score text. initViews tints the star and the done button
 * with the event colors taken from the navigation arguments. Both the done button and a touch
 * outside the card lead to startExitAnimation. That method fades the window out once and, only
 * when the fade ends, pops back to quizFragment.
 */
package com.quaderel.app.ui.event.quiz.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment
import kotlinx.android.synthetic.main.popup_survey_success.*
import dormeno.SurveyCompletionDialogArgs

class SurveyCompletionDialog : AnimatedDialogFragment() {

    /**
     * Only the event colors are read from these arguments.
     */
    private val args: SurveyCompletionDialogArgs by navArgs()

    override fun getViewTag(): ViewTag {
        return ViewTag.SurveyQuizCompletionPopupViewTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_survey_success, container, false)
    }

    override fun initViews() {
        // colors
        val primary = Color.parseColor(args.eventColors.primaryColor)
        // Either string failing to parse as a color makes Color.parseColor throw
        // IllegalArgumentException during view setup.
        val text = Color.parseColor(args.eventColors.textColor)

        popup_survey_success_star_image_view.backgroundTintList = ColorStateList.valueOf(primary)
        popup_survey_success_done_button.run {
            backgroundTintList = ColorStateList.valueOf(primary)
            setTextColor(text)
        }
        popup_survey_success_done_button.setOnClickListener {
            startExitAnimation()
        }
    }

    /**
     * Card bounds and rawX/rawY are both in screen coordinates. An outside touch is consumed and
     * triggers the fade. An inside touch returns false so the card still gets it.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        val outRect = Rect()
        popup_survey_success_card_view.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            startExitAnimation()
            return true
        }

        return false
    }

    override fun startExitAnimation() {
        // The first call sets the flag and continues. Any later call sees true and returns, so
        // repeated taps start neither a second fade nor a second pop.
        if (exitStarted.getAndSet(true)) return

        // Fading the decor view from 1 to 0 hides the entire dialog window.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            dialog!!.window!!.decorView,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        )

        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                // Popping only after the 500 ms fade lets the animation finish before the dialog
                // leaves.
                override fun onAnimationEnd(animator: Animator) {
                    navigateToQuizFragment()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            }
        )
        animator.duration = 500
        animator.start()
    }

    private fun navigateToQuizFragment() {
        // Keeps quizFragment (inclusive false) and removes everything above it. No matching entry
        // means nothing is popped.
        findNavController().popBackStack(R.id.quizFragment, false)
    }
}
