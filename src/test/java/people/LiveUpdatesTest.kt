package people

import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.FRIENDS
import people.People.INBOX
import people.People.NOTIFICATIONS
import people.People.awaitEquals
import people.People.badge
import people.People.login
import people.People.openTab
import people.People.rows
import people.People.request
import start.StartApp
import start.StartApp.Companion.texts

/**
 * Live updates: signed in, the main screen listens on the user's Pusher channel; when another user
 * invites them, the backend replacement sends the channel its events, the app reloads the user's
 * invitations and notifications, and the bottom tabs' badges follow. A new message counts on the
 * inbox tab until its thread is opened, and those that come while it is open show there, read.
 */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {

    @Test
    fun badgesFollowTheUsersLiveChannel() {
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        // The start's loads of my notifications and invitations are back (my unread notification counts, the workers idle): an older
        // answer of theirs, come after the live one, would count what was before the invitation.
        awaitEquals(listOf("", "", "1")) { listOf(badge(main, FRIENDS), badge(main, INBOX), badge(main, NOTIFICATIONS)) }

        StartApp.quiet()
        request("POST", "friends", login("dan@example.org", "dan12345"), "user_identity_token=user-ben")
        awaitEquals(listOf("1", "", "2")) { listOf(badge(main, FRIENDS), badge(main, INBOX), badge(main, NOTIFICATIONS)) }
    }

    @Test
    fun aNewMessageCountsOnTheInboxTabAndShowsInTheOpenThread() {
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        val ben = login("ben@example.org", "ben12345")
        request("POST", "inbox/threads/2401/response", ben, "message=Are you coming?")
        awaitEquals("1") { badge(main, INBOX) }

        openTab(main, INBOX)
        val threads = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        StartApp.until("the thread") { rows(threads, R.id.item_inbox_thread_name_text_view).isNotEmpty() }
        threads.getChildAt(0).performClick()
        awaitEquals("") { badge(main, INBOX) }

        // While the thread is open, his next two messages, sent back to back, show in it, read.
        request("POST", "inbox/threads/2401/response", ben, "message=The keynote starts at ten")
        request("POST", "inbox/threads/2401/response", ben, "message=Room B, second floor")
        val messages = main.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view)
        StartApp.until("his two messages") { texts(StartApp.lay(messages, 1920)).containsAll(listOf("The keynote starts at ten", "Room B, second floor")) }
        awaitEquals("") { badge(main, INBOX) }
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
