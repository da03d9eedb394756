package agenda

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.agenda.ticket.BuyAgendaSessionTicketDomainBody
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartApp

/**
 * The workshop's free seats from its session screen, signed in as ben: two seats left, he takes
 * one and returns it; once carla and dan hold the two seats, his attending is refused with the
 * ticket limit notice.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTicketTest {

    @Test
    fun takesAndReturnsASeatWithinItsLimit() {
        val main = AgendaSteps.openSession("Kotlin workshop")
        StartApp.until("the workshop's seats") { assertTrue(shown(main).toString(), "Seats left: 2" in shown(main)) }

        main.findViewById<View>(R.id.session_desc_attend_session_button).performClick()
        // Holding a seat, the session is his: the seats give way to the reminder and leave buttons.
        StartApp.until("his seat taken") { assertTrue(shown(main).toString(), "Leave" in shown(main) && shown(main).none { it.startsWith("Seats left") }) }
        StartApp.until("the backend holding his seat") { assertEquals(listOf(602), seats("ben@example.org", "ben12345")) }
        main.findViewById<View>(R.id.session_desc_leave_session_button).performClick()
        StartApp.until("his seat returned") { assertTrue(shown(main).toString(), "Seats left: 2" in shown(main)) }
        StartApp.until("the backend without his seat") { assertEquals(emptyList<Int>(), seats("ben@example.org", "ben12345")) }

        // Carla and Dan take the two seats; ben's screen still offers one, and the backend refuses it.
        buySeat("carla@example.org", "carla123")
        buySeat("dan@example.org", "dan12345")
        main.findViewById<View>(R.id.session_desc_attend_session_button).performClick()
        val notice = StartApp.until("the ticket limit notice") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(notice.isShowing)
        assertEquals(emptyList<Int>(), seats("ben@example.org", "ben12345"))
    }

    private fun shown(main: MainActivity) = StartApp.texts(main.findViewById<View>(R.id.session_desc_name_text_view).rootView)

    /** The sessions whose seats the user holds, as the backend serves the user's tickets. */
    private fun seats(email: String, password: String) =
        StartApp.rest(email, password).getSettings().blockingGet().agendaSessionTicketReservations.map { it.agendaSessionDisplayData.id }

    private fun buySeat(email: String, password: String) {
        StartApp.rest(email, password).getEventBadge(BuyAgendaSessionTicketDomainBody(1, 101, 602, 901)).blockingGet()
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
