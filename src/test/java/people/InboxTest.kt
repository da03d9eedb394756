package people

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People.INBOX
import people.People.openTab
import people.People.rows
import people.People.signIn
import people.People.startMain
import people.People.swipe
import start.StartApp
import start.StartApp.Companion.device
import start.StartApp.Companion.settle
import start.StartApp.Companion.texts

/** The inbox tab: the signed-in user's threads; a swipe archives one, and the archive shows it (a swipe there unarchives it); a thread opens, and a reply joins it; a pull refreshes the threads. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Test
    fun listsMyThreadsAndArchivesOneBySwiping() {
        val main = People.startSignedIn("ben@example.org", "ben12345", "user-ben")
        openTab(main, INBOX)
        val list = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        assertEquals(listOf("Anna Nowak"), rows(list, R.id.item_inbox_thread_name_text_view))
        assertEquals(listOf("Thanks Anna!"), rows(list, R.id.item_inbox_thread_last_message_text_view))

        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.item_inbox_thread_name_text_view))

        main.findViewById<View>(R.id.appbar_archive_button).performClick()
        settle()
        assertEquals(listOf("Anna Nowak"), rows(list, R.id.item_inbox_thread_name_text_view))

        // In the archive a swipe unarchives it: back in the inbox.
        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.item_inbox_thread_name_text_view))
        main.findViewById<View>(R.id.appbar_archive_button).performClick()
        settle()
        assertEquals(listOf("Anna Nowak"), rows(list, R.id.item_inbox_thread_name_text_view))
    }

    @Test
    fun readsAThreadAndReplies() {
        // anna: the other test archives and unarchives ben's copy of their thread.
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        openTab(main, INBOX)
        val threads = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        rows(threads, R.id.item_inbox_thread_name_text_view)
        threads.getChildAt(0).performClick()
        settle()
        val messages = main.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view)
        assertEquals(listOf("Hi Ben, welcome aboard!", "Thanks Anna!"), shown(messages).filter { it in SEED_MESSAGES })

        main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("See you at the keynote")
        settle()
        main.findViewById<View>(R.id.inbox_message_send_button).performClick()
        settle()
        assertTrue(shown(messages).contains("See you at the keynote"))
        assertEquals("", main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).text.toString())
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
        settle()
        val friends = main.findViewById<RecyclerView>(R.id.add_thread_recycler_view)
        assertTrue(rows(friends, R.id.user_name_text_view).containsAll(listOf("Ben Keller", "Carla Ruiz")))
        StartApp.rows(friends).first { "Carla Ruiz" in texts(it) }.findViewById<View>(R.id.item_person_avatar_layout).performClick()
        settle()

        main.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("Welcome, Carla")
        settle()
        main.findViewById<View>(R.id.inbox_message_send_button).performClick()
        settle()
        assertTrue(People.request("GET", "inbox/my_threads", People.login("carla@example.org", "carla123")).contains("Welcome, Carla"))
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
        openTab(main, INBOX)
        val threads = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        rows(threads, R.id.item_inbox_thread_name_text_view)
        threads.getChildAt(0).performClick()
        settle(5000)
        // Two pages of 40: all 46 notes.
        assertEquals(46, main.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view).adapter!!.itemCount)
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
        assertEquals(listOf("Hello Julia"), rows(list, R.id.item_inbox_thread_last_message_text_view))
        People.request("POST", "inbox/threads/$thread/response", People.login("julia@example.org", "julia1234"), "message=On my way")

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.inbox_swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        assertEquals(listOf("On my way"), rows(list, R.id.item_inbox_thread_last_message_text_view))
    }

    /** The texts the list shows, once laid out. */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    companion object {
        val SEED_MESSAGES = setOf("Hi Ben, welcome aboard!", "Thanks Anna!")

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
