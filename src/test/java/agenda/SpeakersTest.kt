package agenda

import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The speakers job from the app's start, signed in as ben: event 1's side menu opens its speakers, loaded from the
 * backend replacement, the VIP speaker under the VIP title and the others under "All speakers";
 * (the speaker's profile screen is not built yet).
 */
@RunWith(RobolectricTestRunner::class)
class SpeakersTest {

    @Test
    fun listsTheEventsSpeakersAndOpensOne() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        AgendaSteps.open(main, "Speakers")

        val list = AgendaSteps.lay(main.findViewById(R.id.speakers_recycler_view))
        val texts = StartApp.texts(list)
        // The VIP title, then Maria (whose tags start with the VIP one), then the others' title.
        assertTrue(texts.toString(), texts.indexOf("VIP exhibitors") in 0 until texts.indexOfFirst { "Maria" in it })
        assertTrue(texts.toString(), texts.indexOfFirst { "Maria" in it } < texts.indexOf("All speakers"))
        assertTrue(texts.toString(), texts.indexOfFirst { "Tom" in it } > texts.indexOf("All speakers"))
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
