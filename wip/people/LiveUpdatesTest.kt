package people

import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import app.prefs.AppPreferences
import app.update.DeviceIdModule
import com.google.gson.JsonParser
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import login2.LoginDomainModel
import login2.keepSession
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
import start.StartApp.Companion.settle
import java.net.HttpURLConnection
import java.net.URL

/**
 * Live updates: signed in, the main screen loads the user's notifications and friend invitations
 * and shows their counts on the bottom tabs; when another user invites them, the backend
 * replacement sends the user's Pusher channel its events and the badges follow.
 */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {

    @Test
    fun badgesFollowTheUsersLiveChannel() {
        device()
        signIn("ben@example.org", "ben12345", "user-ben")
        val main = startMain()
        assertEquals(listOf("", "", "1"), listOf(badge(main, FRIENDS), badge(main, INBOX), badge(main, NOTIFICATIONS)))

        request("POST", "friends", login("dan@example.org", "dan12345"), "user_identity_token=user-ben")
        settle()
        assertEquals(listOf("1", "2"), listOf(badge(main, FRIENDS), badge(main, NOTIFICATIONS)))
    }

    companion object {
        const val FRIENDS = 1
        const val INBOX = 2
        const val NOTIFICATIONS = 3

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()

        /** Keeps the session of a seed user, as the log-in does. */
        fun signIn(email: String, password: String, userId: String) {
            val app = RuntimeEnvironment.getApplication()
            val tokens = JsonParser.parseString(request("POST", "sign_in", null, "email=$email&password=$password")).asJsonObject
            AppPreferences(app, Room.inMemoryDatabaseBuilder(app, RoomDB::class.java).build()).run {
                keepSession(LoginDomainModel(tokens["token"].asString, tokens["refresh_token"].asString,
                    tokens["expiration_date"].asString))
                isEnabled()
                isValidKey(userId)
            }
        }

        fun login(email: String, password: String): String =
            JsonParser.parseString(request("POST", "sign_in", null, "email=$email&password=$password")).asJsonObject["token"].asString

        /** A request to the backend replacement as another user's app sends it. */
        fun request(method: String, path: String, token: String?, form: String? = null): String {
            val connection = URL(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY) + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            token?.let { connection.setRequestProperty("Token", it) }
            form?.let {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { out -> out.write(it.toByteArray()) }
            }
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }

        /** MainActivity from the launcher, past the intro of a first run. */
        fun startMain(): MainActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            settle()
            shadowOf(main.get()).nextStartedActivityForResult?.let { request ->
                val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
                onboarding.get().findViewById<android.view.View>(R.id.onboarding_skip_button).performClick()
                val result = shadowOf(onboarding.get())
                shadowOf(main.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
                settle()
            }
            return main.get()
        }

        /** The count on a bottom tab ("" when none shows). */
        fun badge(main: MainActivity, tab: Int): String {
            val icon = (main.findViewById<ViewGroup>(R.id.main_bottom_navigation).getChildAt(tab) as ViewGroup).getChildAt(0) as ViewGroup
            return (0 until icon.childCount).mapNotNull { icon.getChildAt(it) as? TextView }.joinToString("") { it.text }
        }
    }
}
