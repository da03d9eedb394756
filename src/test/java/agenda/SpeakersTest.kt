package agenda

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
import start.StartApp

/**
 * The speakers job from the app's start, signed in as ben: event 1's side menu opens its speakers,
 * loaded from the backend replacement, the VIP speaker under the VIP title and the others under "All speakers";
 * the app bar's search finds a speaker by name, whose profile opens with the speaker's details and sessions.
 */
@RunWith(RobolectricTestRunner::class)
class SpeakersTest {

    @Test
    fun listsTheEventsSpeakersAndOpensOne() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        AgendaSteps.open(main, "Speakers")

        val list = StartApp.lay(main.findViewById(R.id.speakers_recycler_view))
        val texts = StartApp.texts(list)
        // The VIP title, then Maria (whose tags start with the VIP one), then the others' title.
        assertTrue(texts.toString(), texts.indexOf("VIP exhibitors") in 0 until texts.indexOfFirst { "Maria" in it })
        assertTrue(texts.toString(), texts.indexOfFirst { "Maria" in it } < texts.indexOf("All speakers"))
        assertTrue(texts.toString(), texts.indexOfFirst { "Tom" in it } > texts.indexOf("All speakers"))

        // The app bar's search opens the search screen for this component's speakers.
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        assertEquals("Search speakers", search.findViewById<EditText>(R.id.search_box).hint.toString())
        search.findViewById<EditText>(R.id.search_box).setText("tom")
        StartApp.settle(2000)
        val found = StartApp.texts(StartApp.lay(search.findViewById(R.id.search_recycler_view)))
        assertTrue(found.toString(), found.any { "Tom" in it } && found.none { "Maria" in it })

        // The found speaker, handed back to the speakers screen, opens the speaker's profile.
        EngageSteps.clickText(search.findViewById(R.id.search_recycler_view), found.first { "Tom" in it })
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartApp.settle()
        val profile = StartApp.texts(main.window.decorView)
        assertTrue(profile.toString(), profile.any { "Kodeshop" in it })
        val sessions = StartApp.texts(StartApp.lay(main.findViewById(R.id.person_profile_speaker_sessions_recycler_view)))
        assertTrue(sessions.toString(), "Kotlin workshop" in sessions && "Closing panel" in sessions && "Opening keynote" !in sessions)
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
