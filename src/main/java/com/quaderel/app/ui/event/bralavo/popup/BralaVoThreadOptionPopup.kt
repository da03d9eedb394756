/*
 * Presents a full-screen option sheet for a thread, with the same flow as the comment sheet:
 * construction wires every button, handles owner-only buttons, sets the profile label and starts
 * the enter animation. Cancel and delete go to PopupOptionClickListener, and profile and edit go
 * to PopupActionClickListener, each built with this popup and index 0 or 1. Complain and copy link
 * call the listener with mode directly. dismiss() only starts the exit animation, and the window
 * closes once onAnimationFinished() runs.
 */
package com.quaderel.app.ui.event.bralavo.popup

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

import views.hide

import solmetix.BralaVoSecondPopupHideListener
import solmetix.BralaVoSecondPopupShowListener
import solmetix.PopupActionClickListener
import solmetix.PopupOptionClickListener

class BralaVoThreadOptionPopup(
    @JvmField val activity: Activity,
    @JvmField val mode: Int,
    @JvmField val _user: UserDomainModel,
    isOwner: Boolean,
    view: View,
) : PopupWindow(view, -1, -1, true), View.OnTouchListener {

    /**
     * Optional. When it is null, complain and copy-link taps make no callback but still start the
     * exit animation.
     */
    var listener: ThreadOptionListener? = null
    private val optionsLayout = view.findViewById<RelativeLayout>(R.id.thread_options_layout)

    /**
     * Built lazily on the addListener call in init, after optionsLayout is set. The fade targets
     * the whole content view and the slide targets the options layout.
     */
    private val _enterAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            val fadeIn =
                AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.fade_in_animation
                ) as AnimatorSet
            val slideIn =
                AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.slide_up_animation
                ) as AnimatorSet
            slideIn.setTarget(optionsLayout)
            fadeIn.setTarget(view)
            playTogether(fadeIn, slideIn)
        }
    }

    private val _exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            val fadeOut =
                AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.fade_out_animation
                ) as AnimatorSet
            val slideDown =
                AnimatorInflater.loadAnimator(
                    activity,
                    R.animator.slide_down_animation
                ) as AnimatorSet
            slideDown.setTarget(optionsLayout)
            fadeOut.setTarget(view)
            playTogether(fadeOut, slideDown)
        }
    }

    init {
        val _ownerButtonsContainer =
            view.findViewById<LinearLayout>(R.id.thread_options_owner_buttons_container)
        val deleteButton =
            view.findViewById<TextView>(R.id.thread_options_delete_button)
        val editButton =
            view.findViewById<TextView>(R.id.thread_options_edit_button)
        val userProfileButton =
            view.findViewById<TextView>(R.id.thread_options_user_profile_button)
        val copyLinkButton =
            view.findViewById<TextView>(R.id.thread_options_copy_link_button)
        val complainButton =
            view.findViewById<TextView>(R.id.thread_options_complain_button)
        val cancelButton =
            view.findViewById<MaterialButton>(R.id.thread_options_cancel_button)

        _enterAnimation.addListener(BralaVoSecondPopupShowListener(this))
        _exitAnimation.addListener(BralaVoSecondPopupHideListener(this))

        cancelButton.setOnClickListener(PopupOptionClickListener(this, 0))

        userProfileButton.setOnClickListener(PopupActionClickListener(this, 0))

        // The callback comes first and the animated dismiss second, so the listener is told before
        // the exit begins.
        complainButton.setOnClickListener {
            listener?.onComplainThread(mode)
            dismiss()
        }

        copyLinkButton.setOnClickListener {
            listener?.onOpenUserProfile(mode)
            dismiss()
        }

        deleteButton.setOnClickListener(PopupOptionClickListener(this, 1))

        editButton.setOnClickListener(PopupActionClickListener(this, 1))

        if (!isOwner)
            _ownerButtonsContainer.hide()

        // Here the resource text itself is the format string, and its placeholder takes the first
        // and last name joined by a space. Extra arguments are ignored by String.format if the
        // text has no placeholder.
        userProfileButton.text = String.format(
            contentView.context.resources.getString(R.string.bralavo_open_user_profile),
            "${_user.firstName} ${_user.lastName}"
        )

        _enterAnimation.start()
    }

    // Starts the exit animation instead of dismissing at once.
    override fun dismiss() {
        // A repeated dismiss during the exit does not restart it, and an enter animation still
        // running is paused so the two sets do not play at once.
        if (!_exitAnimation.isRunning)
            _exitAnimation.start()
        _enterAnimation.pause()
    }

    /** Called when the exit animation has ended: the popup closes for real. */
    fun onAnimationFinished() {
        // Reaches PopupWindow's own dismiss, bypassing the animated override above.
        super.dismiss()
    }

    // Dismisses when the touch lands outside the options layout.
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Raw screen coordinates of the touch are checked against the sheet's global visible
        // rectangle. The event is never consumed.
        val rect = Rect()
        optionsLayout.getGlobalVisibleRect(rect)
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt()))
            dismiss()
        return false
    }

    interface ThreadOptionListener {
        fun onEditThread(threadId: Int)
        fun onDeleteThread(threadId: Int)
        fun onComplainThread(threadId: Int)
        fun onOpenUserProfile(userId: Int)
        fun onEditComment(text: String)
    }

    companion object {
        fun create(activity: Activity, mode: Int, user: UserDomainModel, isOwner: Boolean, view: View): BralaVoThreadOptionPopup {
            return BralaVoThreadOptionPopup(activity, mode, user, isOwner, view)
        }
    }
}
