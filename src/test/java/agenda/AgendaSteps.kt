package agenda

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import engage.EngageSteps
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
        val request = StartApp.until("the log-in that the Friends tab asks for") { shadowOf(main).nextStartedActivityForResult }
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.until("the log-in screen's Log in button") { authorize.findViewById<View>(R.id.login_login_button)?.takeIf { it.isShown } }
            .performClick()
        StartApp.until("the log-in form") { authorize.findViewById<View>(R.id.login_email_edit_text)?.isShown }
        EngageSteps.type(authorize, R.id.login_email_edit_text, email)
        EngageSteps.type(authorize, R.id.login_password_edit_text, password)
        StartApp.until("the log-in screen finished, signed in") { authorize.isFinishing }
        tabs.getChildAt(0).performClick()
        StartApp.until("the dashboard's events") { StartApp.eventsShown(main) }
        return main
    }

    /** The event's side menu entry [component], the event opened from the dashboard. */
    fun open(main: MainActivity, component: String) = EngageSteps.openComponent(main, "Open Tech Conference", component)

    /** Signed in as ben, the event's Agenda opened on its general schedule, its first day shown. */
    fun openAgenda(): MainActivity {
        val main = signedIn("ben@example.org", "ben12345")
        open(main, "Agenda")
        StartApp.until("the general schedule's first day") { row(main, R.id.general_schedule_sessions_recycler_view, "Opening keynote") }
        return main
    }

    /** Signed in as ben, the session [title] tapped in the Agenda's general schedule; its screen shows it. */
    fun openSession(title: String): MainActivity {
        val main = openAgenda()
        StartApp.until("$title in the general schedule") { row(main, R.id.general_schedule_sessions_recycler_view, title) }.performClick()
        StartApp.until("the session $title") { main.findViewById<TextView>(R.id.session_desc_name_text_view)?.text?.toString() == title }
        return main
    }

    /** The row of the list [list] that shows [text], once there. */
    fun row(main: MainActivity, list: Int, text: String): View? =
        main.findViewById<RecyclerView>(list)?.let { StartApp.rows(it) }?.firstOrNull { text in StartApp.texts(it) }

    /** Taps the day whose number is [day] in the days strip [strip], once it shows. */
    fun pickDay(main: MainActivity, strip: Int, day: String) {
        StartApp.until("day $day in the days strip") {
            val days = main.findViewById<View>(strip).findViewById<RecyclerView>(R.id.days_recycler_view)
            StartApp.rows(days).firstOrNull { StartApp.texts(it).firstOrNull() == day }
        }.performClick()
    }

    /** The first text (the title) of each row the list shows. */
    fun titles(list: RecyclerView) = StartApp.rows(list).map { StartApp.texts(it).first() }

    /** Taps the app bar's tab at [index] (my schedule, a session's questions, my tickets' sessions) once it shows. */
    fun tab(main: MainActivity, index: Int) {
        val tabs = main.findViewById<MeetingAppBar>(R.id.main_toolbar).tabLayout
        StartApp.until("the app bar's tab $index") { tabs.getTabAt(index)?.view?.takeIf { it.isShown } }.performClick()
    }

    /** The last window the window manager holds: the popup over the screen. */
    fun popupWindow(): View {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>).last()
    }
}
