// Stand-in for the side menu library's drag state listener: reset() when a move of the menu
// starts, setOpen(open) when it ends.
package menucontrol

interface MenuController {

    fun setOpen(open: Boolean)

    fun reset()
}
