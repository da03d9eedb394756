package agenda

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchSteps
import start.StartApp

/**
 * The speakers job from the app's start, signed in as ben: event 1's side menu opens its speakers,
 * loaded from the backend replacement, the VIP speaker under the VIP title and the others under "All speakers";
 * the app bar's search finds a speaker by name, whose profile opens with the speaker's details and sessions, and whose
 * phone, e-mail and LinkedIn open the dialler, the mail and the browser.
 */
@RunWith(RobolectricTestRunner::class)
class SpeakersTest {

    @Test
    fun listsTheEventsSpeakersAndOpensOne() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        AgendaSteps.open(main, "Speakers")

        val rows = StartApp.until("the speakers under their titles") {
            StartApp.rows(main.findViewById(R.id.speakers_recycler_view), 4000).map { StartApp.texts(it) }.takeIf { it.size == 4 }
        }
        // The VIP title, then Maria (whose tags start with the VIP one), then the others' title and Tom; a title row shows its title alone.
        assertEquals(rows.toString(), listOf("VIP exhibitors"), rows[0])
        assertTrue(rows.toString(), rows[1].any { "Maria" in it })
        assertEquals(rows.toString(), listOf("All speakers"), rows[2])
        assertTrue(rows.toString(), rows[3].any { "Tom" in it })

        // The app bar's search opens the search screen for this component's speakers.
        StartApp.tapToolbar(main, R.id.appbar_search_button)
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        assertEquals("Search speakers", search.findViewById<EditText>(R.id.search_box).hint.toString())
        SearchSteps.findPeople(search, "tom", listOf("Tom Berg"))

        // The found speaker, handed back to the speakers screen, opens the speaker's profile.
        EngageSteps.clickText(search.findViewById(R.id.search_recycler_view), "Tom Berg")
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartApp.until("Tom's profile") { StartApp.texts(main.window.decorView).any { "Kodeshop" in it } }
        // A speaker has no goals: none of their titles shows.
        val shown = StartApp.texts(main.findViewById(R.id.user_profile_layout))
        assertTrue(shown.toString(), listOf("My goals", "What i need", "What i offer").none { it in shown })
        val sessions = StartApp.until("Tom's sessions") {
            StartApp.texts(StartApp.lay(main.findViewById(R.id.person_profile_speaker_sessions_recycler_view))).takeIf { "Closing panel" in it }
        }
        assertTrue(sessions.toString(), "Kotlin workshop" in sessions && "Closing panel" in sessions && "Opening keynote" !in sessions)

        // His shown phone, e-mail and LinkedIn open the dialler, the mail and the browser.
        val profile = main.findViewById<View>(R.id.user_profile_layout)
        val started = listOf(R.id.person_profile_phone_number_text_view, R.id.person_profile_email_text_view,
            R.id.person_profile_social_linkedin_image_button).map {
            val link = profile.findViewById<View>(it)
            assertTrue(main.resources.getResourceEntryName(it), link.isShown)
            link.performClick()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW), started.map { it?.action })
        assertEquals(listOf("tel:+48500600700", "mailto:tom@kodeshop.example", "https://linkedin.example/tom"), started.map { it?.dataString })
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
