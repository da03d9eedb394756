/*
 * Shows a moderation popup tinted with the event colors from the navigation arguments, and closes
 * it by fading the dialog window out before popping back to the session screen. initViews tints
 * the QR image and the done button. Both the done button and any touch outside the card go through
 * startExitAnimation, where the exitStarted flag lets the fade run only once however often it is
 * triggered.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.question

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.discussion.navigation.AddDiscussionQuestionModerationDialogArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment

class AddDiscussionQuestionModerationDialog : AnimatedDialogFragment() {

    private val navArgs: AddDiscussionQuestionModerationDialogArgs by navArgs()

    override fun getViewTag(): ViewTag =
        ViewTag.AgendaSessionDiscussionModerationPopupViewTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.popup_session_discussion_question_moderation,
        container,
        false
    )

    override fun initViews() {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
        // missing "#" prefix, so malformed event colors fail when the views are set up.
        val primaryColor = Color.parseColor(navArgs.eventColors.primaryColor)
        val secondaryColor = Color.parseColor(navArgs.eventColors.textColor)

        // MULTIPLY scales each image channel by the primary color, so white pixels take the
        // primary color and black pixels stay black.
        requireView()
            .findViewById<ImageView>(R.id.popup_question_moderation_qr_image_view)
            .setColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY)

        val doneButton = requireView()
            .findViewById<MaterialButton>(R.id.popup_question_moderation_done_button)
        doneButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
        doneButton.setTextColor(secondaryColor)
        doneButton.setOnClickListener { startExitAnimation() }
    }

    override fun startExitAnimation() {
        // getAndSet returns the previous value, so only the first caller sees false and starts the
        // fade; later taps or outside touches add no second animator and cause no second
        // back-stack pop.
        if (!exitStarted.getAndSet(true)) {
            val dialog: Dialog = this.dialog!!

            val view: View = dialog.window!!.decorView
            val alphaHolder =
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
            val animator: ObjectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // With inclusive false, every destination above sessionFragment is popped,
                    // including this dialog, and the session screen stays on top.
                    findNavController().popBackStack(R.id.sessionFragment, false)
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
            animator.duration = 500L
            animator.start()
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        // Despite its name, this holds the card's visible bounds in screen coordinates, not a
        // touch point.
        val screenTouchPoint = Rect()

        // Touches outside the card dismiss the popup
        requireView().findViewById<CardView>(R.id.popup_question_moderation_card_view)
            .getGlobalVisibleRect(screenTouchPoint)

        // rawX and rawY are screen coordinates, the same space getGlobalVisibleRect fills, so the
        // two can be compared directly.
        val touchedPopup = screenTouchPoint.contains(
            event.rawX.toInt(),
            event.rawY.toInt()
        )

        if (!touchedPopup) {
            startExitAnimation()
        }

        // Returns true, meaning consumed, only for outside touches, which also start the
        // dismissal.
        return !touchedPopup
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
