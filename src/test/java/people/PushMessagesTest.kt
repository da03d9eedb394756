/*
 * Checks that the app's Firebase messaging service turns an incoming RemoteMessage into a system
 * notification under Robolectric, and that tapping it leads into the main screen. Each test calls
 * device() first, builds FCMService through Robolectric and feeds it a message whose data map
 * carries a JSON payload under the "notification" key. It then reads what the shadow
 * NotificationManager recorded. The last test also signs in and starts the main screen before the
 * message arrives. It then replays the notification's content intent into a new MainActivity and
 * polls the backend until the notification counts as read.
 */
package people

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.quaderel.app.firebase.FCMService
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
import start.StartApp.Companion.device

/** A push message that the Firebase messaging stand-in delivers to the app's service is shown. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    @Test
    fun aPushMessageShowsANotification() {
        device()
        // create() runs the service's onCreate first, so onMessageReceived reaches a service that
        // has gone through its normal start-up.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","target_id":2801,"dl":"","force_redirect":true}"""),
            RemoteMessage.Notification("Agenda published", "The agenda of Open Tech Conference is online.")))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted, so a second post for the same
        // message also fails the test.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals(listOf("Agenda published", "The agenda of Open Tech Conference is online."),
            listOf(shown.extras.getString(Notification.EXTRA_TITLE), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
    }

    @Test
    fun aPushMessageWithDataOnlyShowsANotification() {
        device()
        // The notification part is null here, so only the data map's JSON reaches the service; one
        // notification is still expected from it.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","target_id":2801,"dl":"","force_redirect":true}"""), null))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun tappingThePushNotificationOpensItsDetailsAndMarksItRead() {
        device()
        // Signing in and starting the main screen come before the message, because the check at
        // the end expects exactly one notification on this account's list.
        People.signIn("ben@example.org", "ben12345", "user-ben")
        People.startMain()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","target_id":2801,"dl":"","force_redirect":true}"""),
            RemoteMessage.Notification("Agenda published", "The agenda of Open Tech Conference is online.")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The PendingIntent's saved Intent is what the system would deliver on a tap; it becomes
        // the launch intent of a fresh MainActivity.
        val tapped = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        // The details view appears only after the activity has handled the intent, so the lookup
        // is retried until it is found.
        val title = StartApp.until("the notification's details") { main.findViewById<TextView>(R.id.notification_details_title_text_view) }
        assertEquals("Agenda published", title.text.toString())
        val mine = { JsonParser.parseString(People.request("GET", "notifications?limit=40", People.login("ben@example.org", "ben12345")))
            .asJsonObject["notifications"].asJsonArray.single().asJsonObject }
        // read_at is JSON null until the app reports the notification as read; awaitEquals keeps
        // polling until isJsonNull turns false.
        People.awaitEquals(false) { mine()["read_at"].isJsonNull }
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
