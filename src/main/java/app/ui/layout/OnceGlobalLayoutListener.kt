package app.ui.layout

import android.view.View
import android.view.ViewTreeObserver

// Detaches itself after the first layout pass, then runs the callback once.
class OnceGlobalLayoutListener(
    val view: View,
    val callback: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed before the callback runs, so a layout the callback itself triggers cannot call
        // it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.invoke()
    }
}
