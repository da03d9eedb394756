/*
 * Calls prepareScrollView once on a NestedScrollView as soon as it reports a non-zero measured
 * height, after first removing itself from the tree observer. laidOut stops a pass that is already
 * in flight from repeating the call.
 */
package app.booking.onboarding

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import views.prepareScrollView

class ScrollViewLayoutListener(
    val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    var laidOut = false

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!laidOut) {
                laidOut = true
                prepareScrollView(view as NestedScrollView)
            }
        }
    }
}
