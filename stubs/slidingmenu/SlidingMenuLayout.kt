// Stand-in for the side menu library's layout, under the name the app imports here.
package slidingmenu

typealias SlidingMenuLayout = com.mobeedev.library.SlidingMenuLayout
