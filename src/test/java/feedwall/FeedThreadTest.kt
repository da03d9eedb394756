package feedwall

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp
import java.time.Duration

/**
 * A feed wall thread, from the app's start: Ben opens the keynote thread from Open Tech
 * Conference's feed wall, comments on it, edits his comment and deletes it; an empty comment
 * can't be sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedThreadTest {

    private val commentsPath = "events/1/components/104/feed_wall/channels/1101/threads/1201/comments"

    /** As StartApp.settle, with the clock running, so that the window lays its views out between the app's steps. */
    private fun settle() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** Each comment's row (its comment view) with the text it shows. */
    private fun comments(main: MainActivity) =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.thread_comments_recycler_view))
            .map { it.findViewById<View>(R.id.comment_item_view) }
            .associateBy { it.findViewById<TextView>(R.id.comment_content_text_view).text.toString() }

    /** Long-presses the comment and taps the option of its popup. */
    private fun option(main: MainActivity, comment: String, option: Int) {
        (comments(main)[comment] ?: error("No comment \"$comment\" in ${comments(main).keys}")).performLongClick()
        settle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(option).performClick()
        settle()
    }

    @Test
    fun commentsEditsAndDeletesMyComment() {
        val main = FeedWallSteps.open()
        StartApp.rows(main.findViewById(R.id.bralavo_recycler_view))
            .first { "Who is coming to the keynote?" in StartApp.texts(it) }.performClick()
        settle()
        assertEquals("Who is coming to the keynote?", main.findViewById<TextView>(R.id.thread_content_text_view).text.toString())
        assertEquals(setOf("See you there!"), comments(main).keys)

        val field = main.findViewById<EditText>(R.id.thread_comment_edit_text)
        val send = main.findViewById<View>(R.id.thread_send_button)
        assertFalse("An empty comment can't be sent", send.isEnabled)
        field.setText("Count me in")
        send.performClick()
        settle()
        assertEquals(setOf("See you there!", "Count me in"), comments(main).keys)
        val token = People.login("ben@example.org", "ben12345")
        assertTrue(People.request("GET", commentsPath, token).contains("Count me in"))

        option(main, "Count me in", R.id.comment_options_edit_button)
        assertEquals("Count me in", field.text.toString())
        field.setText("Count me in, front row")
        send.performClick()
        settle()
        assertEquals(setOf("See you there!", "Count me in, front row"), comments(main).keys)
        assertEquals("", field.text.toString())
        assertTrue(People.request("GET", commentsPath, token).contains("Count me in, front row"))

        option(main, "Count me in, front row", R.id.comment_options_delete_button)
        assertEquals(setOf("See you there!"), comments(main).keys)
        assertFalse(People.request("GET", commentsPath, token).contains("Count me in"))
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
