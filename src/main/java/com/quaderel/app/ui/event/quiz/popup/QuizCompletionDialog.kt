/*
 * Shows the end-of-quiz popup. It tints the star and the done button with the event's colors and
 * fills the score lines from the navigation arguments. Both the done button and a touch outside
 * the card call startExitAnimation. That method fades the whole window out once, and only when the
 * fade ends does it pop back to quizFragment.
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
import kotlinx.android.synthetic.main.popup_quiz_success.*
import dormeno.QuizCompletionDialogArgs

class QuizCompletionDialog : AnimatedDialogFragment() {

    /**
     * Navigation arguments that supply the event colors and the quiz result read in initViews.
     */
    private val args: QuizCompletionDialogArgs by navArgs()

    override fun getViewTag(): ViewTag {
        return ViewTag.SurveyQuizCompletionPopupViewTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.popup_quiz_success, container, false)
    }

    override fun initViews() {
        // colors
        val primary = Color.parseColor(args.eventColors.primaryColor)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read as a color,
        // so a malformed event color fails here while the views are set up.
        val text = Color.parseColor(args.eventColors.textColor)

        popup_quiz_success_star_image_view.backgroundTintList = ColorStateList.valueOf(primary)
        popup_quiz_success_done_button.run {
            backgroundTintList = ColorStateList.valueOf(primary)
            setTextColor(text)
        }

        // The format string gets the correct-answer count first and the total second, so with 3
        // and 5 the 3 fills the first placeholder and the 5 the second.
        popup_quiz_success_correct_answers_text_view.text = String.format(
            getString(R.string.quiz_success_popup_score),
            args.quizResult.correctAnswers,
            args.quizResult.totalCorrectAnswers
        )
        popup_quiz_success_score_text_view.text = args.quizResult.score.toString()
        popup_quiz_success_done_button.setOnClickListener {
            startExitAnimation()
        }
    }

    /**
     * getGlobalVisibleRect gives the card's visible bounds in screen coordinates, which matches
     * rawX/rawY, also screen-relative. A touch outside the card is consumed (true) and starts the
     * fade. Touches inside return false.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        val outRect = Rect()
        popup_quiz_success_card_view.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            startExitAnimation()
            return true
        }

        return false
    }

    override fun startExitAnimation() {
        // The flag's previous value is returned while it is set to true. A second tap or outside
        // touch during the fade therefore stops here, and the navigation is triggered once.
        if (exitStarted.getAndSet(true)) return

        // Animates the window's decor view from alpha 1 to 0, so the whole dialog window fades,
        // not just the card.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            dialog!!.window!!.decorView,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        )

        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                // Navigation waits for the fade to finish, so the popup is not torn down
                // mid-animation.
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
        // With inclusive false, entries above quizFragment are popped and quizFragment itself
        // stays, becoming the current screen. If it is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.quizFragment, false)
    }
}
