// Stand-in for the side menu library's navigation interface (obfuscated name ao.d), as the app
// calls it: f(animated, progress) moves the menu to a drag progress (0 closed, 1 open).
package ao

interface d {

    val isMenuLocked: Boolean

    val isMenuOpened: Boolean

    fun setMenuLocked(locked: Boolean)

    fun f(animated: Boolean, progress: Float)
}
