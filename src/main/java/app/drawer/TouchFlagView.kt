/*
 * A blank view that accepts or lets through touches depending on a sliding-menu setting.
 */
package app.drawer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import slidingmenu.SlidingMenuLayout

class TouchFlagView(var touchConfig: SlidingMenuLayout, context: Context) : View(context) {

    /**
     * The flag is read on every event, so a change to it takes effect on the next touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = touchConfig.consumeTouches
}
