// Stand-in for the side menu library's builder: the settings the app fills in before it wraps the
// activity's content in a SlidingMenuLayout.
package slidingmenu

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import app.transformations.ViewTransformation
import com.mobeedev.library.gravity.SlideGravity
import menucontrol.MenuController
import menucontrol.MenuSlideController
import kotlin.math.roundToInt

class SlidingMenuBuilder(val activity: Activity) {

    var contentView: ViewGroup? = null
    var menuLayoutRes: Int = 0
    var transformations: MutableList<ViewTransformation> = ArrayList()
    var dragListeners: MutableList<MenuSlideController> = ArrayList()
    var dragStateListeners: MutableList<MenuController> = ArrayList()
    var maxDragDistance: Int = dpToPx(180)
    var gravity: SlideGravity = SlideGravity.LEFT
    var isMenuOpened: Boolean = false
    var isMenuLocked: Boolean = false
    var isContentClickableWhenMenuOpened: Boolean = true
    var savedState: Bundle? = null

    fun dpToPx(dp: Int): Int = (dp * activity.resources.displayMetrics.density).roundToInt()
}
