/*
 * Waits for the first global layout in which the view has a nonzero width and height, then
 * detaches itself and requests focus on that view a single time.
 */
package app.schedule2

import android.view.View
import android.view.ViewTreeObserver
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * The view must be a MaterialEditText, or the cast in onGlobalLayout throws ClassCastException.
 */
internal class FocusOnLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

    private var focusRequested = false // Ensure focus is only requested once

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this) // Only run once

            if (!focusRequested) {
                focusRequested = true
                (view as MaterialEditText).requestFocus()
            }
        }
    }

}
