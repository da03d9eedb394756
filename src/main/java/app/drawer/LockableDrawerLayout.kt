package app.drawer

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import slidingmenu.MenuLockState

class LockableDrawerLayout(var lockState: MenuLockState, context: Context) : DrawerLayout(context) {
    /**
     * Gives 1 when locked open, 2 when locked closed, else 0; edgeGravity is ignored.
     */
    override fun getDrawerLockMode(edgeGravity: Int): Int = if (lockState.isLocked() && lockState.isOpen()) {
        1
    } else if (lockState.isLocked() && !lockState.isOpen()) {
        2
    } else {
        0
    }
}
