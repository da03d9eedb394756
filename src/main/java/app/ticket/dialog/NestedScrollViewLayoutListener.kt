/*
 * Waits for the given view's first layout with a nonzero height, then unregisters itself and shows
 * the view; the view must be a NestedScrollView, or the cast throws.
 */
package app.ticket.dialog

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import views.show

class NestedScrollViewLayoutListener(
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var alreadyRun = false

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // alreadyRun keeps the show from running twice if this listener is invoked again.
            if (!alreadyRun) {
                alreadyRun = true
                val nestedScrollView = view as NestedScrollView
                nestedScrollView.show()
            }
        }
    }
}
