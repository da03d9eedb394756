package people

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.INBOX
import people.People.awaitEquals
import people.People.openTab
import people.People.rows
import people.People.signIn
import people.People.startMain
import people.People.swipe
import start.StartApp
import start.StartApp.Companion.device
import start.StartApp.Companion.texts
import java.time.OffsetDateTime

/** The inbox tab: the signed-in user's threads; a swipe archives one, and the archive shows it (a swipe there unarchives it); a thread opens, and a reply joins it (a reply not sent is sent again in its place at a tap); notes written within one second show in the order sent; a pull refreshes the threads. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Test
    fun listsMyThreadsAndArchivesOneBySwiping() {
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        openTab(main, INBOX)
        val list = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        awaitEquals(listOf("Anna Nowak")) { rows(list, R.id.item_inbox_thread_name_text_view) }
        assertEquals(listOf("Thanks Anna!"), rows(list, R.id.item_inbox_thread_last_message_text_view))

        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.item_inbox_thread_name_text_view))

        StartApp.tapToolbar(main, R.id.appbar_archive_button)
        awaitEquals(listOf("Anna Nowak")) { rows(list, R.id.item_inbox_thread_name_text_view) }

        // In the archive a swipe unarchives it: back in the inbox.
        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.item_inbox_thread_name_text_view))
        StartApp.tapToolbar(main, R.id.appbar_archive_button)
        awaitEquals(listOf("Anna Nowak")) { rows(list, R.id.item_inbox_thread_name_text_view) }
    }

    @Test
    fun readsAThreadAndReplies() {
        // anna: the other test archives and unarchives ben's copy of their thread.
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        val messages = openThread(main)
        awaitEquals(listOf("Hi Ben, welcome aboard!", "Thanks Anna!")) { shown(messages).filter { it in SEED_MESSAGES } }

        main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("See you at the keynote")
        main.findViewById<View>(R.id.inbox_message_send_button).performClick()
        StartApp.until("my reply") { shown(messages).contains("See you at the keynote") }
        StartApp.until("the field cleared") { main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).text.isEmpty() }

        // The toolbar's video call tells Ben that Anna joined it; his avatar opens his profile.
        StartApp.until("Ben in the toolbar") { main.findViewById<View>(R.id.appbar_person_avatar_container_frame_layout).hasOnClickListeners() }
        StartApp.tapToolbar(main, R.id.appbar_video_call_button)
        StartApp.until("Ben told of the call") { People.request("GET", "notifications", People.login("ben@example.org", "ben12345")).contains("Anna Nowak joined the video call") }
        StartApp.tapToolbar(main, R.id.appbar_person_avatar_container_frame_layout)
        StartApp.until("Ben's profile") { People.destination(main) == R.id.userProfileFragment && "Ben Keller" in texts(main.findViewById(R.id.user_profile_layout)) }
    }

    @Test
    fun resendsAReplyNotSentInItsPlace() {
        // The backend refuses a reply of only spaces: it shows as not sent, and a tap sends it again in its place.
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        val messages = openThread(main)
        awaitEquals(listOf("Hi Ben, welcome aboard!", "Thanks Anna!")) { shown(messages).filter { it in SEED_MESSAGES } }
        main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("  ")
        main.findViewById<View>(R.id.inbox_message_send_button).performClick()
        StartApp.until("the reply not sent") { notSent(messages).singleOrNull() }.performClick()
        StartApp.quiet()
        StartApp.until("the reply not sent again") { notSent(messages).isNotEmpty() }
        assertEquals(1, notSent(messages).size)
    }

    @Test
    fun startsAConversationWithAFriend() {
        device()
        // carla's invitation accepted: she is anna's friend, with no thread yet.
        val anna = People.login("anna@example.org", "anna1234")
        StartApp.rest(System.getProperty(app.update.DeviceIdModule.BASE_URL_PROPERTY)) { anna }.getUserByName("user-carla").blockingGet()
        signIn("anna@example.org", "anna1234", "user-anna")
        val main = startMain()
        openTab(main, INBOX)
        main.findViewById<View>(R.id.inbox_add_thread_button).performClick()
        val friends = StartApp.until("my friends to write to") { main.findViewById<RecyclerView>(R.id.add_thread_recycler_view) }
        StartApp.until("Ben and Carla") { rows(friends, R.id.user_name_text_view).containsAll(listOf("Ben Keller", "Carla Ruiz")) }
        StartApp.rows(friends).first { "Carla Ruiz" in texts(it) }.findViewById<View>(R.id.item_person_avatar_layout).performClick()
        // The new thread's screen, once it has Carla (the toolbar's avatar opens her profile).
        StartApp.until("the thread with Carla") { main.findViewById<View>(R.id.appbar_person_avatar_container_frame_layout).hasOnClickListeners() }

        main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("Welcome, Carla")
        main.findViewById<View>(R.id.inbox_message_send_button).performClick()
        StartApp.until("Carla's new thread") { People.request("GET", "inbox/my_threads", People.login("carla@example.org", "carla123")).contains("Welcome, Carla") }
    }

    @Test
    fun loadsEveryPageOfALongThread() {
        device()
        // carla starts a thread with dan and writes 45 more notes in it.
        val carla = People.login("carla@example.org", "carla123")
        val thread = StartApp.rest(System.getProperty(app.update.DeviceIdModule.BASE_URL_PROPERTY)) { carla }
            .getGroupsByTags("Note 0", listOf("user-dan")).blockingGet().thread.id
        for (i in 1..45) People.request("POST", "inbox/threads/$thread/response", carla, "message=Note $i")
        signIn("dan@example.org", "dan12345", "user-dan")
        val main = startMain()
        val list = openThread(main)
        // Two pages of 40: all 46 notes, the second page bringing the other 6 at once (its anchor the first page's
        // oldest note). The sizes the list takes as the pages come:
        val sizes = mutableListOf<Int>()
        StartApp.until("the 46 notes") { (list.adapter?.itemCount ?: 0).also { sizes.add(it) } == 46 }
        assertEquals(listOf(46), sizes.filter { it > 40 }.distinct())
    }

    @Test
    fun aPullRefreshesTheThreads() {
        device()
        // igor writes to julia, who then answers from her other device: no live event tells this one.
        val igor = People.login("igor@example.org", "igor1234")
        val thread = StartApp.rest(System.getProperty(app.update.DeviceIdModule.BASE_URL_PROPERTY)) { igor }
            .getGroupsByTags("Hello Julia", listOf("9e4d956152e0045446bac1ba447534ad8b3a90")).blockingGet().thread.id
        signIn("julia@example.org", "julia1234", "9e4d956152e0045446bac1ba447534ad8b3a90")
        val main = startMain()
        openTab(main, INBOX)
        val list = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        awaitEquals(listOf("Hello Julia")) { rows(list, R.id.item_inbox_thread_last_message_text_view) }
        People.request("POST", "inbox/threads/$thread/response", People.login("julia@example.org", "julia1234"), "message=On my way")

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.inbox_swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitEquals(listOf("On my way")) { rows(list, R.id.item_inbox_thread_last_message_text_view) }
    }

    @Test
    fun showsNotesWrittenWithinASecondInTheOrderSent() {
        device()
        // igor writes to hanna, note after note, until two in a row fall within one second with the first on a round
        // time and the second within it: a whole second and later in it, or .410 and .415 (written without the
        // trailing zeros, "05Z" and "05.41Z" sort as text after "05.2Z" and "05.415Z").
        val token = People.login("igor@example.org", "igor1234")
        val igor = StartApp.rest(System.getProperty(app.update.DeviceIdModule.BASE_URL_PROPERTY)) { token }
        val thread = igor.getGroupsByTags("Note 0", listOf(HANNA)).blockingGet().thread.id
        val sent = mutableListOf<Long>()
        while (sent.size < 2 || !withinRoundTime(sent[sent.size - 2], sent.last())) {
            check(sent.size < 1000) { "no two notes in a row within one round time" }
            // Unless the last note fell on a round tenth of a second, the next goes just before one.
            if (sent.isEmpty() || sent.last() % 100 != 0L) justBeforeARoundTenth()
            val note = igor.getGroupDetails("Note ${sent.size + 1}", "note-${sent.size + 1}", thread).blockingGet().message!!
            sent.add(OffsetDateTime.parse(note.createdAt).toInstant().toEpochMilli())
        }
        val (before, last) = "Note ${sent.size - 1}" to "Note ${sent.size}"
        signIn("hanna@example.org", "hanna1234", HANNA)
        val main = startMain()
        // The chat shows the two in the order sent; back in the inbox, the thread's row names the last.
        val messages = openThread(main)
        val shown = StartApp.until("the last two notes") { shown(messages).takeIf { before in it && last in it } }
        assertTrue(shown.toString(), shown.indexOf(before) < shown.indexOf(last))
        main.onBackPressed()
        awaitEquals(listOf(last)) { rows(main.findViewById(R.id.inbox_threads_recycler_view), R.id.item_inbox_thread_last_message_text_view) }
    }

    /** Returns in the last millisecond before a round tenth of a second (or after a second without one). */
    private fun justBeforeARoundTenth() {
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis().let { it % 100 != 99L && it < end }) Thread.onSpinWait()
    }

    /** Whether b comes after a in the same second, and a's milliseconds, less their trailing zeros, begin b's. */
    private fun withinRoundTime(a: Long, b: Long) =
        b > a && a / 1000 == b / 1000 && "%03d".format(b % 1000).startsWith("%03d".format(a % 1000).trimEnd('0'))

    /** Opens the inbox tab and taps my only thread; its messages' list. */
    private fun openThread(main: MainActivity): RecyclerView {
        openTab(main, INBOX)
        val threads = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        StartApp.until("my thread") { rows(threads, R.id.item_inbox_thread_name_text_view).isNotEmpty() }
        threads.getChildAt(0).performClick()
        StartApp.until("the thread") { People.destination(main) == R.id.inboxThreadFragment }
        return main.findViewById(R.id.inbox_messages_recycler_view)
    }

    /** The texts the list shows, once laid out. */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    /** My messages that show as not sent (their resend mark shown). */
    private fun notSent(list: RecyclerView): List<View> =
        StartApp.rows(list).filter { it.findViewById<View>(R.id.my_message_resend_group)?.visibility == View.VISIBLE }

    companion object {
        val SEED_MESSAGES = setOf("Hi Ben, welcome aboard!", "Thanks Anna!")
        const val HANNA = "bd1329cb4220d7d05e19bcd5d6d6029edae878"

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
