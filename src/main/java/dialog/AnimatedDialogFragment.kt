/*
 * Base for full-screen dialogs: builds a transparent, title-less window, animates its decor view
 * in by scaling or fading, and fades it out on request. The dialog-building override routes key
 * events to DialogKeyListener, and the view override installs DialogTouchListener before calling
 * initViews, which subclasses supply along with getViewTag for analytics. exitStarted keeps
 * startExitAnimation to one run per instance, and viewCache holds looked-up views until i1 empties
 * it.
 */
package dialog

import analytics.logScreenView
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.k_2
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * enterAnimationType selects the entrance played in s1; both animation types default to
 * EXPAND_CENTER.
 */
abstract class AnimatedDialogFragment(
    private val enterAnimationType: DialogAnimationType = DialogAnimationType.EXPAND_CENTER,
    exitAnimationType: DialogAnimationType = DialogAnimationType.EXPAND_CENTER
) : k_2() {

    private val viewCache = mutableMapOf<Any, Any>()
    /**
     * Protected so subclasses can see whether the exit has begun; it is never reset, so an
     * instance fades out at most once.
     */
    protected val exitStarted = AtomicBoolean(false)

    override fun O1(savedInstanceState: Bundle?): Dialog {
        val container = FrameLayout(M0()!!).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val dialog = Dialog(M0()!!)
        // Must come before setContentView, since Android rejects window features requested after
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)

        // With the transparent background and match-parent layout, the window spans the screen and
        // shows only the container's content; onDismiss clears the fullscreen flag again.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        dialog.setOnKeyListener(DialogKeyListener(this))

        return dialog
    }

    override fun e1(context: Context) {
        eq.a_2.q(this)
        // Screen-time tracking and the screen-view log both use the subclass's getViewTag and run
        // before super.e1.
        ScreenOnTimeTimer(getViewTag(), null, null).attach(this)
        logScreenView(getViewTag())

        super.e1(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If K0() or its window is null, the flag is left as is and dismissal still proceeds.
        K0()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDismiss(dialog)
    }

    override fun s1() {
        super.s1()
        // EXPAND_CENTER scales and fades in together over 750 ms; FADE only fades, starting 300 ms
        // later so it ends at 1050 ms; any other type shows the window without animation.
        when (enterAnimationType) {
            DialogAnimationType.EXPAND_CENTER ->
                ObjectAnimator
                    .ofPropertyValuesHolder(A0!!.window!!.decorView,
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                    .apply {
                        duration = 750
                        start()
                    }

            DialogAnimationType.FADE ->
                ObjectAnimator
                    .ofPropertyValuesHolder(A0!!.window!!.decorView,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                    .apply {
                        startDelay = 300
                        duration = 750
                        start()
                    }

            else -> {
            }
        }
    }

    override fun u1(view: View) {
        view.setOnTouchListener(DialogTouchListener(this))
        initViews()
    }

    override fun i1() {
        super.i1()
        // Drops cached views after super.i1 so stale view references are not handed out later.
        clearCache()
    }

    open fun handleTouch(event: MotionEvent) = false
    abstract fun initViews()
    abstract fun getViewTag(): ViewTag

    open fun startExitAnimation() {
        // getAndSet returns the old value: the first call sees false and starts the 500 ms fade to
        // transparent, later calls see true and return at once.
        if (!exitStarted.getAndSet(true)) {
            ObjectAnimator
                .ofPropertyValuesHolder(A0!!.window!!.decorView,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // Android also calls onAnimationEnd after a cancel, so this runs whether
                        // the fade completes or is cancelled.
                        override fun onAnimationEnd(animation: Animator) {
                            u2.e_2.d(this@AnimatedDialogFragment).s()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                    duration = 500
                    start()
                }
        }
    }

    /** The view with this id in the dialog's view, looked up once and kept until the view goes. */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] as View? ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    open fun clearCache() {
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
