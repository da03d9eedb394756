/*
 * Shows a gamification QR popup as a dialog that is stretched to the full window, with content
 * that fades in and slides up on start and fades out and slides down before closing. The animator
 * sets are built lazily from the inflated layout's views and are first accessed in onViewCreated,
 * where listeners built with this fragment are attached. The cancel button and the back key both
 * call M1, which starts the exit set instead of dismissing at once, and touches outside the dialog
 * are ignored. On dismissal the host activity's window loses its fullscreen flag.
 */
package com.quaderel.app.ui.event.gamification.qr

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.quaderel.numeractive.R
import app.gamification.qr.DismissAnimatorListener
import app.gamification.qr.FullscreenAnimatorListener
import app.gamification.qr.GamificationQrDialogFragmentArgs
import kotlinx.android.synthetic.main.popup_gamification_qr.*

class GamificationQrDialogFragment : DialogFragment() {

    private val navArgs: GamificationQrDialogFragmentArgs by navArgs()

    // The root relative layout fades while the inner container slides, and both animators play
    // together. The set is built on first access, so that access has to come after inflation.
    private val enterAnimation: AnimatorSet by lazy {
        val set = AnimatorSet()
        val fadeAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.fade_in_animation
        ) as AnimatorSet
        val slideAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.slide_up_animation
        ) as AnimatorSet
        fadeAnimator.setTarget(qr_gamification_root_relative_layout)
        slideAnimator.setTarget(qr_gamification_container_constraint_layout)

        set.playTogether(fadeAnimator, slideAnimator)
        set
    }
    private val exitAnimation: AnimatorSet by lazy {
        val set = AnimatorSet()
        val fadeAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.fade_out_animation
        ) as AnimatorSet
        val slideAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.slide_down_animation
        ) as AnimatorSet
        fadeAnimator.setTarget(qr_gamification_root_relative_layout)
        slideAnimator.setTarget(qr_gamification_container_constraint_layout)
        set.playTogether(fadeAnimator, slideAnimator)
        set
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because DialogFragment calls onCreateDialog first. Its
        // window is made transparent and set to MATCH_PARENT on both axes with margins of 0f taken
        // from INITIAL_FLAG, so the layout spans the whole available area.
        dialog!!.also { dialog ->
            dialog.window!!.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.run {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    horizontalMargin = INITIAL_FLAG.toFloat()
                    verticalMargin = INITIAL_FLAG.toFloat()
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        return inflater.inflate(
            R.layout.popup_gamification_qr,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This clears the fullscreen flag on the host activity's window for every dismissal path.
        activity!!.window.clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        enterAnimation.start()
    }

    // Plays the exit animation instead of closing the dialog right away.
    fun M1() {
        // Starting the exit set only when it is not already running ignores repeated taps. The
        // enter set is paused so that it stops moving the same views.
        if (!exitAnimation.isRunning) exitAnimation.start()
        enterAnimation.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is the first access to both lazy sets, after inflation, so their view targets
        // resolve.
        enterAnimation.addListener(FullscreenAnimatorListener(this))
        exitAnimation.addListener(DismissAnimatorListener(this))

        // Color.parseColor throws IllegalArgumentException on a malformed event color string.
        val primaryColor = Color.parseColor(
            navArgs.eventColors.mainColor
        )
        val quaternaryColor = Color.parseColor(
            navArgs.eventColors.mainTextColor
        )

        val gamificationPopupQrCloseButton = qr_gamification_cancel_button
        gamificationPopupQrCloseButton.setOnClickListener { M1() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(
                context!!,
                R.style.AppTheme
            ) {

            /**
             * Back runs the exit animation instead of cancelling the dialog immediately.
             */
            override fun onBackPressed() {
                return M1()
            }
        }
    }

    companion object {
        /**
         * This value becomes the 0f horizontal and vertical window margins set in onCreateView.
         */
        const val INITIAL_FLAG = 0
    }
}
