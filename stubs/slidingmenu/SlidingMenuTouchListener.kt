// Stand-in for the side menu library's touch listener: while the menu is open, touches go to the
// gesture detector instead of the content.
package slidingmenu

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SlidingMenuTouchListener(
    private val layout: SlidingMenuLayout,
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean =
        layout.isMenuOpened && gestureDetector.onTouchEvent(event)
}
