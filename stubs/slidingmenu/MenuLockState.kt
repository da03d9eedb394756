// Stand-in for the side menu library's lock state, read by the drawer that keeps the toolbar
// toggle in step with the menu.
package slidingmenu

interface MenuLockState {

    fun isLocked(): Boolean

    fun isOpen(): Boolean
}
