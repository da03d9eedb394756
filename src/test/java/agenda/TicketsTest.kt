package agenda

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.quaderel.app.ui.event.tickets.popup.TicketDialog
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchSteps
import start.StartApp
import java.time.Duration

/**
 * My tickets from the app's start, signed in as ben, who holds the entrance ticket of Open Tech
 * Conference: he takes the free seat of the Kotlin workshop in the general schedule, then leaves
 * the event from its info, and the main screen resets to his tickets. The event tab lists the
 * conference with its pass and the workshop seat, the sessions tab the seat; the pass opens in
 * TicketDialog with its token and QR code. The search finds his tickets by name.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {

    @Test
    fun showsMyTicketsAndATicketsQrCode() {
        val main = AgendaSteps.openAgenda()
        val general = StartApp.lay(main.findViewById(R.id.general_schedule_sessions_recycler_view))
        StartApp.rows(general).first { "Kotlin workshop" in StartApp.texts(it) }.findViewById<View>(R.id.unselected_button).performClick()
        val ben = StartApp.rest("ben@example.org", "ben12345")
        StartApp.until("the workshop seat his") { ben.getSettings().blockingGet().agendaSessionTicketReservations.any { it.agendaSessionDisplayData.id == 602 } }

        EngageSteps.clickMenu(main, "About")
        StartApp.until("the event's Leave button") { main.findViewById<View>(R.id.event_info_leave_event_button)?.takeIf { it.isShown } }.performClick()
        StartApp.until("my tickets") {
            assertEquals(R.id.ticketsFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)
        }
        assertEquals("My tickets", main.findViewById<TextView>(R.id.appbar_title).text.toString())

        val event = StartApp.until("the conference's tickets") {
            StartApp.rows(main.findViewById(R.id.tickets_event_recycler_view)).singleOrNull()?.takeIf { "Workshop seat" in StartApp.texts(it) }
        }
        val texts = StartApp.texts(event)
        assertTrue(texts.toString(), "Open Tech Conference" in texts && "Standard pass" in texts && "Workshop seat" in texts)
        // The toolbar's search finds his tickets by name, under their kind's title; each row shows its own ticket's names.
        val search = SearchSteps.open(main)
        SearchSteps.find(search, "workshop", listOf("Sessions", "Kotlin workshop"))
        assertEquals(listOf("Kotlin workshop", "Workshop seat"), StartApp.rowTexts(search.findViewById(R.id.search_recycler_view))[1])
        SearchSteps.find(search, "standard", listOf("Event", "Open Tech Conference"))
        assertEquals(listOf("Open Tech Conference", "Standard pass"), StartApp.rowTexts(search.findViewById(R.id.search_recycler_view))[1])
        AgendaSteps.tab(main, 1)
        StartApp.until("the sessions tab's seat") {
            val seats = StartApp.rows(main.findViewById(R.id.tickets_session_recycler_view))
            assertEquals(listOf("Workshop seat"), seats.map { it.findViewById<TextView>(R.id.item_astr_vertical_title_text_view).text.toString() })
        }

        AgendaSteps.tab(main, 0)
        StartApp.until("the event tab") { event.takeIf { it.isShown } }.performClick()
        val dialog = StartApp.until("the pass's ticket") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<TicketDialog>().singleOrNull()
                ?.takeIf { "ticket-ben-2601" in StartApp.texts(it.requireView()) }
        }
        val shown = StartApp.texts(dialog.requireView())
        assertTrue(shown.toString(), "ticket-ben-2601" in shown && "Standard pass" in shown)
        // Picasso's dispatcher hands its results on in batches, 200 ms apart on the clock.
        assertNotNull(StartApp.until("the ticket's QR code") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            dialog.requireView().findViewById<ImageView>(R.id.dialog_ticket_qr_image_view).drawable
        })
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
