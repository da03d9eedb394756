package feedwall

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * A feed wall thread, from the app's start: Ben opens the keynote thread from Open Tech
 * Conference's feed wall, comments on it (the thread's header counts it), edits his comment and
 * deletes it (the header counts it no more); an empty comment can't be sent; Anna's comment's options open her profile;
 * a comment the server could not take is sent again by its Resend.
 */
@RunWith(RobolectricTestRunner::class)
class FeedThreadTest {

    private val commentsPath = "events/1/components/104/feed_wall/channels/1101/threads/1201/comments"

    /** Each comment's row (its comment view) with the text it shows. */
    private fun comments(main: MainActivity) =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.thread_comments_recycler_view))
            .map { it.findViewById<View>(R.id.comment_item_view) }
            .associateBy { it.findViewById<TextView>(R.id.comment_content_text_view).text.toString() }

    /** The feed wall, from the app's start, and its keynote thread tapped open. */
    private fun openKeynote(): MainActivity {
        val main = FeedWallSteps.open()
        FeedWallSteps.thread(main, "Who is coming to the keynote?")
        StartApp.rows(main.findViewById(R.id.bralavo_recycler_view))
            .first { "Who is coming to the keynote?" in StartApp.texts(it) }.performClick()
        return main
    }

    /** Long-presses the comment and taps the option of its popup; the popup closes. */
    private fun option(main: MainActivity, comment: String, option: Int) {
        val row = comments(main)[comment] ?: error("No comment \"$comment\" in ${comments(main).keys}")
        FeedWallSteps.popup("the options of \"$comment\"") { row.performLongClick() }.findViewById<View>(option).performClick()
        val popup = FeedWallSteps.latestPopup()!!
        FeedWallSteps.until("the options of \"$comment\" closed") { !popup.isShowing }
    }

    @Test
    fun commentsEditsAndDeletesMyComment() {
        val main = openKeynote()
        FeedWallSteps.until("the thread's comment") { comments(main).takeIf { it.isNotEmpty() } }
        assertEquals("Who is coming to the keynote?", main.findViewById<TextView>(R.id.thread_content_text_view).text.toString())
        assertEquals(setOf("See you there!"), comments(main).keys)
        val count = main.findViewById<TextView>(R.id.thread_comments_counter_text_view)
        assertEquals("1", count.text.toString())

        val field = main.findViewById<EditText>(R.id.thread_comment_edit_text)
        val send = main.findViewById<View>(R.id.thread_send_button)
        assertFalse("An empty comment can't be sent", send.isEnabled)
        field.setText("Count me in")
        send.performClick()
        val token = People.login("ben@example.org", "ben12345")
        // Sent once the send's answer is stored: its row shows as sent, not as the faded one (with Resend) kept under a temporary id.
        FeedWallSteps.until("my comment sent") {
            comments(main)["Count me in"]?.findViewById<View>(R.id.resend_button)?.visibility == View.GONE && People.request("GET", commentsPath, token).contains("Count me in") }
        assertEquals(setOf("See you there!", "Count me in"), comments(main).keys)
        // The thread's header counts it.
        FeedWallSteps.until("2 comments in the thread's header, it shows ${count.text}") { count.text.toString() == "2" }

        option(main, "Count me in", R.id.comment_options_edit_button)
        // The stored comment comes to the field from the background (loadCommentToEdit).
        FeedWallSteps.until("my comment in the field") { field.text.isNotEmpty() }
        assertEquals("Count me in", field.text.toString())
        field.setText("Count me in, front row")
        send.performClick()
        FeedWallSteps.until("my comment changed") {
            field.text.isEmpty() && "Count me in, front row" in comments(main).keys && People.request("GET", commentsPath, token).contains("Count me in, front row") }
        assertEquals(setOf("See you there!", "Count me in, front row"), comments(main).keys)
        assertEquals("", field.text.toString())

        option(main, "Count me in, front row", R.id.comment_options_delete_button)
        FeedWallSteps.until("my comment deleted") { "Count me in, front row" !in comments(main).keys && !People.request("GET", commentsPath, token).contains("Count me in") }
        assertEquals(setOf("See you there!"), comments(main).keys)
        // The thread's header no longer counts it.
        FeedWallSteps.until("1 comment in the thread's header, it shows ${count.text}") { count.text.toString() == "1" }

        // Anna's comment: its options open her profile.
        option(main, "See you there!", R.id.comment_options_user_profile_button)
        val profile = FeedWallSteps.until("Anna's profile") { main.findViewById<View>(R.id.user_profile_layout)?.takeIf { it.isShown } }
        FeedWallSteps.until("Anna's name on her profile") { "Anna Nowak" in StartApp.texts(profile) }
    }

    @Test
    fun savesTheEditOfACommentTakenUpWhileEditingAnother() {
        val token = People.login("ben@example.org", "ben12345")
        val post = commentsPath.removeSuffix("s")
        val first = JsonParser.parseString(People.request("POST", post, token, "message=Count me in")).asJsonObject["id"].asInt
        val second = JsonParser.parseString(People.request("POST", post, token, "message=Save me a seat")).asJsonObject["id"].asInt
        val main = openKeynote()
        FeedWallSteps.until("my two comments") { comments(main).takeIf { it.keys.containsAll(listOf("Count me in", "Save me a seat")) } }
        val field = main.findViewById<EditText>(R.id.thread_comment_edit_text)
        option(main, "Count me in", R.id.comment_options_edit_button)
        FeedWallSteps.until("my first comment in the field") { field.text.toString() == "Count me in" }
        // The other comment taken up while the first is edited: send saves it, as an edit.
        option(main, "Save me a seat", R.id.comment_options_edit_button)
        FeedWallSteps.until("my second comment in the field") { field.text.toString() == "Save me a seat" }
        field.setText("Save me a seat, please")
        main.findViewById<View>(R.id.thread_send_button).performClick()
        FeedWallSteps.until("my second comment changed") {
            field.text.isEmpty() && "Save me a seat, please" in comments(main).keys && People.request("GET", commentsPath, token).contains("Save me a seat, please") }
        assertEquals(setOf("See you there!", "Count me in", "Save me a seat, please"), comments(main).keys)
        listOf(first, second).forEach { People.request("DELETE", "$post/$it", token) }
    }

    @Test
    fun resendsMyCommentThatCouldNotBeSent() {
        val main = openKeynote()
        FeedWallSteps.until("the thread's comment") { comments(main).takeIf { it.isNotEmpty() } }
        main.findViewById<EditText>(R.id.thread_comment_edit_text).setText("Count me in")
        // The server is down for a moment: my comment stays, faded, with Resend.
        StartApp.backend.down(true)
        val resend = try {
            main.findViewById<View>(R.id.thread_send_button).performClick()
            FeedWallSteps.until("my comment kept unsent, with Resend") {
                comments(main)["Count me in"]?.findViewById<View>(R.id.resend_button)?.takeIf { it.visibility == View.VISIBLE } }
        } finally {
            StartApp.backend.down(false)
        }
        // Back up, Resend sends it: its row shows as sent and the server has it.
        resend.performClick()
        val token = People.login("ben@example.org", "ben12345")
        FeedWallSteps.until("my comment sent again") {
            comments(main)["Count me in"]?.findViewById<View>(R.id.resend_button)?.visibility == View.GONE && People.request("GET", commentsPath, token).contains("Count me in") }
        val sent = JsonParser.parseString(People.request("GET", commentsPath, token)).asJsonObject["feed_wall_comments"].asJsonArray
            .map { it.asJsonObject }.first { it["message"].asString == "Count me in" }["id"].asInt
        People.request("DELETE", "${commentsPath.removeSuffix("s")}/$sent", token)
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
