/*
 * Shows a gamification info popup as a dialog whose content fades in and slides up when it starts,
 * and fades out and slides down before it closes. The animator sets are built lazily from the
 * inflated layout's views and are first touched in onViewCreated, where listeners built with this
 * fragment are attached to them. Both the OK button and the back key go through M1, which starts
 * the exit set instead of dismissing at once, and touches outside the dialog are ignored. On
 * dismissal the host activity's window loses its fullscreen flag.
 */
package com.quaderel.app.ui.event.gamification.info

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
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
import ec.GamificationInfoDialogFragmentArgs
import ec.GamificationInfoDismissListener
import ec.GamificationInfoFullscreenListener
import kotlinx.android.synthetic.main.popup_gamification_info.*

class GamificationInfoDialogFragment : DialogFragment() {

    private val navArgs: GamificationInfoDialogFragmentArgs by navArgs()

    // The root frame layout fades while the inner container slides, and both animators run
    // together. The set is built on first access, so that access must come after onCreateView has
    // inflated the layout for the view lookups to find their targets.
    private val enterAnimation: AnimatorSet by lazy {
        val set = AnimatorSet()
        val fadeAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.fade_in_animation
        ) as AnimatorSet
        val slideAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.slide_up_animation
        ) as AnimatorSet
        fadeAnimator.setTarget(info_gamification_root_frame_layout)
        slideAnimator.setTarget(info_gamification_container_constraint_layout)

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
        fadeAnimator.setTarget(info_gamification_root_frame_layout)
        slideAnimator.setTarget(info_gamification_container_constraint_layout)
        set.playTogether(fadeAnimator, slideAnimator)
        set
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment creates the dialog through onCreateDialog before it asks for the view, so
        // the dialog exists here. Outside touches are disabled so that closing always goes through
        // M1.
        dialog!!.also { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        return inflater.inflate(
            R.layout.popup_gamification_info,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal path and returns the host activity's window to
        // non-fullscreen before the base class finishes the dismissal.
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
        // A second tap or back press while the exit set is running does not restart it. Pausing
        // the enter set keeps both sets from driving the same two views at once.
        if (exitAnimation.isRunning.not()) exitAnimation.start()
        enterAnimation.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is the first access to both lazy sets, and it happens after inflation, which is
        // what makes their view targets resolvable.
        enterAnimation.addListener(GamificationInfoFullscreenListener(this))
        exitAnimation.addListener(GamificationInfoDismissListener(this))

        // Color.parseColor throws IllegalArgumentException when either event color string is not a
        // parsable color, so bad navigation arguments fail here.
        val primaryColor = Color.parseColor(navArgs.eventColors.mainColor)
        val quaternaryColor = Color.parseColor(navArgs.eventColors.mainTextColor)

        val gamificationPopupQrCloseButton = info_gamification_ok_button
        gamificationPopupQrCloseButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
        gamificationPopupQrCloseButton.setTextColor(quaternaryColor)
        info_gamification_ok_button
            .setOnClickListener { M1() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(
            context!!,
            R.style.AppTheme
        ) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // The transparent window background leaves only the layout's own views drawn over
                // the activity.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            /**
             * Back runs the exit animation instead of the default cancel.
             */
            override fun onBackPressed() {
                return M1()
            }
        }
    }
    companion object {
        const val INITIAL_FLAG = 0
    }
}
