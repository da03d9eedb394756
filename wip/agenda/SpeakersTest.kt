package agenda

import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The speakers job from the app's start: event 1's side menu opens its speakers, loaded from the
 * backend replacement, the VIP speaker under the VIP title and the others under "All speakers";
 * tapping one opens the speaker's profile. Waits in wip until an event opens from the dashboard
 * (its banner store, ComponentRepository, bound) and EngageSteps is in the tests.
 */
@RunWith(RobolectricTestRunner::class)
class SpeakersTest {

    @Test
    fun listsTheEventsSpeakersAndOpensOne() {
        val main = EngageSteps.start().get()
        EngageSteps.openComponent(main, "Open Tech Conference", "Speakers")

        val list = main.findViewById<RecyclerView>(R.id.speakers_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val texts = StartApp.texts(list)
        assertEquals(listOf("VIP exhibitors", "All speakers"), texts.filter { it == "VIP exhibitors" || it == "All speakers" })
        assertTrue(texts.toString(), texts.indexOfFirst { "Maria" in it } < texts.indexOf("All speakers"))
        assertTrue(texts.toString(), texts.indexOfFirst { "Tom" in it } > texts.indexOf("All speakers"))

        EngageSteps.clickText(list, texts.first { "Tom" in it })
        StartApp.settle()
        assertTrue(StartApp.texts(main.window.decorView).any { "Kodeshop" in it })
    }
}
