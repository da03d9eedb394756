package pelravan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.numeractive.R
import androidx.fragment.app.Fragment
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.app.ui.main.MainActivity
import org.junit.AfterClass
import app.pelravan.PelraVanUiState
import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import androidx.lifecycle.ViewModelProvider
import app.pusher.events.EventPusherViewModel
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * Ben declines Carla's invitation; and while he looks at his meetings, Dan declines theirs: the
 * accepted tab follows ben's live channel. An invitation to a place taken meanwhile can't be accepted.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingUpdatesTest {

    @Test
    fun declinesAnInvitation() {
        val pending = fragment<PelraVanPendingFragment>(MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben"))
        StartApp.until("Carla's invitation") { row(pending, 1).takeIf { "Coffee and a chat?" in StartApp.texts(it) } }
            .findViewById<View>(R.id.item_bm_accepted_cancel_button).performClick()
        StartApp.until("the invitation gone from the pending tab") { rows(list(pending)).isEmpty() }
        assertEquals(PelraVanMeetingStatusDomainModel.Declined, MeetingListsTest.meeting(1951)?.status)
    }

    @Test
    fun aDeclinedMeetingLeavesTheAcceptedTabLive() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        // Signed in after the start, ben's app listens on his channel from its next resume.
        main.pause().resume()
        val pusher = ViewModelProvider(main.get()).get(EventPusherViewModel::class.java).pusherService.pusher
        StartApp.until("ben's live channel subscribed") { pusher.getChannel("user-user-ben")?.isSubscribed }
        val accepted = fragment<PelraVanAcceptedFragment>(main)
        val list = accepted.requireView().findViewById<RecyclerView>(R.id.bm_accepted_recycler_view)
        StartApp.until("the meeting with Dan in the accepted tab") { rows(list).any { "Let us talk about the partnership" in StartApp.texts(it) } }

        // Dan declines their meeting in his own app: ben's channel hears it and the meeting leaves his list.
        StartApp.quiet() // a load still on its way would store the meeting again after the decline
        People.request("POST", "events/1/components/109/business_matching/meeting/1952/decline", People.login("dan@example.org", "dan12345"))
        StartApp.until("the declined meeting gone from the accepted tab") { rows(list).isEmpty() }
    }

    /**
     * Carla's invitation is at Table 1 at 09:00, where Anna and Dan have meanwhile agreed to meet: ben's
     * "Let's talk" is refused, the refusal shows, and the invitation stays pending.
     */
    @Test
    fun anInvitationToATakenPlaceIsRefused() {
        val start = "2027-03-11T09:00:00.000+01:00"
        val end = "2027-03-11T09:30:00.000+01:00"
        val created = StartApp.rest("anna@example.org", "anna1234").getOrderItem(CreatePelraVanMeetingBody(1, 109, "user-dan", 1901,
            start, end, null, 1911, null, PelraVanUiState.Loading)).blockingGet().meetings.first().id
        StartApp.rest("dan@example.org", "dan12345").getInvoice(AcceptPelraVanMeetingBody(1, 109, 1901, created, 1911, start, end, null, PelraVanUiState.Loading)).blockingGet()

        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        val pending = fragment<PelraVanPendingFragment>(main)
        StartApp.until("Carla's invitation") { row(pending, 1).takeIf { "Coffee and a chat?" in StartApp.texts(it) } }
            .findViewById<View>(R.id.item_bm_accepted_lets_talk_button).performClick()
        StartApp.until("the refusal shown") { "The place is taken at this time" in StartApp.texts(main.get().window.decorView) }
        assertEquals(PelraVanMeetingStatusDomainModel.Pending, MeetingListsTest.meeting(1951)?.status)
        assertEquals(1, rows(list(pending)).count { "Coffee and a chat?" in StartApp.texts(it) })
    }

    private inline fun <reified T : Fragment> fragment(main: ActivityController<MainActivity>): T = MeetingListsTest.tab(main)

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
