package pelravan

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonParser
import com.quaderel.app.ui.event.booking.BookingAcceptedFragment
import com.quaderel.app.ui.event.booking.BookingFragment
import com.quaderel.app.ui.event.booking.BookingPendingFragment
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import people.People
import java.time.Duration
import start.StartApp

/**
 * The rooms' booking from the app's start, signed in as ben: on his first visit the onboarding
 * shows; the accepted tab lists his reservation, whose reminder shows at its time, the pending tab
 * the one still waiting; he cancels the accepted one. With the backend's images late, he closes the
 * onboarding and goes on before its logo's load has ended.
 */
@RunWith(RobolectricTestRunner::class)
class BookingTest {

    @Test
    fun seesTheReservationsAndCancelsOne() {
        val main = openRooms()
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!

        val booking = host.childFragmentManager.fragments.filterIsInstance<BookingFragment>().single()
        val accepted = list(booking.childFragmentManager.fragments.filterIsInstance<BookingAcceptedFragment>().single(), R.id.booking_accepted_recycler_view)
        val pending = list(booking.childFragmentManager.fragments.filterIsInstance<BookingPendingFragment>().single(), R.id.booking_pending_recycler_view)
        val reservation = StartApp.until("the accepted reservation") { rows(accepted).singleOrNull() }
        assertTrue(listOf("Building B, Room 1", "Meeting room", "Accepted").all { it in reservation })
        // The pending tab, in the toolbar's tab strip.
        agenda.AgendaSteps.tab(main.get(), 1)
        StartApp.until("the pending tab") { booking.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.booking_viewpager).currentItem == 1 }
        StartApp.until("the pending reservation") { rows(pending).map { it[3] } == listOf("Pending") }

        // Its reminder waits for its time; when the job scheduler starts it, the reminder shows.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val reminder = StartApp.until("the reservation's reminder") { work.getWorkInfosByTag("booking_reminder_1841").get().singleOrNull() }
        assertEquals(WorkInfo.State.ENQUEUED, reminder.state)
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(reminder.id.toString())
        val notifications = shadowOf(main.get().getSystemService(NotificationManager::class.java))
        val notification = StartApp.until("the reminder shown") { notifications.allNotifications.singleOrNull() }
        assertEquals("Your reservation Room 1 starts at 10:00 AM", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // He cancels it: it leaves the accepted tab for the pending one, as canceled.
        agenda.AgendaSteps.tab(main.get(), 0)
        accepted.getChildAt(0).findViewById<View>(R.id.item_booking_cancel_button).performClick()
        StartApp.until("the reservation canceled in the pending tab") { rows(pending).map { it[3] } == listOf("Pending", "Canceled") }
        assertEquals("canceled", served(1841))
        assertEquals(emptyList<List<String>>(), rows(accepted))
        StartApp.until("the cancel told") { "The reservation has been canceled" in StartApp.texts(main.get().window.decorView) }

        // The toolbar's info shows the booking's onboarding again.
        StartApp.tapToolbar(main.get(), R.id.appbar_info_button)
        closeOnboarding(main)
    }

    @Test
    fun goesOnBeforeTheOnboardingsLogoLoads() {
        val main = agenda.AgendaSteps.signedIn("ben@example.org", "ben12345")
        // The backend's images come late: the side menu's icons hold Picasso's threads, and the onboarding logo's load
        // from the offline cache waits behind them until ben has closed the popup and gone on to Treasure hunt.
        MeetingListsTest.backend.holdFiles()
        val logo = try {
            agenda.AgendaSteps.open(main, "Rooms")
            val host = main.supportFragmentManager.primaryNavigationFragment!!
            // Its logo's load begins once the logo is laid out.
            val onboarding = StartApp.until("the booking's onboarding, its logo laid out") {
                host.childFragmentManager.fragments.filterIsInstance<BookingOnBoardingDialogFragment>().singleOrNull()?.view
                    ?.takeIf { it.findViewById<View>(R.id.booking_logo_image_view).measuredWidth > 0 }
            }
            onboarding.findViewById<View>(R.id.booking_ok_button).performClick()
            StartApp.until("the onboarding closed") { host.childFragmentManager.fragments.none { it is BookingOnBoardingDialogFragment } }
            engage.EngageSteps.clickMenu(main, "Treasure hunt")
            onboarding.findViewById<View>(R.id.booking_logo_image_view)
        } finally {
            MeetingListsTest.backend.releaseFiles()
        }
        // Picasso's dispatcher hands its results on in batches, 200 ms apart on the clock: the clock is moved on here,
        // and until's run of the main looper delivers them (a crash there fails the test at once).
        StartApp.until("the logo's load failed, after the popup had gone") {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200))
            logo !in StartApp.imageLoads()
        }
        assertTrue(StartApp.screen(main) is TreasureHuntFragment)
    }

    /** The status of my order on the backend. */
    private fun served(id: Int) = JsonParser.parseString(People.request("GET", "events/1/components/108/booking/my_orders",
        People.login("ben@example.org", "ben12345"))).asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }["status"].asString

    private fun list(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    private fun rows(list: RecyclerView) = StartApp.rowTexts(list)

    companion object {
        /** Signed in as ben, the rooms' booking opened; the onboarding of his first visit shows and is closed. */
        fun openRooms(): ActivityController<MainActivity> {
            val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben", "Rooms", BookingFragment::class.java)
            closeOnboarding(main)
            return main
        }

        /** The booking's onboarding, once it shows with its logo, closed by its OK. */
        private fun closeOnboarding(main: ActivityController<MainActivity>) {
            val host = main.get().supportFragmentManager.primaryNavigationFragment!!
            val onboarding = StartApp.until("the booking's onboarding") {
                host.childFragmentManager.fragments.filterIsInstance<BookingOnBoardingDialogFragment>().singleOrNull()?.view
            }
            assertTrue("Book a place: choose a day, then a free time slot." in StartApp.texts(onboarding))
            StartApp.awaitImageLoads()
            onboarding.findViewById<View>(R.id.booking_ok_button).performClick()
            StartApp.until("the onboarding closed") { host.childFragmentManager.fragments.none { it is BookingOnBoardingDialogFragment } }
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() = MeetingListsTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MeetingListsTest.stopBackend()
    }
}
