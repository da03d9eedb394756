package agenda

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * The way into an event's agenda screens from the app's start: the first run (intro skipped), the
 * log-in that the Friends tab asks for, back to the dashboard, then the event and its side menu.
 */
object AgendaSteps {

    /** Signed in as [email]; the log-in screen finishes and the dashboard shows the user's events. */
    fun signedIn(email: String, password: String): MainActivity {
        val main = EngageSteps.start().get()
        val tabs = main.findViewById<ViewGroup>(R.id.main_bottom_navigation)
        tabs.getChildAt(1).performClick()
        StartApp.settle(500)
        val request = shadowOf(main).nextStartedActivityForResult
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.settle(500)
        authorize.findViewById<View>(R.id.login_login_button).performClick()
        EngageSteps.type(authorize, R.id.login_email_edit_text, email)
        EngageSteps.type(authorize, R.id.login_password_edit_text, password)
        StartApp.settle()
        assertTrue(authorize.isFinishing)
        tabs.getChildAt(0).performClick()
        StartApp.settle()
        return main
    }

    /** The event's side menu entry [component], the event opened from the dashboard. */
    fun open(main: MainActivity, component: String) = EngageSteps.openComponent(main, "Open Tech Conference", component)

    /** Signed in as ben, the event's Agenda opened on its general schedule. */
    fun openAgenda(): MainActivity {
        val main = signedIn("ben@example.org", "ben12345")
        open(main, "Agenda")
        return main
    }

    /** Signed in as ben, the session [title] tapped in the Agenda's general schedule. */
    fun openSession(title: String): MainActivity {
        val main = openAgenda()
        StartApp.rows(main.findViewById(R.id.general_schedule_sessions_recycler_view)).first { title in StartApp.texts(it) }.performClick()
        StartApp.settle()
        return main
    }

    /** Taps the day whose number is [day] in the days strip [strip]. */
    fun pickDay(main: MainActivity, strip: Int, day: String) {
        val days = main.findViewById<View>(strip).findViewById<RecyclerView>(R.id.days_recycler_view)
        StartApp.rows(days).first { StartApp.texts(it).first() == day }.performClick()
        StartApp.settle()
    }

    /** The first text (the title) of each row the list shows. */
    fun titles(list: RecyclerView) = StartApp.rows(list).map { StartApp.texts(it).first() }

    /** Selects the app bar's tab at [index] (my schedule, or a session's questions). */
    fun tab(main: MainActivity, index: Int) {
        main.findViewById<MeetingAppBar>(R.id.main_toolbar).tabLayout.getTabAt(index)!!.select()
        StartApp.settle()
    }

    /** The last window the window manager holds: the popup over the screen. */
    fun popupWindow(): View {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>).last()
    }
}
