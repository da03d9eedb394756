package people

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.room.Room
import app.prefs.AppPreferences
import app.pusher.events.EventPusherViewModel
import app.update.DeviceIdModule
import app.user.repository.UserRepositoryImpl
import com.google.gson.JsonParser
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import login2.LoginDomainModel
import login2.keepSession
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import start.StartApp.Companion.until
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The people tests' steps: a seed user's session, the main screen, its bottom tabs and lists. */
object People {
    const val FRIENDS = 1
    const val INBOX = 2
    const val NOTIFICATIONS = 3

    /** Keeps the session of a seed user, as the log-in does (before MainActivity starts, or once its database is made). */
    fun signIn(email: String, password: String, userId: String) {
        val app = RuntimeEnvironment.getApplication()
        val tokens = JsonParser.parseString(request("POST", "sign_in", null, "email=$email&password=$password")).asJsonObject
        // The device's database made first, as the app made it before the log-in: its creation clears the settings.
        // After the app's start the app makes it (on the dashboard's first query): the session is kept once it has.
        if (RoomDB::class.java.getField("instance").get(null) != null) StartApp.until("the app's database made") { RoomDB.instance.isOpen }
        val database = Room.databaseBuilder(app, RoomDB::class.java, "database.db").allowMainThreadQueries().build()
        val session = AppPreferences(app, database)
        session.keepSession(LoginDomainModel(tokens["token"].asString, tokens["refresh_token"].asString, tokens["expiration_date"].asString))
        session.isEnabled()
        session.isValidKey(userId)
        // Then the log-in loads my profile into it (UserDataUseCase over the user store).
        UserRepositoryImpl(database.getUserStore(), StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { tokens["token"].asString },
            session).getCurrentUser().blockingGet()
        database.close()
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

    /**
     * MainActivity from the launcher, past the intro of a first run, once the dashboard shows; signed in, once it
     * listens on my live channel (what others do reaches it from then on).
     */
    fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Whether the intro is due is read in the background: the intro, or else the dashboard, comes.
        until("the intro or the dashboard") { shadowOf(main).peekNextStartedActivityForResult() != null || destination(main) == R.id.dashboardFragment }
        shadowOf(main).nextStartedActivityForResult?.let { request ->
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
            onboarding.get().findViewById<android.view.View>(R.id.onboarding_skip_button).performClick()
            val result = shadowOf(onboarding.get())
            shadowOf(main).receiveResult(request.intent, result.resultCode, result.resultIntent)
            until("the dashboard") { destination(main) == R.id.dashboardFragment }
        }
        // The app comes to the foreground: ProcessLifecycleOwner's ON_START, which its start-up provider sends on a device.
        main.onMoveToForeground()
        val live = ViewModelProvider(main).get(EventPusherViewModel::class.java)
        live.preferences.getTitle()?.let { me -> until("my live channel user-$me") { live.pusherService.pusher.getChannel("user-$me")?.isSubscribed } }
        return main
    }

    /** A new device, a seed user's session kept, then MainActivity from the launcher. */
    fun startSignedIn(email: String, password: String, userId: String): MainActivity {
        StartApp.device()
        signIn(email, password, userId)
        return startMain()
    }

    /** The count on a bottom tab ("" when none shows). */
    fun badge(main: MainActivity, tab: Int): String {
        val icon = (main.findViewById<ViewGroup>(R.id.main_bottom_navigation).getChildAt(tab) as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until icon.childCount).mapNotNull { icon.getChildAt(it) as? TextView }.joinToString("") { it.text }
    }

    /** Taps a bottom tab: its screen shows (or, for a tab that needs me signed in, the log-in is asked for). */
    fun openTab(main: MainActivity, tab: Int) {
        main.findViewById<ViewGroup>(R.id.main_bottom_navigation).getChildAt(tab).performClick()
        val screen = listOf(R.id.dashboardFragment, R.id.friendsFragment, R.id.inboxFragment, R.id.notificationsFragment, R.id.myProfileFragment)[tab]
        until("the screen of tab $tab") {
            shadowOf(main).peekNextStartedActivityForResult()?.intent?.component?.className == AuthorizeActivity::class.java.name ||
                destination(main) == screen &&
                main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.isResumed
        }
    }

    /** Swipes the list's row to the left as a finger does, past half the list's width: the row goes. */
    fun swipe(list: RecyclerView, position: Int) {
        val count = list.adapter!!.itemCount
        val y = list.getChildAt(position).let { (it.top + it.bottom) / 2f }
        val t = SystemClock.uptimeMillis()
        val xs = (19 downTo 2).map { list.width * it / 20f }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs.first(), y, 0))
        xs.forEachIndexed { i, x -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, x, y, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * xs.size, MotionEvent.ACTION_UP, xs.last(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until("the row swiped away") { list.adapter!!.itemCount < count }
    }

    /** The main screen's destination. */
    fun destination(main: MainActivity): Int? = Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination?.id

    /** Waits (bounded) for [shown] to give [expected], and asserts that it does (a failure says what it gave). */
    fun <T> awaitEquals(expected: T, shown: () -> T) {
        runCatching { until("$expected") { shown() == expected } }
        assertEquals(expected, shown())
    }

    /** The texts of a view of each row the list shows. */
    fun rows(list: RecyclerView, textId: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }
}
