package people

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The inbox tab: the signed-in user's threads; a swipe archives one, and the archive shows it. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Test
    fun listsMyThreadsAndArchivesOneBySwiping() {
        device()
        signIn("ben@example.org", "ben12345", "user-ben")
        val main = startMain()
        openTab(main, INBOX)
        val list = main.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)
        assertEquals(listOf("Anna Nowak"), rows(list, R.id.item_inbox_thread_name_text_view))
        assertEquals(listOf("Thanks Anna!"), rows(list, R.id.item_inbox_thread_last_message_text_view))

        swipe(list, 0)
        assertEquals(emptyList<String>(), rows(list, R.id.item_inbox_thread_name_text_view))

        main.findViewById<View>(R.id.appbar_archive_button).performClick()
        settle()
        assertEquals(listOf("Anna Nowak"), rows(list, R.id.item_inbox_thread_name_text_view))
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
