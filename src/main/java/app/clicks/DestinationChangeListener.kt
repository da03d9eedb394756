/*
 * Reacts to navigation destination changes in one of two roles, chosen by kind. In the navigation
 * manager role, each change applies a toolbar config when the factory supplies one, hides the
 * progress overlay, sets a disabled touch consumer on the sliding menu, and selects the bottom
 * navigation tab that matches the destination. In the attendees role, it restores the toolbar icon
 * when the attendees screen is shown with a filter.
 */
package app.clicks

import android.view.View
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import toolbar.MeetingAppBarConfigFactory
import android.os.Bundle
import com.quaderel.app.menu.NavigationManager
import com.quaderel.app.ui.event.attendees.AttendeesFragment
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import com.mobeedev.library.SlidingMenuLayout
import views.hide

// kind 0: owner is a NavigationManager, any other kind: owner is an AttendeesFragment
class DestinationChangeListener(val owner: Any, val kind: Int = 1) :
    NavController.OnDestinationChangedListener {
    /**
     * This runs on every destination change, so the setup below is applied again on each
     * navigation, not only once.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                val navigationManager = owner as NavigationManager
                val appBarConfig = MeetingAppBarConfigFactory.create(destination)
                // A destination with no config leaves the toolbar as the previous destination set
                // it.
                if (appBarConfig != null) {
                    navigationManager._activity.findViewById<MeetingAppBar>(R.id.main_toolbar).setupWithConfig(appBarConfig)
                }

                val layoutProgressBar =
                    navigationManager._activity.findViewById<FrameLayout>(R.id.layout_progress_bar)
                // The progress overlay is hidden on every change, so a progress indicator never
                // carries over to the next destination.
                hide(layoutProgressBar)

                (navigationManager._activity.findViewById<View>(R.id.sliding_menu_root_layout) as SlidingMenuLayout)
                    .setOnTouchListener(TouchConsumer.DISABLED)

                // Related screens share a tab: for example, inboxThreadFragment selects tab 2 and
                // changePasswordFragment selects tab 4. Any destination not listed selects tab 0,
                // the same as the dashboard.
                when (destination.id) {
                    R.id.dashboardFragment -> {
                        navigationManager.bottomNavigationHolder.selectTab(0)
                    }
                    R.id.friendsFragment -> {
                        navigationManager.bottomNavigationHolder.selectTab(1)
                    }
                    R.id.inboxFragment, R.id.addInboxThreadFragment, R.id.inboxThreadFragment -> {
                        navigationManager.bottomNavigationHolder.selectTab(2)
                    }
                    R.id.notificationsFragment -> {
                        navigationManager.bottomNavigationHolder.selectTab(3)
                    }
                    R.id.settingsFragment, R.id.editProfileFragment, R.id.changePasswordFragment, R.id.changeEmailFragment, R.id.myProfileFragment, R.id.aboutApplicationFragment, R.id.licensesFragment -> {
                        navigationManager.bottomNavigationHolder.selectTab(4)
                    }
                    else -> {
                        navigationManager.bottomNavigationHolder.selectTab(0)
                    }
                }
            }
            else -> {
                val fragment = owner as AttendeesFragment
                // An initial filter id of -1 means the list is the whole event's, which keeps the menu icon.
                if (destination.id == R.id.attendeesFragment && fragment.args.initialFilterId != -1) {
                    // Any other destination, or a filter id of -1, leaves the toolbar as it is.
                    fragment.restoreToolbarIcon()
                }
            }
        }
    }
}
