/*
 * Drives a session's questions screen from the start of the app under Robolectric, against a
 * backend started once for the class. The test opens the keynote and its second tab, then likes,
 * asks, sorts and deletes questions in turn. After each action it waits with StartApp.until for
 * the shown rows or the navigation destination to match, because loads arrive asynchronously. The
 * helpers question and likes find the row by its text again on every call, so no row found before
 * a reload is reused.
 */
package agenda

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/**
 * The keynote's questions from the app's start, signed in as ben: carla's question, which he
 * likes, is unliked and liked again; he asks his own, is told that the moderator will approve it,
 * sorts the questions by the most recent, and deletes his from its options.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussionTest {

    @Test
    fun readsAsksLikesAndDeletesQuestions() {
        val main = AgendaSteps.openSession("Opening keynote")
        AgendaSteps.tab(main, 1)

        val carla = StartApp.until("carla's question") { question(main, "Will the slides be shared?") }
        assertTrue(StartApp.texts(carla).toString(), StartApp.texts(carla).any { "Carla" in it })
        // The count starts at 1, ben's own like, so the filled (liked) button is the one tapped
        // next.
        assertEquals("1", carla.findViewById<TextView>(R.id.item_session_discussion_likes_text_view).text.toString())
        StartApp.quiet() // a load still on its way would store the like again after the unlike
        carla.findViewById<View>(R.id.item_session_discussion_like_filled_button).performClick()
        StartApp.until("carla's question unliked") { assertEquals("0", likes(main, "Will the slides be shared?")) }
        StartApp.quiet()
        // The row is looked up again instead of reusing carla, and this time the plain like button
        // is tapped, since the question is now unliked.
        question(main, "Will the slides be shared?").findViewById<View>(R.id.item_session_discussion_like_button).performClick()
        StartApp.until("carla's question liked again") { assertEquals("1", likes(main, "Will the slides be shared?")) }

        // His own question, with the moderation notice.
        main.findViewById<View>(R.id.session_discussion_post_question_fab).performClick()
        StartApp.until("the question form") { main.findViewById<EditText>(R.id.add_question_edit_text) }.setText("Is there a recording?")
        // The send button is tapped only once enabled; typing the text must enable it first.
        StartApp.until("the question's send button enabled") { main.findViewById<View>(R.id.add_question_button).takeIf { it.isEnabled } }.performClick()
        val notice = StartApp.until("the moderation notice") { EngageSteps.popup(main).takeIf { view -> StartApp.texts(view).any { "moderator" in it } } }
        assertTrue(StartApp.texts(notice).toString(), StartApp.texts(notice).any { "moderator" in it })
        notice.findViewById<View>(R.id.popup_question_moderation_done_button).performClick()
        // Advances the main looper's clock by one second, so tasks posted with a delay of up to a
        // second run before the destination is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.until("back on the session") {
            assertEquals(R.id.sessionFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)
        }

        // Sorted by the most recent instead of the likes (the sort dialog), his question comes first.
        StartApp.tapToolbar(main, R.id.appbar_sort_button)
        val sort = StartApp.until("the sort dialog") { EngageSteps.popup(main).findViewById<android.view.ViewGroup>(R.id.sort_options_container_linear_layout) }
        (0 until sort.childCount).map { sort.getChildAt(it) }.first { "Most recent" in StartApp.texts(it) }.performClick()
        // The cancel button lies outside the options container, so it is looked up from the
        // dialog's root view.
        sort.rootView.findViewById<View>(R.id.sort_cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.until("his question first") {
            // The first laid-out row is the top of the list, so this checks that his question is
            // now sorted first.
            assertTrue("Is there a recording?" in StartApp.texts(StartApp.rows(main.findViewById(R.id.session_discussion_recycler_view)).first()))
        }

        // Its options offer the deletion, which takes it away.
        question(main, "Is there a recording?").findViewById<View>(R.id.item_session_discussion_options_button).performClick()
        // The options appear in a popup window of their own, not in the activity's view tree.
        val options = StartApp.until("the question's options") { AgendaSteps.popupWindow().findViewById<View>(R.id.session_discussion_options_delete_button) }
        options.performClick()
        StartApp.until("his question deleted") {
            // The confirmation is searched across the whole window, not only the list.
            assertTrue("Question deleted" in StartApp.texts(main.window.decorView))
            val left = StartApp.texts(StartApp.lay(main.findViewById(R.id.session_discussion_recycler_view)))
            assertTrue(left.toString(), "Is there a recording?" !in left && "Will the slides be shared?" in left)
        }
    }

    /**
     * Returns the first discussion row whose texts include the given text; Kotlin's first throws
     * NoSuchElementException when no row matches.
     */
    private fun question(main: MainActivity, text: String): View =
        StartApp.rows(main.findViewById(R.id.session_discussion_recycler_view)).first { text in StartApp.texts(it) }

    /**
     * Reads the likes count as text, for example "0" after an unlike.
     */
    private fun likes(main: MainActivity, text: String) =
        question(main, text).findViewById<TextView>(R.id.item_session_discussion_likes_text_view).text.toString()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
