/*
 * Drives the notifications tab end to end against the backend replacement, which the companion
 * starts once before the class and stops after it. Each test starts MainActivity signed in as a
 * seed user through People, opens the tab and polls until rows are laid out before acting on them.
 * Results are checked on screen and, where a change must persist, through a direct request to the
 * backend as that user.
 */
package people

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.NOTIFICATIONS
import people.People.awaitEquals
import people.People.badge
import people.People.login
import people.People.openTab
import people.People.request
import people.People.rows
import people.People.swipe
import start.StartApp

/** The notifications tab: the signed-in user's notifications, newest first, read once shown (each test a seed user's; carla's, which no test deletes, twice). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun listsMyNotificationsAndMarksThemRead() {
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        // Ben starts with one unread notification; the badge is "" once none is unread, so the
        // later check shows that opening the tab marks it read.
        awaitEquals("1") { badge(main, NOTIFICATIONS) }

        openTab(main, NOTIFICATIONS)
        assertEquals("Notifications", main.findViewById<TextView>(R.id.appbar_title).text.toString())
        // rows lays the list out at 1080 by 1920 before reading each row's title, so the list can
        // be read without a real screen.
        awaitEquals(listOf("Agenda published")) { rows(main.findViewById<RecyclerView>(R.id.notifications_recycler_view), R.id.notification_title) }
        awaitEquals("") { badge(main, NOTIFICATIONS) }
    }

    @Test
    fun opensANotificationsDetails() {
        val main = People.startSignedIn("carla@example.org", "carla123", "user-carla")
        openTab(main, NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        StartApp.until("my notifications") { rows(list, R.id.notification_title).isNotEmpty() }
        // The first child is the newest notification, since the list is newest first.
        list.getChildAt(0).performClick()
        // The details title exists only once the details screen shows, so waiting on it also waits
        // for the navigation.
        val details = StartApp.until("the notification's details") { main.findViewById<TextView>(R.id.notification_details_title_text_view) }
        assertEquals(listOf("Keynote moved", "The keynote of Open Tech Conference starts at 10:00."),
            listOf(details.text.toString(), main.findViewById<TextView>(R.id.notification_details_description_text_view).text.toString()))
    }

    @Test
    fun deletesANotificationBySwipingIt() {
        val main = People.startSignedIn("dan@example.org", "dan12345", "user-dan")
        openTab(main, NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        StartApp.until("my notification") { rows(list, R.id.notification_title).isNotEmpty() }
        StartApp.quiet()
        // swipe itself waits until the adapter's item count drops, so the list is checked here
        // without another wait.
        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.notification_title))
        // An empty JSON array from Dan's own request shows the delete reached the backend, not
        // only the list.
        awaitEquals("[]") { JsonParser.parseString(request("GET", "notifications?limit=40", login("dan@example.org", "dan12345")))
            .asJsonObject["notifications"].toString() }
    }

    @Test
    fun showsNoSpinnerOnceMyNotificationsHaveLoaded() {
        val main = People.startSignedIn("carla@example.org", "carla123", "user-carla")
        openTab(main, NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        StartApp.until("my notifications") { rows(list, R.id.notification_title).isNotEmpty() }
        // The progress bar sits beside the list in its grandparent layout, not inside the list.
        val spinner = (list.parent.parent as View).findViewById<View>(R.id.layout_progress_bar)
        StartApp.until("no spinner over my notifications") { !spinner.isShown }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
