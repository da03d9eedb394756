package settings

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import agenda.AgendaSteps
import app.update.DeviceIdModule
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment
import com.quaderel.app.ui.event.tickets.popup.TicketDialog
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import people.People
import search.SearchSteps
import start.StartApp
import java.time.Duration

/**
 * The admin check-in of Open Tech Conference, from the app's start, signed in as its admin: the
 * side menu's admin panel opens the event's check-in list, where attendees are checked in and out
 * from the list, from its search or by scanning their QR code or their ticket's (the reader's
 * stand-in decodes the frame it is given), and an agenda's sessions, whose attendees are checked in
 * to the session.
 */
@RunWith(RobolectricTestRunner::class)
class AdminCheckInTest {

    /** The admin panel of the [event], signed in as anna (on her own device, unless [main] is given). */
    private fun adminPanel(main: MainActivity = StartApp.toDashboard().get(), event: Int = 1): MainActivity {
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        StartApp.openComponent(main, repository, "anna@example.org", "anna1234", event, "Admin") { token = it }
        assertEquals("Admin panel", main.findViewById<TextView>(R.id.appbar_title).text.toString())
        return main
    }

    private fun checkInList(): MainActivity {
        val main = adminPanel()
        main.findViewById<View>(R.id.admin_panel_event_check_in_button).performClick()
        StartApp.until("the check-in list") { row(main, "Ben") }
        assertEquals("Check-in", main.findViewById<TextView>(R.id.appbar_title).text.toString())
        return main
    }

    /**
     * The admin panel's agenda check-in, whose first agenda shows its days and sessions at once; the workshops' agenda
     * chosen, then its main agenda's session [title] tapped in the list (the main agenda chosen again), or found by
     * the toolbar's search for [word] (the workshops' agenda still chosen).
     */
    private fun sessionCheckIn(title: String, main: MainActivity, word: String? = null): MainActivity {
        main.findViewById<View>(R.id.admin_panel_agenda_check_in_button).performClick()
        val sessions = StartApp.until("the agenda check-in") { main.findViewById<RecyclerView>(R.id.agenda_check_in_recycler_view) }
        val days = main.findViewById<View>(R.id.agenda_check_in_days_layout).findViewById<RecyclerView>(R.id.days_recycler_view)
        StartApp.until("the main agenda's days and $title") {
            StartApp.rows(sessions).singleOrNull { title in StartApp.texts(it) }
                ?.takeIf { days.isShown && StartApp.rows(days).map { StartApp.texts(it).firstOrNull() } == listOf("10", "12") }
        }
        val agendas = StartApp.until("the agendas") { main.findViewById<android.widget.Spinner>(R.id.agenda_check_in_spinner).takeIf { it.count == 2 } }
        agendas.setSelection(1)
        StartApp.until("the workshops' agenda") { StartApp.rowTexts(sessions).flatten().let { "Android deep dive" in it && "Opening keynote" !in it } }
        if (word == null) {
            agendas.setSelection(0)
            StartApp.until("the main agenda's $title") { StartApp.rows(sessions).single { title in StartApp.texts(it) } }.performClick()
        } else {
            val search = SearchSteps.open(main)
            SearchSteps.find(search, word, listOf(title))
            StartApp.rows(search.findViewById(R.id.search_recycler_view)).single().performClick()
            StartApp.until("the search closed") { search.isFinishing }
            shadowOf(main).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        }
        StartApp.until("the session's check-in") { current(main) }
        return main
    }

    private fun current(main: MainActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<CheckInFragment>().single()

    /** Whether each attendee is checked in to the event, as the backend has it. */
    private fun checkedIn(): Map<String, Boolean> = checkedIn("events/1/users/admin")

    /** Whether each of the list's users is checked in, as the backend has it. */
    private fun checkedIn(list: String): Map<String, Boolean> =
        JsonParser.parseString(People.request("GET", list, token)).asJsonObject["users"].asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["checked_in"].asBoolean }

    private fun row(main: MainActivity, name: String): View =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.check_in_recycler_view)).single { row -> StartApp.texts(row).any { it.startsWith(name) } }

    /** Whether [name]'s row shows him checked in (the tick). */
    private fun shownIn(main: MainActivity, name: String) =
        shadowOf(row(main, name).findViewById<ImageView>(R.id.item_user_check_in_state_icon_image_view).drawable).createdFromResId == R.drawable.icon_accept

    @Test
    fun checksAttendeesInAndOutFromTheListAndItsSearch() {
        val main = checkInList()
        assertEquals(listOf("N", "K"), listOf("Anna", "Ben").map {
            row(main, it).findViewById<TextView>(R.id.item_user_check_in_section_title_text_view).text.toString()
        })
        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.until("Ben checked in") { checkedIn()["user-ben"] == true && shownIn(main, "Ben") }

        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.until("Ben checked out") { checkedIn()["user-ben"] == false }

        // The toolbar's search finds Carla; picking her checks her in.
        StartApp.tapToolbar(main, R.id.appbar_search_button)
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        val found = { StartApp.rows(search.findViewById(R.id.search_recycler_view)).map { it.findViewById<TextView>(R.id.user_name_text_view).text.toString() } }
        search.findViewById<EditText>(R.id.search_box).setText("example")
        StartApp.until("the three found") { found() == listOf("Ben Keller", "Anna Nowak", "Carla Ruiz") }
        search.findViewById<EditText>(R.id.search_box).setText("carla")
        StartApp.until("Carla found") { found() == listOf("Carla Ruiz") }
        StartApp.rows(search.findViewById(R.id.search_recycler_view)).single().performClick()
        StartApp.until("the search closed") { search.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartApp.until("Carla checked in") { checkedIn()["user-carla"] == true }
    }

    @Test
    fun checksAnAttendeeInByHerQrCode() {
        val main = checkInList()
        scan(main, "https://conference.example/app/event/user/user-carla/qr-user-carla")
        assertEquals(true, checkedIn()["user-carla"])
    }

    // Anna's event ticket: its reservation and token, under the links that the reader takes.
    @Test
    fun checksAnAttendeeInByHerTicketsQrCode() {
        val main = checkInList()
        scan(main, "https://conference.example/app/49/event/1/reservations/2602/ticket-anna-2602")
        assertEquals(true, checkedIn()["user-anna"])
    }

    /** The check-in's scanner shown [code]: the reader says that the attendee is checked in. */
    private fun scan(main: MainActivity, code: String) {
        main.findViewById<View>(R.id.check_in_scanner_button).performClick()
        val reader = EngageSteps.scan(main, code)
        StartApp.until("the reader's word") {
            reader.findViewById<TextView>(R.id.check_in_user_message_text_view).text.toString() == main.getString(R.string.admin_check_in_success_message)
        }
    }

    @Test
    fun checksAnAttendeeInToASession() {
        val main = sessionCheckIn("Opening keynote", adminPanel())
        StartApp.until("the keynote's attendees") { row(main, "Ben") }
        row(main, "Ben").findViewById<View>(R.id.item_user_check_in_state_icon_image_view).performClick()
        StartApp.until("Ben checked in to the keynote") { checkedIn("events/1/components/101/agenda_sessions/601/users/admin")["user-ben"] == true }
        assertEquals(false, checkedIn()["user-ben"])
    }

    // Carla takes a seat of the Kotlin workshop; her ticket shows its QR code, which the admin's scan takes (the session
    // found by the check-in's search, the workshops' agenda chosen: the session's list shows her). On a phone 640 pixels
    // across, whose ticket draws the code at its size (Robolectric's graphics keep only the top left of an image read at a smaller sample).
    @Test
    @Config(qualifiers = "xhdpi")
    fun checksAnAttendeeInToASessionByHerSeatsQrCode() {
        val (phone, code) = seatCode("carla@example.org", "carla123")
        // The admin signs in on that phone (a second app start in one test would share the first one's component).
        val main = sessionCheckIn("Kotlin workshop", adminPanel(phone), "kotlin")
        StartApp.until("Carla on the session's list") { row(main, "Carla") }
        scan(main, code)
        assertEquals(true, checkedIn("events/1/components/101/agenda_sessions/602/users/admin")["user-carla"])
    }

    // Board Retreat has one agenda: its day and session show at once, with no agendas to choose from, and the session tapped
    // opens its check-in. Back, the agenda's session shows again under the agenda's name.
    @Test
    fun opensTheCheckInOfASessionOfTheOneAgenda() {
        val main = adminPanel(event = 5)
        main.findViewById<View>(R.id.admin_panel_agenda_check_in_button).performClick()
        val session = StartApp.until("the agenda's day and session") {
            AgendaSteps.row(main, R.id.agenda_check_in_recycler_view, "Strategy morning")?.takeIf { main.findViewById<View>(R.id.agenda_check_in_days_layout).isShown }
        }
        assertEquals(listOf(false, false), listOf(R.id.agenda_check_in_spinner, R.id.agenda_check_in_dropdown_arrow).map { main.findViewById<View>(it).isShown })
        session.performClick()
        StartApp.until("the session's check-in") { current(main) }
        main.onBackPressed()
        StartApp.until("the agenda's session again") { AgendaSteps.row(main, R.id.agenda_check_in_recycler_view, "Strategy morning") }
        assertEquals("Agenda", main.findViewById<TextView>(R.id.appbar_title).text.toString())
    }

    /**
     * [email]'s device: she takes the free seat of the Kotlin workshop in the general schedule,
     * leaves the event (her tickets show), and taps the seat: the text of the QR code that her
     * ticket shows.
     */
    private fun seatCode(email: String, password: String): Pair<MainActivity, String> {
        val main = StartApp.toDashboard().get()
        var me: String? = null
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { me }
        People.signIn(email, password, "user-" + email.substringBefore('@'))
        StartApp.openComponent(main, repository, email, password, 1, "Agenda") { me = it }
        StartApp.until("the workshop in the general schedule") {
            StartApp.rows(main.findViewById(R.id.general_schedule_sessions_recycler_view)).first { "Kotlin workshop" in StartApp.texts(it) }
        }.findViewById<View>(R.id.unselected_button).performClick()
        StartApp.until("her seat") { "Workshop seat" in People.request("GET", "current_user/tickets", me) }
        EngageSteps.clickMenu(main, "About")
        main.findViewById<View>(R.id.event_info_leave_event_button).performClick()
        StartApp.until("her tickets") { Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id == R.id.ticketsFragment }
        AgendaSteps.tab(main, 1)
        StartApp.until("her seat's ticket") { StartApp.rows(main.findViewById(R.id.tickets_session_recycler_view)).single() }.performClick()
        val ticket = StartApp.until("the ticket") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<TicketDialog>().single()
        }
        val drawn = StartApp.until("the ticket's QR code") {
            // Picasso's dispatcher hands its results on in batches, 200 ms apart on the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            (ticket.requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view).drawable as? BitmapDrawable)?.bitmap
        }
        // She joins the event again (the other tests find her among its attendees).
        repository.getEventsByIds(listOf(1)).blockingGet()
        // Robolectric's graphics keep a scaled bitmap's pixels only in the bitmap it was scaled from.
        val frame = shadowOf(drawn).createdFromBitmap ?: drawn
        val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text
        ticket.requireView().findViewById<View>(R.id.dialog_ticket_ok_button).performClick()
        StartApp.until("the ticket closed") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.none { it is TicketDialog }
        }
        return main to code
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
