package pelravan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.pelravan.PelraVanFragment
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.numeractive.R
import androidx.fragment.app.Fragment
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.app.ui.main.MainActivity
import org.junit.AfterClass
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * Ben declines Carla's invitation; and while he looks at his meetings, Dan declines theirs: the
 * accepted tab follows ben's live channel.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingUpdatesTest {

    @Test
    fun declinesAnInvitation() {
        val pending = fragment<PelraVanPendingFragment>(MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben"))
        row(pending, 1).findViewById<View>(R.id.item_bm_accepted_cancel_button).performClick()
        StartApp.settle()
        assertEquals(PelraVanMeetingStatusDomainModel.Declined, MeetingListsTest.meeting(1951)?.status)
        assertTrue(rows(list(pending)).isEmpty())
    }

    @Test
    fun aDeclinedMeetingLeavesTheAcceptedTabLive() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        // Signed in after the start, ben's app listens on his channel from its next resume.
        main.pause().resume()
        StartApp.settle()
        val accepted = fragment<PelraVanAcceptedFragment>(main)
        val list = accepted.requireView().findViewById<RecyclerView>(R.id.bm_accepted_recycler_view)
        assertTrue(rows(list).any { "Let us talk about the partnership" in StartApp.texts(it) })

        // Dan declines their meeting in his own app: ben's channel hears it and the meeting leaves his list.
        People.request("POST", "events/1/components/109/business_matching/meeting/1952/decline", People.login("dan@example.org", "dan12345"))
        (1..75).firstOrNull { StartApp.settle(200); rows(list).isEmpty() }
        assertTrue(rows(list).isEmpty())
    }

    private inline fun <reified T : Fragment> fragment(main: ActivityController<MainActivity>): T {
        val meetings = main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PelraVanFragment>().single()
        return meetings.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun list(pending: PelraVanPendingFragment) = pending.requireView().findViewById<RecyclerView>(R.id.bm_pending_recycler_view)

    private fun row(pending: PelraVanPendingFragment, position: Int): View = rows(list(pending))[position]

    /** The rows the list shows, once measured. */
    private fun rows(list: RecyclerView): List<View> = if (list.visibility != View.VISIBLE) emptyList() else StartApp.rows(list, 4000)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MeetingListsTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MeetingListsTest.stopBackend()
    }
}
