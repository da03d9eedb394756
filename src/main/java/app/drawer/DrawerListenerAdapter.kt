package app.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import menucontrol.MenuController
import menucontrol.MenuSlideController

class DrawerListenerAdapter(val drawerListener: DrawerLayout.d, val view: View) : MenuController, MenuSlideController {

    /**
     * Calls a() to open or d() to close, then always calls b().
     */
    override fun setOpen(open: Boolean) {
        if (open) drawerListener.a() else drawerListener.d()
        drawerListener.b()
    }

    override fun setSlideOffset(slideOffset: Float) {
        drawerListener.c(slideOffset)
    }

    /**
     * Calls only b(), the step setOpen runs last.
     */
    override fun reset() {
        drawerListener.b()
    }
}
