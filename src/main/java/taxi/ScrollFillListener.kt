package taxi

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import views.show

/**
 * Shows the scroll view once, on the first layout pass where the scroll view has a nonzero
 * height. The listener removes itself on that pass.
 */
class ScrollFillListener(
    val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    var initialized: Boolean = false

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!initialized) {
                initialized = true
                val view = this.view as NestedScrollView
                view.show()
            }
        }
    }
}
