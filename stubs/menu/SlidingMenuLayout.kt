// Stand-in for the side menu library's layout, under the name the loading overlay imports.
package menu

typealias SlidingMenuLayout = com.mobeedev.library.SlidingMenuLayout
