package agenda

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.filter.FilterDialogFragment
import com.quaderel.app.ui.widget.filter.FilterItemView
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchSteps
import start.StartApp

/**
 * The agenda from the app's start, signed in as ben, who attends the opening keynote and has booked a room (seen once in Rooms): the side
 * menu's Agenda opens event 1's general schedule by day, and its spinner the event's other agenda; the closing panel, added there on the
 * last day, shows in my schedule beside the keynote and his meeting, and taken out there leaves it. And the
 * schedules' filters; and the one agenda of Board Retreat.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaTest {

    @Test
    fun browsesTheScheduleByDayAndKeepsMySchedule() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        AgendaSteps.open(main, "Rooms")
        // The rooms' onboarding popup loads its logo once laid out, and is closed once that load has come back.
        val onboarding = StartApp.until("the rooms' onboarding popup, laid out") {
            AgendaSteps.popupWindow().takeIf { (it.findViewById<View>(R.id.booking_logo_image_view)?.measuredWidth ?: 0) > 0 }
        }
        StartApp.awaitImageLoads()
        onboarding.findViewById<View>(R.id.booking_ok_button).performClick()
        StartApp.until("the onboarding popup closed") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.none { it is BookingOnBoardingDialogFragment }
        }
        EngageSteps.clickMenu(main, "Agenda")
        val general = StartApp.until("the general schedule") { main.findViewById<RecyclerView>(R.id.general_schedule_sessions_recycler_view) }
        val firstDay = StartApp.until("the first day's sessions") { StartApp.texts(StartApp.lay(general)).takeIf { "Opening keynote" in it } }
        assertTrue(firstDay.toString(), "Opening keynote" in firstDay && "Kotlin workshop" in firstDay && "Closing panel" !in firstDay)

        // The event's other agenda, chosen in the spinner, shows its own sessions; then back.
        val agendas = main.findViewById<Spinner>(R.id.general_schedule_spinner)
        chooseAgenda(agendas, "Workshops")
        StartApp.until("the Workshops agenda's sessions") { assertEquals(listOf("Android deep dive"), AgendaSteps.titles(general)) }
        chooseAgenda(agendas, "Agenda")
        StartApp.until("the Agenda's first day again") { assertEquals(listOf("Opening keynote", "Kotlin workshop"), AgendaSteps.titles(general)) }

        AgendaSteps.pickDay(main, R.id.general_schedule_days_layout, "12")
        StartApp.until("the last day's sessions") { assertEquals(listOf("Closing panel"), AgendaSteps.titles(general)) }
        val lastDay = StartApp.rows(general)
        lastDay[0].findViewById<View>(R.id.unselected_button).performClick()

        // My schedule: the first day holds the keynote and the booked room, the second my accepted meeting with Dan, the last day the added session.
        AgendaSteps.tab(main, 1)
        val mine = StartApp.until("my schedule") { main.findViewById<RecyclerView>(R.id.my_sessions_recycler_view) }
        AgendaSteps.pickDay(main, R.id.my_days_layout, "10")
        StartApp.until("my first day: the keynote and the booked room") {
            val tenth = StartApp.rowTexts(mine)
            assertTrue(tenth.toString(), tenth.size == 2 && tenth[0][0] == "Opening keynote" && "Building B, Room 1" in tenth[1])
        }
        AgendaSteps.pickDay(main, R.id.my_days_layout, "11")
        StartApp.until("my second day: the meeting with Dan") {
            val meeting = StartApp.texts(StartApp.lay(mine))
            assertTrue(meeting.toString(), "Let us talk about the partnership" in meeting && "Table 2" in meeting)
        }
        AgendaSteps.pickDay(main, R.id.my_days_layout, "12")
        StartApp.until("my last day: the added session") { assertEquals(listOf("Closing panel"), AgendaSteps.titles(mine)) }
        val added = StartApp.rows(mine)

        // Taken out of my schedule, the day leaves it; the backend keeps the keynote alone.
        added[0].findViewById<View>(R.id.selected_button).performClick()
        val days = main.findViewById<View>(R.id.my_days_layout).findViewById<RecyclerView>(R.id.days_recycler_view)
        StartApp.until("the last day gone from my schedule") { assertTrue(StartApp.texts(StartApp.lay(days)).toString(), "12" !in StartApp.texts(days)) }
        val ben = StartApp.rest("ben@example.org", "ben12345")
        StartApp.until("the backend keeping the keynote alone") {
            assertEquals(listOf(601), ben.getAttendancesByIds(1, listOf(101)).blockingGet().sessionEntities.map { it.id })
        }
    }

    /**
     * The schedules' filters: the general schedule's first day holds the keynote (Main track) and
     * the workshop (Hands-on); the filter popup offers the day's tracks, and with Main track off
     * the workshop alone shows. My schedule's filter offers the tracks of its day, the keynote's;
     * with it off, the day is empty and the filter indicator shows. The general schedule's search
     * finds any of the event's sessions, my schedule's only mine.
     */
    @Test
    fun filtersAndSearchesTheScheduleAndMySchedule() {
        val main = AgendaSteps.openAgenda()
        val general = main.findViewById<RecyclerView>(R.id.general_schedule_sessions_recycler_view)
        StartApp.until("the first day's sessions") { assertEquals(listOf("Opening keynote", "Kotlin workshop"), AgendaSteps.titles(general)) }
        // The toolbar's search finds the sessions of the whole schedule.
        SearchSteps.find(SearchSteps.open(main), "kotlin", listOf("Kotlin workshop"))

        assertEquals(listOf("Hands-on", "Main track"), filter(main, "Main track"))
        StartApp.until("the first day without Main track") { assertEquals(listOf("Kotlin workshop"), AgendaSteps.titles(general)) }

        // My schedule holds the keynote on the first day; with Main track off, none is left.
        AgendaSteps.tab(main, 1)
        AgendaSteps.pickDay(main, R.id.my_days_layout, "10")
        StartApp.until("my first day") { assertEquals(listOf("Opening keynote"), AgendaSteps.titles(main.findViewById(R.id.my_sessions_recycler_view))) }
        // My schedule's search finds its own sessions alone.
        val search = SearchSteps.open(main)
        SearchSteps.find(search, "keynote", listOf("Opening keynote"))
        SearchSteps.find(search, "kotlin", emptyList())

        assertEquals(listOf("Main track"), filter(main, "Main track"))
        StartApp.until("my first day emptied by the filter") {
            assertEquals(View.GONE, main.findViewById<View>(R.id.my_sessions_recycler_view).visibility)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_schedule_placeholder).visibility)
        }
        // A track switched off marks my schedule's filters applied.
        StartApp.until("my schedule's filter indicator") { main.findViewById<View>(R.id.appbar_filter_indicator).isShown }
    }

    /** Board Retreat has one agenda: its general schedule shows its day and session, with no agendas to choose from. */
    @Test
    fun showsTheOneAgendaWithoutAChoice() {
        val main = StartApp.toDashboard().get()
        var token: String? = null
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "carla@example.org", "carla123", 5, "Agenda") { token = it }
        val choice = listOf(R.id.general_schedule_choose_agenda_text_view, R.id.general_schedule_spinner, R.id.general_schedule_dropdown_arrow)
        StartApp.until("the day and session, with no agendas to choose from") {
            AgendaSteps.row(main, R.id.general_schedule_sessions_recycler_view, "Strategy morning")
                ?.takeIf { main.findViewById<View>(R.id.general_schedule_days_layout).isShown && choice.none { main.findViewById<View>(it).isShown } }
        }
    }

    /** Taps the app bar's filter button, switches [track] off in its popup and applies; gives the tracks offered. */
    private fun filter(main: MainActivity, track: String): List<String> {
        StartApp.tapToolbar(main, R.id.appbar_filter_button)
        val popup = StartApp.until("the filter popup with its tracks") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<FilterDialogFragment>().singleOrNull()?.view
                ?.takeIf { it.findViewById<ViewGroup>(R.id.filter_container_linear_layout).childCount > 0 }
        }
        val list = popup.findViewById<ViewGroup>(R.id.filter_container_linear_layout)
        val items = (0 until list.childCount).map { list.getChildAt(it) as FilterItemView }
        val names = items.map { it.findViewById<TextView>(R.id.filter_text_view).text.toString() }
        items[names.indexOf(track)].findViewById<View>(R.id.filter_root_relative_layout).performClick()
        popup.findViewById<View>(R.id.filter_apply_button).performClick()
        return names
    }

    /** Picks the agenda named [label] in the agendas' spinner, once offered. */
    private fun chooseAgenda(spinner: Spinner, label: String) {
        spinner.setSelection(StartApp.until("$label in the agendas' spinner") { (0 until spinner.count).firstOrNull { spinner.getItemAtPosition(it) == label } })
        spinner.measure(0, 0)
        spinner.layout(0, 0, 1080, 200)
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
