package dashboard

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.app.firebase.FCMService
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp

/**
 * Ben has opened Open Tech Conference; a push message then links to the event's help desk, and
 * the notification it shows opens the app (MainActivity with the link) at the help desk. A
 * notification's link to a user, in its details, opens his profile (the graph's deep link).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aNotificationsLinkOpensItsComponent() {
        val first = StartApp.toDashboard()
        StartApp.keepSession("ben@example.org", "ben12345")
        StartApp.join(first.get(), 0, "Open Tech Conference")

        // A push message with a link to the help desk shows a notification; tapping it opens the app.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","target_id":120,"force_redirect":true,""" +
                """"dl":"https://host.example/app/49/event/1/component/120/help_desk_component"}"""),
            RemoteMessage.Notification("Help desk", "Ask us anything")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntents.last()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        StartApp.until("the help desk opened") { navigation.currentDestination!!.id == R.id.helpDeskFragment }
    }

    @Test
    fun aNotificationsNavigateOpensTheLinkedProfile() {
        // Ben asks to join Board Retreat (from a device of his); its admin, Anna, is told, with the link to his profile.
        People.request("POST", "events/5/user/request_join_to_event", People.login("ben@example.org", "ben12345"))
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        People.openTab(main, People.NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        StartApp.until("the notification of Ben's request") { StartApp.rows(list).firstOrNull { "Request to join" in StartApp.texts(it) } }
            .performClick()
        StartApp.until("the details' Navigate") { main.findViewById<View>(R.id.notification_details_navigate_button)?.takeIf { it.isShown } }
            .performClick()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        StartApp.until("Ben's profile") {
            navigation.currentDestination!!.id == R.id.userProfileFragment && "Ben Keller" in StartApp.texts(main.window.decorView)
        }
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
