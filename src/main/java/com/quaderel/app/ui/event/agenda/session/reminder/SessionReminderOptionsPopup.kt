/*
 * Shows a full-screen modal popup where the user picks a session reminder of 5, 15 or 30 minutes
 * or none, tinted with the event's colors. Construction finds the buttons in the supplied content
 * view, ticks the one matching the current reminder and starts the enter animation, which slides
 * the dialog panel up while the backdrop fades in. Picks reach OnReminderSelectedListener. The
 * overridden dismiss only plays the exit animation, and closeDialog does the real window
 * dismissal.
 */
package com.quaderel.app.ui.event.agenda.session.reminder

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.session.TextWithTickButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import ui.reminder.animation.ReminderDialogClickListener
import ui.reminder.animation.ReminderExitFullscreenListener
import ui.reminder.animation.ReminderFullscreenListener

class SessionReminderOptionsPopup(
    val activity: Activity,
    @JvmField val listener: OnReminderSelectedListener,
    chosen_colors: EventColorsDomainModel,
    reminder: Long?,
    view: View
) : PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true), View.OnTouchListener {

    companion object {
        /**
         * Offsets are in milliseconds: 5 * 60 * 1000 = 300,000, and likewise 900,000 for 15
         * minutes and 1,800,000 for 30. An incoming reminder must equal one of these exactly for
         * its button to be ticked.
         */
        private const val REMINDER_5M = 5L * 60L * 1000L
        private const val REMINDER_15M = 15L * 60L * 1000L
        private const val REMINDER_30M = 30L * 60L * 1000L
    }

    /**
     * Inner dialog panel: the slide animations move it, and onTouch uses it as the hit area, while
     * the whole content view is the fading backdrop.
     */
    val popupLayout: RelativeLayout =
        contentView.findViewById(R.id.popup_session_reminder_layout)

    interface OnReminderSelectedListener {
        fun onReminderSelected(reminder: Long?)
    }

    // Animations
    private val enterAnimation: AnimatorSet by lazy {
        // Built on first access, which is the addListener call in init, so popupLayout is already
        // assigned when setTarget runs. Both inflated animators are cast to AnimatorSet, so those
        // animator resources need a set as their root.
        val set = AnimatorSet()
        val background =
            AnimatorInflater.loadAnimator(activity, R.animator.fade_in_animation) as AnimatorSet
        val foreground =
            AnimatorInflater.loadAnimator(activity, R.animator.slide_up_animation)
        val dialogAnimations = foreground as AnimatorSet
        dialogAnimations.setTarget(popupLayout)
        background.setTarget(view)

        set.playTogether(background, dialogAnimations)
        set
    }

    private val exitAnimation: AnimatorSet by lazy {
        val set = AnimatorSet()
        val background =
            AnimatorInflater.loadAnimator(activity, R.animator.fade_out_animation) as AnimatorSet
        val foreground =
            AnimatorInflater.loadAnimator(activity, R.animator.slide_down_animation)
        val dialogAnimations = foreground as AnimatorSet
        dialogAnimations.setTarget(popupLayout)
        background.setTarget(view)

        set.playTogether(background, dialogAnimations)
        set
    }

    init {
        val acceptButton: MaterialButton =
            contentView.findViewById(R.id.popup_session_reminder_accept_button)
        val button5m: TextWithTickButton =
            contentView.findViewById(R.id.popup_session_reminder_5_min_button)
        val button15m: TextWithTickButton =
            contentView.findViewById(R.id.popup_session_reminder_15_min_button)
        val button30m: TextWithTickButton =
            contentView.findViewById(R.id.popup_session_reminder_30_min_button)
        val noneButton: TextWithTickButton =
            contentView.findViewById(R.id.popup_session_reminder_none_button)

        // Listeners are added before enterAnimation.start at the end of init, so they get that
        // run's callbacks.
        enterAnimation.addListener(ReminderFullscreenListener(this))
        exitAnimation.addListener(ReminderExitFullscreenListener(this))

        // parseColor throws IllegalArgumentException for a string it cannot parse, so malformed
        // event colors make construction fail.
        val mainColor = Color.parseColor(chosen_colors.mainColor)
        val mainTextColor = Color.parseColor(chosen_colors.mainTextColor)

        // At most one button is ticked: null ticks the none button, 900,000 ticks the 15-minute
        // one, and any other value such as 600,000 leaves all four unticked.
        if (reminder == null) {
            noneButton.showImage()
        }
        else if (reminder == REMINDER_5M) {
            button5m.showImage()
        }
        else if (reminder == REMINDER_15M) {
            button15m.showImage()
        }
        else if (reminder == REMINDER_30M) {
            button30m.showImage()
        }

        acceptButton.backgroundTintList = ColorStateList.valueOf(mainColor)
        acceptButton.setTextColor(mainTextColor)
        acceptButton.setOnClickListener(ReminderDialogClickListener(this, 0))

        button5m.setText(button5m.context.getString(R.string.session_reminder_5_min))
        button5m.setEventColors(chosen_colors)
        // The timed buttons report their constant through choose, while the none button uses
        // ReminderDialogClickListener instead.
        button5m.setOnClickListener { choose(REMINDER_5M) }

        button15m.setText(button15m.context.getString(R.string.session_reminder_15_min))
        button15m.setEventColors(chosen_colors)
        button15m.setOnClickListener { choose(REMINDER_15M) }

        button30m.setText(button30m.context.getString(R.string.session_reminder_30_min))
        button30m.setEventColors(chosen_colors)
        button30m.setOnClickListener { choose(REMINDER_30M) }

        noneButton.setText(noneButton.context.getString(R.string.session_reminder_no_reminder))
        noneButton.setEventColors(chosen_colors)
        noneButton.setOnClickListener(ReminderDialogClickListener(this, 1))

        enterAnimation.start()
    }

    /** Hands the chosen offset to the listener while the popup still shows, then dismisses it. */
    private fun choose(reminder: Long) {
        listener.onReminderSelected(reminder)
        dismiss()
    }

    /** Closes the window, once the exit animation has ended (ReminderExitFullscreenListener). */
    fun closeDialog() = super.dismiss()

    /**
     * This does not close the window. It starts the exit animation unless that is already running,
     * so repeated calls don't restart it, and it pauses the enter animation in case that is still
     * playing.
     */
    override fun dismiss() {
        if (!exitAnimation.isRunning) exitAnimation.start()
        enterAnimation.pause()
    }

    /**
     * A touch whose raw screen coordinates fall outside the panel's visible global rectangle
     * starts the dismissal. Returning false leaves the event unconsumed.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val globalRect = Rect()
        popupLayout.getGlobalVisibleRect(globalRect)
        if (!globalRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            dismiss()
        }
        return false
    }
}
