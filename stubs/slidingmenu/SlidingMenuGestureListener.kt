// Stand-in for the side menu library's gesture handling: a tap on the content closes an open
// menu; a horizontal fling opens or closes an unlocked one.
package slidingmenu

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SlidingMenuGestureListener(private val layout: SlidingMenuLayout) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!layout.isMenuOpened) return false
        layout.f(true, 0f)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (layout.isMenuLocked || abs(velocityX) <= abs(velocityY)) return false
        layout.f(true, if (velocityX * layout.gravity.sign > 0) 1f else 0f)
        return true
    }
}
