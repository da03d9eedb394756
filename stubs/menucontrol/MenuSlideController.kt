// Stand-in for the side menu library's drag listener: told the menu's progress (0 closed, 1 open).
package menucontrol

interface MenuSlideController {

    fun setSlideOffset(slideOffset: Float)
}
