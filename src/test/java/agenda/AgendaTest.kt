package agenda

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import login2.LoginWithEmailDomainBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The agenda from the app's start, signed in as ben, who attends the opening keynote: the side
 * menu's Agenda opens event 1's general schedule by day, and its spinner the event's other agenda; the closing panel, added there on the
 * last day, shows in my schedule beside the keynote, and taken out there leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaTest {

    @Test
    fun browsesTheScheduleByDayAndKeepsMySchedule() {
        val main = AgendaSteps.openAgenda()
        val general = main.findViewById<RecyclerView>(R.id.general_schedule_sessions_recycler_view)
        val firstDay = StartApp.texts(AgendaSteps.lay(general))
        assertTrue(firstDay.toString(), "Opening keynote" in firstDay && "Kotlin workshop" in firstDay && "Closing panel" !in firstDay)

        // The event's other agenda, chosen in the spinner, shows its own sessions; then back.
        val agendas = main.findViewById<Spinner>(R.id.general_schedule_spinner)
        chooseAgenda(agendas, "Workshops")
        assertEquals(listOf("Android deep dive"), StartApp.rows(AgendaSteps.lay(general)).map { StartApp.texts(it).first() })
        chooseAgenda(agendas, "Agenda")

        AgendaSteps.pickDay(main, R.id.general_schedule_days_layout, "12")
        val lastDay = StartApp.rows(AgendaSteps.lay(general))
        assertEquals(listOf("Closing panel"), lastDay.map { StartApp.texts(it).first() })
        lastDay[0].findViewById<View>(R.id.unselected_button).performClick()
        StartApp.settle()

        // My schedule: the first day holds the keynote (the meetings are on the second); the last day the added session.
        main.findViewById<MeetingAppBar>(R.id.main_toolbar).tabLayout.getTabAt(1)!!.select()
        StartApp.settle()
        val mine = main.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        AgendaSteps.pickDay(main, R.id.my_days_layout, "10")
        assertEquals(listOf("Opening keynote"), StartApp.rows(AgendaSteps.lay(mine)).map { StartApp.texts(it).first() })
        AgendaSteps.pickDay(main, R.id.my_days_layout, "12")
        val added = StartApp.rows(AgendaSteps.lay(mine))
        assertEquals(listOf("Closing panel"), added.map { StartApp.texts(it).first() })

        // Taken out of my schedule, the day leaves it; the backend keeps the keynote alone.
        added[0].findViewById<View>(R.id.selected_button).performClick()
        StartApp.settle()
        val days = main.findViewById<View>(R.id.my_days_layout).findViewById<RecyclerView>(R.id.days_recycler_view)
        assertTrue(StartApp.texts(AgendaSteps.lay(days)).toString(), "12" !in StartApp.texts(days))
        var token: String? = null
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        token = repository.getUploadProgress(LoginWithEmailDomainBody("ben@example.org", "ben12345")).blockingGet().token
        assertEquals(listOf(601), repository.getAttendancesByIds(1, listOf(101)).blockingGet().sessionEntities.map { it.id })
    }

    /** Picks the agenda named [label] in the agendas' spinner. */
    private fun chooseAgenda(spinner: Spinner, label: String) {
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == label })
        spinner.measure(0, 0)
        spinner.layout(0, 0, 1080, 200)
        StartApp.settle()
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
