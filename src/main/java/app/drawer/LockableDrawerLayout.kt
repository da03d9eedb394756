package app.drawer

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import slidingmenu.MenuLockState

class LockableDrawerLayout(var lockState: MenuLockState, context: Context) : DrawerLayout(context) {
    /**
     * Gives 2 (LOCK_MODE_LOCKED_OPEN) when locked open, 1 (LOCK_MODE_LOCKED_CLOSED) when locked
     * closed, else 0; edgeGravity is ignored.
     */
    override fun getDrawerLockMode(edgeGravity: Int): Int = if (lockState.isLocked() && lockState.isOpen()) {
        2
    } else if (lockState.isLocked() && !lockState.isOpen()) {
        1
    } else {
        0
    }
}
