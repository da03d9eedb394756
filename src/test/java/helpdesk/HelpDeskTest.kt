/*
 * Opens the help desk signed in as Ben, checks the staff names in their listed order, taps the
 * second entry, and reads the arguments of the navigation entry that the tap opens. The auth token
 * lives in the companion object; the repository's lambda reads it on each call, and
 * openComponent's callback sets it.
 */
package helpdesk

import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The help desk of Open Tech Conference, from the app's start, signed in: it lists the event's
 * staff; tapping one opens an inbox thread with that person (a new one, as none exists yet).
 */
@RunWith(RobolectricTestRunner::class)
class HelpDeskTest {

    @Test
    fun contactsAStaffMemberInANewThread() {
        val main = StartApp.toDashboard().get()
        // The lambda reads token at each call, so requests carry whatever openComponent stores
        // later.
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        StartApp.openComponent(main, repository, "ben@example.org", "ben12345", 1, "Help desk") { token = it }
        // takeIf keeps the wait going while the list is still empty.
        val staff = StartApp.until("the staff") { StartApp.rows(main.findViewById<RecyclerView>(R.id.helpdesk_recycler_view)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Hanna Berg", "Igor Lis", "Julia Mora"),
            staff.map { it.findViewById<TextView>(R.id.user_name_text_view).text.toString() })

        // Index 1 is Igor Lis in the order asserted above.
        staff[1].performClick()
        // The current back stack entry yields null until its destination is inboxThreadFragment.
        val thread = StartApp.until("the thread with Igor") { Navigation.findNavController(main, R.id.main_nav_host_fragment).currentBackStackEntry!!
            .takeIf { it.destination.id == R.id.inboxThreadFragment } }
        assertEquals("Igor Lis", thread.arguments!!.getString("thread_name"))
        assertEquals("8c247111e0c697f428f985e4d2d2e920719cb1", thread.arguments!!.getString("recipient_id"))
    }

    companion object {
        /**
         * Stays null until openComponent's callback stores a token.
         */
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
