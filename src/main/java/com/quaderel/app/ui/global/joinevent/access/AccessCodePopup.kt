/*
 * Shows a full-screen, focusable popup for entering an access code. The content fades in while its
 * container slides up, and both play in reverse on dismissal. The constructor wires the buttons,
 * opens the keyboard and starts the enter animation, so the animation begins as soon as the popup
 * is built. Join hands the typed text to the host callbacks together with popupId, and the host
 * can then call clearInput to empty the field and reveal the error text. The overridden dismiss
 * only starts the exit animation, and the real PopupWindow dismissal runs from that animation's
 * end listener.
 */
package com.quaderel.app.ui.global.joinevent.access

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import views.hideKeyboard
import views.show
import views.showKeyboard

class AccessCodePopup(
    private val _activity: Activity,
    private val _hostCallbacks: HostCallbacks,
    private val popupId: Int,
    contentView: View
) : PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    /**
     * onResult gets the popupId given at construction as resultCode, along with the raw field
     * text.
     */
    public interface HostCallbacks {

        public fun onResult(resultCode: Int, text: String)

    }

    /**
     * Only this container slides; the fade animations target the whole contentView.
     */
    private val containerLayout: ConstraintLayout = contentView.findViewById(R.id.access_code_container_constraint_layout)

    internal val accessCodeEditText: MaterialEditText = contentView.findViewById(R.id.access_code_edit_text)
    internal val errorTextView : TextView = contentView.findViewById(R.id.access_code_error_text_view)

    /**
     * Plays a fade-in on contentView and a slide-up on the container together as one set. It is
     * lazy, so the animators are inflated on first use, which is the start call in init.
     */
    private val enterAnimation: AnimatorSet by lazy {

        ((AnimatorInflater.loadAnimator(_activity, R.animator.fade_in_animation) as AnimatorSet).apply {
            setTarget(contentView)
        } to (AnimatorInflater.loadAnimator(_activity, R.animator.slide_up_animation) as AnimatorSet).apply {
            setTarget(containerLayout)
        }).run {
            AnimatorSet().apply { playTogether(first, second) }
        }
    }

    /**
     * Mirrors the enter set with a fade-out and a slide-down. Because init adds a listener to it,
     * it is inflated during construction.
     */
    private val exitAnimation: AnimatorSet by lazy {

        ((AnimatorInflater.loadAnimator(_activity, R.animator.fade_out_animation) as AnimatorSet).apply {
            setTarget(contentView)
        } to (AnimatorInflater.loadAnimator(_activity, R.animator.slide_down_animation) as AnimatorSet).apply {
            setTarget(containerLayout)
        }).run {
            AnimatorSet().apply { playTogether(first, second) }
        }
    }

    init {

        val joinButton  : MaterialButton = contentView.findViewById(R.id.access_code_join_button)
        val closeButton : ImageView      = contentView.findViewById(R.id.access_code_exit_button)

        // Really dismiss the popup once the exit animation has finished
        exitAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The qualified super call reaches PopupWindow's own dismiss. Calling the
                // overridden dismiss here would only try to start the exit animation again.
                super@AccessCodePopup.dismiss()
            }
        })

        // Focus moves to the edit text before the keyboard is requested, so the keyboard has a
        // field to attach to.
        // The code is passed as typed, with no trimming and no empty check, together with popupId.
        joinButton.setOnClickListener { _hostCallbacks.onResult(popupId, accessCodeEditText.text.toString()) }

        // Open the keyboard
        accessCodeEditText.requestFocus()
        accessCodeEditText.showKeyboard()

        // Goes through the overridden dismiss, so closing animates rather than vanishing at once.
        closeButton.setOnClickListener { dismiss() }

        enterAnimation.start()

        // Resize the popup when the keyboard is shown
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    /**
     * Empties the field and shows the error text. Nothing in this class hides the error text
     * again.
     */
    fun clearInput() {
        accessCodeEditText.setText("")
        errorTextView.show()
    }

    public override fun dismiss() {

        // Init gave this field focus and opened the keyboard from it, so the keyboard is hidden
        // from the same field.
        accessCodeEditText.hideKeyboard()

        // If the exit animation isn't already running,
        // start it
        if (exitAnimation.isRunning.not())
            // Repeated dismiss calls during the exit, such as a second tap on close, do not
            // restart the set.
            exitAnimation.start()

        // Pause the enter animation
        enterAnimation.pause()

    }

    /**
     * Simply forwards to the constructor; the companion holds one shared instance of it.
     */
    public class AccessCodePopupFactory {

        public fun create(activity: Activity, hostCallbacks: HostCallbacks, popupId: Int, contentView: View): AccessCodePopup {
            return AccessCodePopup(activity, hostCallbacks, popupId, contentView)
        }

    }

    public companion object {

        public val factory: AccessCodePopupFactory = AccessCodePopupFactory()

    }

}
