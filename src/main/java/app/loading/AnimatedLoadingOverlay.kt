/*
 * Fades a shared progress overlay under the activity's root view in and out, and swaps the touch
 * listener on the sliding menu if one exists. Both constructors find the same layout_progress_bar
 * view, give it a semitransparent background and look up the sliding menu. The fragment form goes
 * through the fragment's activity and context, so the fragment must be attached. show makes the
 * view visible as its fade to full alpha starts, while hide waits for the fade to zero to end
 * before hiding it.
 */
package app.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.clicks.TouchConsumer
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.numeractive.R
import menu.SlidingMenuLayout
import views.hideView
import views.showView

internal class AnimatedLoadingOverlay : ProgressIndicator {

    private val overlay: FrameLayout
    private var slidingMenu: SlidingMenuLayout? = null

    constructor(fragment: Fragment) {
        // Force-unwrapping activity means a detached fragment throws here.
        val root = fragment.activity!!.findRootView()
        // The cast throws if the root has no layout_progress_bar or if that view is not a
        // FrameLayout.
        overlay = root.findViewById<View>(R.id.layout_progress_bar) as FrameLayout
        overlay.setBackgroundColor(
            ContextCompat.getColor(
                fragment.context!!,
                R.color.semitransparent,
            )
        )
        // This stays null for activities without a sliding menu, and the safe calls in show and
        // hide then skip it.
        slidingMenu = fragment.activity!!.findViewById(R.id.sliding_menu_root_layout)
    }

    constructor (activity: Activity) {
        val root = activity.findRootView()
        overlay = root.findViewById<View>(R.id.layout_progress_bar) as FrameLayout
        overlay.setBackgroundColor(ContextCompat.getColor(activity, R.color.semitransparent))
        slidingMenu = activity.findViewById(R.id.sliding_menu_root_layout)
    }

    /**
     * Only these three activity types are supported, so both constructors throw for any other.
     */
    fun Activity.findRootView(): View = when (this) {
        is MainActivity -> findViewById<View>(R.id.main_root_view)
        is AuthorizeActivity -> findViewById<View>(R.id.authorize_root_coordinator_layout)
        is QrReaderActivity -> findViewById<View>(R.id.qr_activity_root_view)
        else -> throw IllegalArgumentException("Unknown activity: $this")
    }

    override fun hide() {
        // animate() returns the view's single ViewPropertyAnimator, so setListener replaces the
        // listener left by an earlier show or hide.
        overlay.animate()
            .alpha(0f)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    overlay.hideView()
                }
            })
        // The listener is swapped at once rather than when the fade ends.
        slidingMenu?.setOnTouchListener(TouchConsumer.DISABLED)
    }

    override fun show() {
        overlay.animate()
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    overlay.showView()
                }
            })
        slidingMenu?.setOnTouchListener(TouchConsumer.CONSUMING)
    }
}
