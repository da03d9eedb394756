package backend

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.app.firebase.FCMService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp
import start.StartApp.Companion.device

/**
 * What the Firebase messaging stand-in hands the app's service while the main screen runs, signed in
 * as a seed user: a new token goes to the backend replacement, and an inbox message goes to the main
 * screen's receiver. (In the backend's package, to read what it keeps.)
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    @Test
    fun aNewTokenIsSentForTheSignedInUser() {
        device()
        People.signIn("ben@example.org", "ben12345", "user-ben")
        People.startMain()
        FirebaseMessaging.getInstance().deleteToken()
        val token = FirebaseMessaging.getInstance().token.result!!
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken(token)
        People.awaitEquals(token) { StartApp.backend.byId("users", "user-ben")["_firebase_tokens"].asJsonArray.last().asString }
    }

    @Test
    fun anInboxMessageReachesTheMainScreen() {
        val main = People.startSignedIn("carla@example.org", "carla123", "user-carla")
        // The app is on screen: the device counts its process as in the foreground.
        val activities = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activities).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(main.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        People.openTab(main, People.INBOX)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"inbox","notify_subtype":"inbox_new_message","target_id":1,"dl":""}"""),
            RemoteMessage.Notification("Ben Keller", "See you at the keynote?")))
        // The local broadcast reaches the main screen's receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The inbox shows: the receiver leaves the message to it, and no system notification shows.
        assertEquals(0, shadowOf(manager).allNotifications.size)

        People.openTab(main, People.NOTIFICATIONS)
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"inbox","notify_subtype":"inbox_new_message","target_id":1,"dl":""}"""),
            RemoteMessage.Notification("Ben Keller", "Or at lunch?")))
        People.awaitEquals(1) { shadowOf(manager).allNotifications.size }
    }

    @Test
    fun aNotificationWithoutATargetIsShown() {
        People.startSignedIn("carla@example.org", "carla123", "user-carla")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A news push that opens the notifications list, with no target of its own.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(
            mapOf("notification" to """{"notify_type":"event","notify_subtype":"event_news","force_redirect":false,"dl":""}"""),
            RemoteMessage.Notification("Welcome", "The doors open at nine")))
        People.awaitEquals(1) { shadowOf(manager).allNotifications.size }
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
