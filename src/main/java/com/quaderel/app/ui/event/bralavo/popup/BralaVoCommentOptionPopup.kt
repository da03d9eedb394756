/*
 * Presents a full-screen option sheet for one comment and routes each tap either to a listener
 * callback or to the solmetix click, show and hide listeners. Construction does the whole setup:
 * it finds the buttons, attaches the animation listeners, wires clicks, handles owner-only
 * buttons, fills the profile label and starts the enter animation. Closing happens in two stages:
 * dismiss() only starts the exit animation, and the window stays open until superDismiss() is
 * called.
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

import solmetix.SolmeTixHideListener
import solmetix.SolmeTixShowListener
import solmetix.PopupButtonClickListener

/**
 * Full-screen options popup for a feed wall comment. It animates in when built, and dismiss()
 * plays an exit animation. The mode value is the argument passed to every listener callback
 * but the profile's, which gets the comment's author's id.
 */
class BralaVoCommentOptionPopup(
    val activity: Activity,
    val mode: Int,
    private val _user: UserDomainModel,
    isOwner: Boolean,
    view: View
) : PopupWindow(view, -1, -1, true), View.OnTouchListener {

    /**
     * Set after construction. While it is null, the profile, complain and delete taps skip the
     * callback but still start the exit animation.
     */
    var listener: CommentOptionListener? = null
    /**
     * This is initialized before the init block runs, so the lazy animations below already have
     * their slide target when init first touches them.
     */
    private val optionsLayout = view.findViewById<RelativeLayout>(R.id.comment_options_layout)

    /**
     * Built on first access, which is the addListener call in init. The fade runs on the whole
     * content view, the slide moves only the options layout, and both play together.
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
            view.findViewById<LinearLayout>(R.id.comment_options_owner_buttons_container)
        val deleteButton =
            view.findViewById<TextView>(R.id.comment_options_delete_button)
        val editButton =
            view.findViewById<TextView>(R.id.comment_options_edit_button)
        val userProfileButton =
            view.findViewById<TextView>(R.id.comment_options_user_profile_button)
        val complainButton =
            view.findViewById<TextView>(R.id.comment_options_complain_button)
        val cancelButton =
            view.findViewById<MaterialButton>(R.id.comment_options_cancel_button)

        _enterAnimation.addListener(SolmeTixShowListener(this))
        _exitAnimation.addListener(SolmeTixHideListener(this))

        cancelButton.setOnClickListener(PopupButtonClickListener(this, 0))

        // _user.id is passed instead of mode, and Kotlin picks the onEditComment overload that
        // matches that id's type.
        userProfileButton.setOnClickListener {
            listener?.onEditComment(_user.id)
            dismiss()
        }

        complainButton.setOnClickListener {
            listener?.onComplainComment(mode)
            dismiss()
        }

        deleteButton.setOnClickListener {
            listener?.onDeleteComment(mode)
            dismiss()
        }

        editButton.setOnClickListener(PopupButtonClickListener(this, 1))

        if (!isOwner) {
            _ownerButtonsContainer.hide()
        }

        // getString fills the resource's placeholder with the first and last name joined by one
        // space, and the outer "%s" format hands that result back unchanged.
        userProfileButton.text = String.format(
            "%s",
            contentView.context.resources.getString(
                R.string.bralavo_open_user_profile,
                "${_user.firstName} ${_user.lastName}"
            )
        )

        _enterAnimation.start()
    }

    // Starts the exit animation instead of dismissing at once.
    override fun dismiss() {
        // The guard keeps a second tap or outside touch during the exit from restarting it.
        // Pausing the enter set stops it from still running if dismiss comes before it ends.
        if (!_exitAnimation.isRunning)
            _exitAnimation.start()
        _enterAnimation.pause()
    }

    // Dismisses when the touch lands outside the options layout.
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Compares the event's raw screen position with the options layout's global visible
        // rectangle, so a tap outside the sheet starts the exit. Returning false leaves the event
        // unconsumed.
        val rect = Rect()
        optionsLayout.getGlobalVisibleRect(rect)
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt()))
            dismiss()
        return false
    }

    interface CommentOptionListener {
        fun onEditComment(commentId: Int)
        fun onDeleteComment(commentId: Int)
        fun onComplainComment(commentId: Int)
        fun onEditComment(userId: String)
    }

    /** The window's own dismiss, once the exit animation has played. */
    fun superDismiss() = super.dismiss()

    companion object {
        @JvmStatic
        fun superDismiss(popup: BralaVoCommentOptionPopup) = popup.superDismiss()
    }
}
