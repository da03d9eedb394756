package settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.google.gson.JsonParser
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * The admin check-in of Open Tech Conference, from the app's start, signed in as its admin: the
 * side menu's admin panel opens the event's check-in list, where attendees are checked in and out
 * from the list or by scanning their QR code or their ticket's (the reader's stand-in decodes the
 * frame it is given), and an agenda's sessions, whose attendees are checked in to the session.
 */
@RunWith(RobolectricTestRunner::class)
class AdminCheckInTest {

    private fun checkInList(): MainActivity {
        val main = StartApp.toDashboard().get()
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Admin") { token = it }
        main.findViewById<View>(R.id.admin_panel_event_check_in_button).performClick()
        StartApp.settle()
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<CheckInFragment>().single()
        return main
    }

    /** Whether each attendee is checked in to the event, as the backend has it. */
    private fun checkedIn(): Map<String, Boolean> =
        JsonParser.parseString(People.request("GET", "events/1/users/admin", token)).asJsonObject["users"].asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["checked_in"].asBoolean }

    private fun row(main: MainActivity, name: String): View =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.check_in_recycler_view)).single { row -> StartApp.texts(row).any { it.startsWith(name) } }

    @Test
    fun checksAttendeesInAndOutFromTheList() {
        val main = checkInList()
        assertEquals(listOf("N", "K"), listOf("Anna", "Ben").map {
            row(main, it).findViewById<TextView>(R.id.item_user_check_in_section_title_text_view).text.toString()
        })
        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.settle()
        assertEquals(true, checkedIn()["user-ben"])

        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.settle()
        assertEquals(false, checkedIn()["user-ben"])
    }

    @Test
    fun checksAnAttendeeInByHisQrCode() = scansIn("https://conference.example/app/event/user/user-carla/qr-user-carla", "user-carla")

    // Anna's event ticket: its reservation and token, under the links that the reader takes.
    @Test
    fun checksAnAttendeeInByHerTicketsQrCode() = scansIn("https://conference.example/app/49/event/1/reservations/2602/ticket-anna-2602", "user-anna")

    /** The check-in list's scanner shown [code]: [user] is checked in, and the reader says so. */
    private fun scansIn(code: String, user: String) {
        val main = checkInList()
        main.findViewById<View>(R.id.check_in_scanner_button).performClick()
        val reader = EngageSteps.scan(main, code)
        assertEquals(true, checkedIn()[user])
        assertEquals(main.getString(R.string.admin_check_in_success_message),
            reader.findViewById<TextView>(R.id.check_in_user_message_text_view).text.toString())
    }

    @Test
    fun checksAnAttendeeInToASession() {
        val main = StartApp.toDashboard().get()
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Admin") { token = it }
        main.findViewById<View>(R.id.admin_panel_agenda_check_in_button).performClick()
        StartApp.settle()
        // The agendas in the list: the workshops, then the main agenda with the keynote.
        val agendas = main.findViewById<android.widget.Spinner>(R.id.agenda_check_in_spinner)
        agendas.setSelection(1)
        StartApp.settle(1000)
        agendas.setSelection(0)
        StartApp.settle()
        val sessions = StartApp.rows(main.findViewById<RecyclerView>(R.id.agenda_check_in_recycler_view))
        sessions.single { "Opening keynote" in StartApp.texts(it) }.performClick()
        StartApp.settle()
        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.settle()
        val keynote = JsonParser.parseString(People.request("GET",
            "events/1/components/101/agenda_sessions/601/users/admin", token)).asJsonObject["users"].asJsonArray.single().asJsonObject
        assertEquals("user-ben", keynote["id"].asString)
        assertEquals(true, keynote["checked_in"].asBoolean)
        assertEquals(false, checkedIn()["user-ben"])
    }

    companion object {
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
