/*
 * Signs in as carla through openComponent, opens event 1's "About" screen, taps its leave button
 * and waits for the main navigation graph to reach the tickets destination. A separate REST client
 * checks that event 1 is among the user's events before the tap and absent after it. Its token
 * supplier reads the companion's token, which openComponent's callback sets, so those checks run
 * as the signed-in user.
 */
package eventinfo

import android.view.View
import androidx.navigation.Navigation
import app.update.DeviceIdModule
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * Leaving Open Tech Conference from its event info, signed in: once the event is left,
 * MainActivity.resetToMainState opens the tickets (NavigationManager.openTickets).
 */
@RunWith(RobolectricTestRunner::class)
class LeaveEventTest {

    @Test
    fun leavesTheEvent() {
        val main = StartApp.toDashboard().get()
        val repository = repository()
        StartApp.openComponent(main, repository, "carla@example.org", "carla123", 1, "About") { token = it }
        assertTrue(repository.getAllEvents().blockingGet().any { it.id == 1 })
        // until is handed a lookup that yields null while the button is missing or hidden, so the
        // click only happens on a button the loaded event info shows.
        val leave = StartApp.until("the event info's leave button") { main.findViewById<View>(R.id.event_info_leave_event_button)?.takeIf { it.isShown } }
        leave.performClick()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        // Waited for rather than asserted, since the tickets screen opens only after leaving
        // completes.
        StartApp.until("the tickets, once the event is left") { navigation.currentDestination!!.id == R.id.ticketsFragment }
        assertFalse(repository.getAllEvents().blockingGet().any { it.id == 1 })
    }

    private fun repository() = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }

    companion object {
        /**
         * The repository is built before openComponent sets this, which works because the lambda
         * passed to rest reads the field when a request is made.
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
