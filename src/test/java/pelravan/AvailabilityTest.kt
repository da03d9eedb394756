package pelravan

import android.view.View
import app.availability.AvailabilityRangeBar
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.app.ui.event.availability.AvailabilityFragment
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import dateformat.dateToMillis
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * My availability from the app's start, signed in as ben: from the accepted meetings he opens his
 * availability; on the first day of the event he narrows the range to 09:00-17:00 and saves; the
 * rest of that day is stored as his unavailability.
 */
@RunWith(RobolectricTestRunner::class)
class AvailabilityTest {

    @Test
    fun setsTheUnavailableTimesOfADay() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        MeetingListsTest.tab<PelraVanAcceptedFragment>(main).requireView().findViewById<View>(R.id.bm_accepted_determine_availability_button).performClick()

        val screen = StartApp.until("the availability screen") { host.childFragmentManager.fragments.filterIsInstance<AvailabilityFragment>().single().takeIf { it.view != null } }
        val bars = screen.requireView().findViewById<android.widget.LinearLayout>(R.id.availability_seek_bars_container_linear_layout)
        // With nothing stored, the first day is one range from its start to its end.
        StartApp.until("the first day's ranges") { bars.childCount > 0 }
        // The backend's ranges (none yet) still on their way would replace the saved ones, coming after the save.
        StartApp.quiet()
        assertEquals(1, bars.childCount)
        val from = dateToMillis("2027-03-10T09:00:00.000+01:00")
        val to = dateToMillis("2027-03-10T17:00:00.000+01:00")
        (bars.getChildAt(0) as AvailabilityRangeBar).findViewById<RangeSeekBar>(R.id.availability_range_bar)
            .setProgress((from / 100000).toFloat(), (to / 100000).toFloat())
        screen.requireView().findViewById<View>(R.id.availability_accept_button).performClick()
        StartApp.until("the availability saved and its screen closed") { host.childFragmentManager.fragments.none { it is AvailabilityFragment } }

        val day = RoomDB.instance!!.getAgendaDataSource().observeItems(1).blockingFirst().first()
        val dayStart = dateToMillis("2027-03-10T00:00:00.000+01:00")
        assertEquals(listOf(dayStart to from, to to dayStart + 86_400_000), day.unavailabilities.map { it.timeStart to it.timeEnd })
    }

    /** He narrows the first day to 10:00-16:00, leaves the app and comes back to it, then saves: the narrowed range is stored. */
    @Test
    fun keepsTheRangesWhenTheAppComesBack() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        MeetingListsTest.tab<PelraVanAcceptedFragment>(main).requireView().findViewById<View>(R.id.bm_accepted_determine_availability_button).performClick()
        val screen = StartApp.until("the availability screen") { host.childFragmentManager.fragments.filterIsInstance<AvailabilityFragment>().single().takeIf { it.view != null } }
        val bars = screen.requireView().findViewById<android.widget.LinearLayout>(R.id.availability_seek_bars_container_linear_layout)
        StartApp.until("the first day's ranges") { bars.childCount > 0 }
        StartApp.quiet()
        val from = dateToMillis("2027-03-10T10:00:00.000+01:00")
        val to = dateToMillis("2027-03-10T16:00:00.000+01:00")
        (bars.getChildAt(0) as AvailabilityRangeBar).findViewById<RangeSeekBar>(R.id.availability_range_bar)
            .setProgress((from / 100000).toFloat(), (to / 100000).toFloat())
        main.pause().stop()
        main.restart().resume()
        screen.requireView().findViewById<View>(R.id.availability_accept_button).performClick()
        StartApp.until("the availability saved and its screen closed") { host.childFragmentManager.fragments.none { it is AvailabilityFragment } }

        val day = RoomDB.instance!!.getAgendaDataSource().observeItems(1).blockingFirst().first()
        val dayStart = dateToMillis("2027-03-10T00:00:00.000+01:00")
        assertEquals(listOf(dayStart to from, to to dayStart + 86_400_000), day.unavailabilities.map { it.timeStart to it.timeEnd })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MeetingListsTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MeetingListsTest.stopBackend()
    }
}
