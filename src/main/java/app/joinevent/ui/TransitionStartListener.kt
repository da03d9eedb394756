/*
 * Used by PostponedImageLoader after a failed load. On each layout pass it checks the view's
 * measured height, and at the first nonzero one it removes itself and starts the postponed enter
 * transition, at most once per instance.
 */
package app.joinevent.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.quaderel.app.ui.global.joinevent.JoinEventActivity

class TransitionStartListener(
    val view: View,
    val activity: JoinEventActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var transitioned = false

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!this.transitioned) {
                this.transitioned = true
                (view as ImageView)
                activity.startPostponedEnterTransition()
            }
        }
    }
}
