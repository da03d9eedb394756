/*
 * Shows a full-screen popup of actions on a discussion entry: open the author's profile, report
 * it, optionally delete it, or cancel. The constructor starts a fade-in of the whole view together
 * with a slide-up of the options panel, and dismiss() plays the reverse pair, closing the window
 * only when that exit animation ends. Once the enter animation starts, touches outside the panel
 * also trigger this animated dismissal. Profile, delete and report taps go to the optional
 * listener and do not close the popup.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.popup

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show

class SessionDiscussionOptionPopup(
    private val activity: Activity,
    private val mode: Int,
    private val user: UserDomainModel,
    canDelete: Boolean,
    view: View
) : PopupWindow(
    view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true
), View.OnTouchListener {

    companion object

    /**
     * While null, taps on the profile, delete and report buttons do nothing.
     */
    var listener: OptionListener? = null

    /**
     * Its on-screen bounds decide in onTouch which touches count as outside taps.
     */
    private val optionsLayout: RelativeLayout = view.findViewById(R.id.session_discussion_options_layout)

    /**
     * Created on first use, which is the listener registration in init; the fade targets the whole
     * content view while only the panel slides, and both run at once.
     */
    private val enterAnimator: AnimatorSet by lazy {
        val animatorEnterSet = AnimatorSet()
        val animatorFadeIn = AnimatorInflater.loadAnimator(activity, R.animator.fade_in_animation) as AnimatorSet
        val animatorSlideUp = AnimatorInflater.loadAnimator(activity, R.animator.slide_up_animation) as AnimatorSet
        animatorSlideUp.setTarget(optionsLayout)
        animatorFadeIn.setTarget(view)
        animatorEnterSet.playTogether(animatorFadeIn, animatorSlideUp)
        animatorEnterSet
    }
    private val exitAnimator: AnimatorSet by lazy {
        val animatorExitSet = AnimatorSet()
        val animatorFadeOut = AnimatorInflater.loadAnimator(activity, R.animator.fade_out_animation) as AnimatorSet
        val animatorSlideDown = AnimatorInflater.loadAnimator(activity, R.animator.slide_down_animation) as AnimatorSet
        animatorSlideDown.setTarget(optionsLayout)
        animatorFadeOut.setTarget(view)
        animatorExitSet.playTogether(animatorFadeOut, animatorSlideDown)
        animatorExitSet
    }

    init {
        val userProfileButton = view.findViewById<TextView>(R.id.session_discussion_options_user_profile_button)
        val deleteOptionButton = view.findViewById<TextView>(R.id.session_discussion_options_delete_button)
        val deleteOptionButtonSeparator = view.findViewById<View>(R.id.session_discussion_options_delete_button_separator)
        val complainOptionButton = view.findViewById<TextView>(R.id.session_discussion_options_complain_button)
        val cancelButton = view.findViewById<MaterialButton>(R.id.session_discussion_options_cancel_button)

        // Outside-tap dismissal is only active from the moment the enter animation begins.
        enterAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                setTouchInterceptor(this@SessionDiscussionOptionPopup)
            }
        })

        // the real dismissal happens once the exit animation has finished
        exitAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@SessionDiscussionOptionPopup.dismiss()
            }
        })

        cancelButton.setOnClickListener {
            dismiss()
        }

        // Without delete permission the button and its separator are hidden and no click listener
        // is attached.
        if (canDelete) {
            deleteOptionButtonSeparator.show()
            deleteOptionButton.show()
            deleteOptionButton.setOnClickListener { listener?.onDeleteSelected(mode) }
        } else {
            deleteOptionButton.hide()
            deleteOptionButtonSeparator.hide()
        }

        // The id is passed as text, e.g. an id of 42 becomes "42"; mode reaches the delete and
        // report callbacks unchanged.
        userProfileButton.setOnClickListener { listener?.onAvatarClicked(user.id.toString()) }
        complainOptionButton.setOnClickListener { listener?.onComplainSelected(mode) }

        // First and last name are joined by one space into the resource's placeholder, e.g. "Ann"
        // and "Lee" give "Ann Lee".
        val openProfileText = contentView.context.resources.getString(
            R.string.bralavo_open_user_profile,
            "${user.firstName} ${user.lastName}"
        )
        userProfileButton.text = openProfileText
        // Started after the listeners are attached, so the start callback that installs the touch
        // interceptor fires.
        enterAnimator.start()
    }

    /**
     * A second call while the exit animation runs does not restart it; pausing the enter animation
     * stops it moving the same views. The window itself is removed by the exit listener.
     */
    override fun dismiss() {
        if (!exitAnimator.isRunning) {
            exitAnimator.start()
        }
        enterAnimator.pause()
    }

    /**
     * Compares the touch's raw screen coordinates with the panel's global visible bounds, for any
     * touch action.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        optionsLayout.getGlobalVisibleRect(rect)
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            dismiss()
        }
        // Returning false leaves the event to normal handling, so taps inside the panel still
        // reach its buttons.
        return false
    }

    interface OptionListener {
        fun onDeleteSelected(mode: Int)
        fun onAvatarClicked(userId: String)
        fun onComplainSelected(mode: Int)
    }
}
