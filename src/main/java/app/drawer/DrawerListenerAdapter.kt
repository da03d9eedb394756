package app.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import menucontrol.MenuController
import menucontrol.MenuSlideController

class DrawerListenerAdapter(val drawerListener: DrawerLayout.DrawerListener, val view: View) : MenuController, MenuSlideController {

    /**
     * Tells the drawer listener the menu opened or closed, then that it is idle.
     */
    override fun setOpen(open: Boolean) {
        if (open) drawerListener.onDrawerOpened(view) else drawerListener.onDrawerClosed(view)
        drawerListener.onDrawerStateChanged(DrawerLayout.STATE_IDLE)
    }

    override fun setSlideOffset(slideOffset: Float) {
        drawerListener.onDrawerSlide(view, slideOffset)
    }

    /**
     * A move of the menu starts: the drawer listener is told it is dragging.
     */
    override fun reset() {
        drawerListener.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING)
    }
}
