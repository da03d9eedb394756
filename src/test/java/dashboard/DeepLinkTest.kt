package dashboard

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.app.firebase.FCMService
import android.view.View
import androidx.navigation.Navigation
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * Ben has opened Open Tech Conference; a push message then links to the event's help desk, and
 * the notification it shows opens the app (MainActivity with the link) at the help desk.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aNotificationsLinkOpensItsComponent() {
        val first = StartApp.toDashboard()
        StartApp.keepSession("ben@example.org", "ben12345")
        StartApp.preview(first.get(), 0, "Open Tech Conference").findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.settle()

        // A push message with a link to the help desk shows a notification; tapping it opens the app.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","target_id":120,"force_redirect":true,""" +
                """"dl":"https://host.example/app/49/event/1/component/120/help_desk_component"}"""),
            RemoteMessage.Notification("Help desk", "Ask us anything")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntents.last()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartApp.settle()
        assertEquals(R.id.helpDeskFragment,
            Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)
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
