package dashboard

import agenda.AgendaSteps
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.SearchSteps
import start.StartApp

/**
 * The dashboard's event lists and "see all": signed in, the served lists are the event types', each
 * event once; the first one's strip (Conferences) opens SeeAllEventsFragment, which pages that
 * list's events in from the backend replacement; with the
 * location permission the events near the device get their own list, nearest first. My events
 * (those joined on the device), seen all, are searched by title.
 */
@RunWith(RobolectricTestRunner::class)
class SeeAllEventsTest {

    @Test
    fun seeAllOpensTheWholeList() {
        // Signed in, the served lists are the event types' (my events have their own strip).
        val main = AgendaSteps.signedIn("anna@example.org", "anna1234")
        val strips = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container)
        assertEquals(listOf("Conferences", "Fairs"), (0 until strips.childCount).map { StartApp.texts(strips.getChildAt(it)).first() })
        val conferences = strips.getChildAt(0)
        // Its events, each once, after the strip has asked for the page after them.
        titles(conferences)
        StartApp.quiet()
        assertEquals(listOf("Open Tech Conference", "Partner Day", "Code Summit"), titles(conferences))
        seeAll(main, conferences, listOf("Open Tech Conference", "Partner Day", "Code Summit"))
    }

    @Test
    fun theEventsNearMeComeNearestFirst() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // In Gdansk
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 54.35; longitude = 18.65; time = 1 })
        }
        val main = StartApp.toDashboard().get()
        val near = main.findViewById<View>(R.id.dashboard_events_near_you_list)
        StartApp.until("the events near me") { near.isShown }
        assertEquals("Events near you", StartApp.texts(near).first())
        seeAll(main, near, listOf("City Expo", "Open Tech Conference", "Partner Day", "Code Summit", "Board Retreat"))
    }

    @Test
    fun searchesMyEvents() {
        val main = StartApp.toDashboard()
        StartApp.keepSession("anna@example.org", "anna1234")
        // Joined from its preview, the conference is among my events; their "see all" searches them by title.
        StartApp.join(main.get(), 0, "Open Tech Conference")
        main.pause().resume()
        val myEvents = main.get().findViewById<View>(R.id.dashboard_my_events_list)
        StartApp.until("the conference among my events") { myEvents.isShown && "Open Tech Conference" in StartApp.texts(myEvents) }
        myEvents.findViewById<View>(R.id.horizontal_event_list_see_all_text_view).performClick()
        SearchSteps.find(SearchSteps.open(main.get()), "tech", listOf("Open Tech Conference"))
    }

    /** The titles of the events that the strip shows, scrolled through one by one. */
    private fun titles(strip: View): List<String> {
        val list = strip.findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            StartApp.lay(list, 1000).layoutManager!!.findViewByPosition(position)!!.findViewById<TextView>(R.id.event_item_title_text_view).text.toString()
        }
    }

    /** Taps the strip's "see all" and waits for the list it opens to hold [titles], in that order. */
    private fun seeAll(main: MainActivity, strip: View, titles: List<String>) {
        strip.findViewById<View>(R.id.horizontal_event_list_see_all_text_view).performClick()
        StartApp.until("the whole list: $titles") {
            assertEquals(titles, StartApp.rows(main.findViewById<RecyclerView>(R.id.see_all_events_recycler_view))
                .map { it.findViewById<TextView>(R.id.event_title_text_view).text.toString() })
            true
        }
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
