/*
 * Waits for the observed view's first layout pass with a nonzero size, then unregisters itself and
 * has the layout run its see-all transition on the empty-state placeholder.
 */
package eventlist

import android.view.View
import android.view.ViewTreeObserver
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout

internal class EmptyStatePlaceholderLayoutListener(
    private val view: View,
    private val layout: EventHorizontalListLayout,
    private val placeholder: EmptyStatePlaceholder
) : ViewTreeObserver.OnGlobalLayoutListener {

    // keeps the transition from running more than once
    private var laidOut = false

    override fun onGlobalLayout() {
        // If either size is still 0 on a pass, for example width 0 and height 200, the listener
        // does nothing and stays registered for the next pass.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!laidOut) {
                laidOut = true
                layout.animateSeeAllTransition(placeholder)
            }
        }
    }

}
