package dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The dashboard's event lists and "see all": the first served list's strip (Conferences) opens
 * SeeAllEventsFragment, which pages that list's events in from the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class SeeAllEventsTest {

    @Test
    fun seeAllOpensTheWholeList() {
        val main = StartApp.toDashboard().get()
        val strips = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container)
        val conferences = strips.getChildAt(0)
        assertEquals("Conferences", StartApp.texts(conferences).first())
        conferences.findViewById<View>(R.id.horizontal_event_list_see_all_text_view).performClick()
        StartApp.settle()

        val list = main.findViewById<RecyclerView>(R.id.see_all_events_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.event_title_text_view).text.toString() }
        assertEquals(listOf("Open Tech Conference", "Partner Day", "Code Summit"), titles)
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
