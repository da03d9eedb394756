package sidemenu

import android.content.Context
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

/**
 * Holds the activity's bottom navigation bar for NavigationManager: the application context reads
 * the tab titles and colours, and the bar is handed in by NavigationManager.setup.
 */
class BottomNavigationHolder(val context: Context) {
    lateinit var bottomNavigation: AHBottomNavigation

    /** Marks the tab at this position selected without running the tab listener. */
    fun selectTab(position: Int) = bottomNavigation.setCurrentItem(position, false)
}
