/*
 * Waits through layout passes until the view has a nonzero measured height, then unregisters
 * itself and starts the activity's postponed enter transition. The transitioned flag stops a
 * repeated call from starting it twice.
 */
package app.joinevent.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.quaderel.app.ui.global.joinevent.JoinEventActivity

class PostponedTransitionListener(val view: View, val activity: JoinEventActivity) : ViewTreeObserver.OnGlobalLayoutListener {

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
