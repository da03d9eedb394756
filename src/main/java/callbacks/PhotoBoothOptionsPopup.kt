package callbacks

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells whether the soft keyboard covers part of the root view: on each layout pass the visible
 * part of the window is measured, and a change of state (more than a quarter of the root hidden, or
 * not) is handed to the listener.
 */
class PhotoBoothOptionsPopup(
    private val rootView: View,
    private val onKeyboardVisibilityChanged: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown: Boolean? = null

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height
        val shown = height > 0 && height - visible.bottom > height / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            onKeyboardVisibilityChanged(shown)
        }
    }
}
