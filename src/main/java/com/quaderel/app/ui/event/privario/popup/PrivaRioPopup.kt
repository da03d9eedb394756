/*
 * Shows a full-screen, focusable options popup for one PrivaRio item, with delete and report
 * choices that depend on ownership and reported state. Enter and exit animations are built lazily,
 * each fading the whole view and sliding the options container. The enter animation starts during
 * construction. dismiss starts the exit animation, and onAnimationFinished performs the real
 * window dismissal. Delete and report clicks pass the item id to HostCallbacks before dismissing.
 */
package com.quaderel.app.ui.event.privario.popup

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.quaderel.numeractive.R
import privario.PrivaRioDomainModel
import views.hide
import views.show
import privario.onboarding.OnboardingAnimationEndListener
import privario.onboarding.OnboardingAnimationStartListener

class PrivaRioPopup(
    val activity: Activity,
    val privaRio: PrivaRioDomainModel,
    isOwner: Boolean,
    val _hostCallbacks: HostCallbacks,
    view: View
) :
    PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true),
    View.OnTouchListener {

    /**
     * Receives the item id when the user picks delete or report; the popup only forwards the
     * choice.
     */
    interface HostCallbacks {
        fun onDeleteConfirmed(photoId: Int)
        fun onReportConfirmed(photoId: Int)
    }

    /**
     * Both animation sets are lazy, so they are built on first use in init, after container has
     * been assigned.
     */
    val _enterAnimation: AnimatorSet by lazy {
        val animatorSet = AnimatorSet()
        val fadeInAnimation = AnimatorInflater.loadAnimator(
            activity,
            R.animator.fade_in_animation
        ) as AnimatorSet
        val slideUpAnimation = AnimatorInflater.loadAnimator(
            activity,
            R.animator.slide_up_animation
        ) as AnimatorSet
        slideUpAnimation.setTarget(container)
        fadeInAnimation.setTarget(view)

        animatorSet.playTogether(fadeInAnimation, slideUpAnimation)
        animatorSet
    }

    val _exitAnimation: AnimatorSet by lazy {
        val animatorSet = AnimatorSet()
        val fadeOutAnimation = AnimatorInflater.loadAnimator(
            activity,
            R.animator.fade_out_animation
        ) as AnimatorSet
        val slideDownAnimation = AnimatorInflater.loadAnimator(
            activity,
            R.animator.slide_down_animation
        ) as AnimatorSet

        slideDownAnimation.setTarget(container)
        fadeOutAnimation.setTarget(view)

        animatorSet.playTogether(fadeOutAnimation, slideDownAnimation)
        animatorSet
    }

    /**
     * Declared before init, so it is already set when init first touches the lazy animations that
     * target it.
     */
    val container: RelativeLayout = view.findViewById(R.id.photo_booth_options_container_relative_layout)

    init {

        val _deleteButton = view.findViewById<TextView>(R.id.photo_booth_options_delete_button)
        val _deleteButtonSeparator = view.findViewById<View>(R.id.photo_booth_options_delete_separator_view)
        val _reportButton = view.findViewById<TextView>(R.id.photo_booth_options_report_button)
        val _reportButtonSeparator = view.findViewById<View>(R.id.photo_booth_report_separator_view)
        val cancelButton = view.findViewById<MaterialButton>(R.id.photo_booth_options_cancel_button)

        // The listeners are attached before the enter animation is started at the end of init, so
        // its start event is not missed.
        _enterAnimation.addListener(OnboardingAnimationStartListener(this))
        _exitAnimation.addListener(OnboardingAnimationEndListener(this))

        // An owner sees only delete, a non-owner sees report unless the item is already reported,
        // and a reported item viewed by a non-owner shows neither.
        if (!isOwner && !privaRio.isReported) {
            _reportButton.show()
            _reportButtonSeparator.show()
        } else {
            _reportButton.hide()
            _reportButtonSeparator.hide()
        }
        if (isOwner) {
            _deleteButton.show()
            _deleteButtonSeparator.show()
        } else {
            _deleteButton.hide()
            _deleteButtonSeparator.hide()
        }
        _deleteButton.setOnClickListener {
            // The callback runs first, then the popup animates out rather than closing at once.
            _hostCallbacks.onDeleteConfirmed(privaRio.id)
            dismiss()
        }
        _reportButton.setOnClickListener {
            _hostCallbacks.onReportConfirmed(privaRio.id)
            dismiss()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
        _enterAnimation.start()
    }

    // Plays the exit animation instead of closing right away.
    override fun dismiss() {
        // The running check keeps repeated taps from restarting the exit animation partway
        // through.
        if (!_exitAnimation.isRunning) {
            _exitAnimation.start()
        }
        // Pausing the enter animation stops a dismiss during the entrance from fighting the
        // slide-down.
        _enterAnimation.pause()
    }

    /** Called when the exit animation has ended: the popup closes for real. */
    fun onAnimationFinished() {
        super.dismiss()
    }

    /**
     * Always returns false, so touches keep propagating even when a touch outside the container
     * has started the dismissal.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        Rect().apply {
            container.getGlobalVisibleRect(this)
            if (!contains(event.rawX.toInt(), event.rawY.toInt())) {
                dismiss()
            }
        }
        return false
    }

    companion object PrivaRioPopupListener {

        /**
         * Only forwards its arguments to the constructor, so creating the popup starts the enter
         * animation.
         */
        fun create(
            activity: Activity,
            privaRio: PrivaRioDomainModel,
            isOwner: Boolean,
            hostCallbacks: HostCallbacks,
            view: View
        ): PrivaRioPopup {
            return PrivaRioPopup(activity, privaRio, isOwner, hostCallbacks, view)
        }
    }

}
