package venues

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment
import com.quaderel.app.ui.event.venues.map.VenuesMapFragment
import org.robolectric.Shadows.shadowOf
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.venues.DordeRexFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchSteps
import start.StartApp

/**
 * The venues from the app's start, signed in as anna: the event's side menu opens "Venues", whose
 * categories come from the backend, after a first entry that shows them all; a category shows its
 * venues on the map and in a list, a venue's details open its website and set a route to it, or
 * redirect to the place in the app that the venue links to. The search finds venues by name.
 */
@RunWith(RobolectricTestRunner::class)
class VenuesTest {

    @Test
    fun browsesTheCategoriesThenOpensAVenueOnTheMap() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Venues") { token = it }
        val categories = screens.filterIsInstance<DordeRexFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.venues_categories_recycler_view)
        val rows = categoryRows(categories)
        assertEquals(listOf(listOf("Show all", "(2)"), listOf("Around the venue", "(1)"), listOf("Restaurants", "(1)")),
            rows.map { StartApp.texts(it) })

        // The toolbar's search finds the component's venues by name, and none for a word none has.
        val search = SearchSteps.open(main.get())
        SearchSteps.find(search, "bistro", listOf("Old Town Bistro"))
        SearchSteps.find(search, "opera", emptyList())

        // "Restaurants": its venue alone, pinned on the map and listed below it.
        rows[2].performClick()
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        val venuesMap = StartApp.until("the category's map") { host.childFragmentManager.fragments.filterIsInstance<VenuesMapFragment>().singleOrNull() }
        val map = (venuesMap.childFragmentManager.findFragmentById(R.id.venues_map_fragment) as SupportMapFragment).map
        val listed = venueRows(venuesMap)
        StartApp.until("the venues pinned") { map.markers.isNotEmpty() }
        assertEquals(listOf("Old Town Bistro"), map.markers.map { it.title })
        assertEquals(LatLng(52.2497, 21.0122), map.cameraPosition.target)
        assertEquals(listOf("Old Town Bistro"), listed.map { it.findViewById<TextView>(R.id.item_venue_title_text_view).text.toString() })

        // Its details: the website opens in the browser, the route in the maps app.
        listed.single().performClick()
        val details = details(main.get())
        assertEquals("Market Square 5", details.findViewById<TextView>(R.id.venue_details_location_text_view).text.toString())
        details.findViewById<View>(R.id.venue_details_visit_website_text_view).performClick()
        assertEquals("https://bistro.example.org", shadowOf(main.get()).nextStartedActivity.dataString)
        details.findViewById<View>(R.id.venue_details_set_route_button).performClick()
        val route = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("geo:52.2497,21.0122?q=Market%20Square%205", route.dataString)
    }

    @Test
    fun aVenuesLinkOpensItsPlaceInTheApp() {
        val main = StartApp.toDashboard().get()
        val screens = StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Venues") { token = it }
        categoryRows(screens.filterIsInstance<DordeRexFragment>().single().requireView()
            .findViewById(R.id.venues_categories_recycler_view))[1].performClick()
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        venueRows(StartApp.until("the category's map") { host.childFragmentManager.fragments.filterIsInstance<VenuesMapFragment>().singleOrNull() })
            .single().performClick()

        // The conference hall links to the event's exhibitors: its button redirects there.
        val button = details(main).findViewById<TextView>(R.id.venue_details_set_route_button)
        assertEquals(main.getString(R.string.redirect), button.text.toString())
        button.performClick()
        StartApp.until("the exhibitors") { Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id == R.id.bravanoFragment }
    }

    /** The rows of the venue categories, once the last one (Restaurants) has come. */
    private fun categoryRows(categories: RecyclerView): List<View> =
        StartApp.until("the venue categories") { StartApp.rows(categories).takeIf { rows -> rows.any { "Restaurants" in StartApp.texts(it) } } }

    /** The rows of the venues that the category's map lists, once they come. */
    private fun venueRows(venuesMap: VenuesMapFragment): List<View> =
        StartApp.until("the category's venues") { StartApp.rows(venuesMap.requireView().findViewById(R.id.venues_map_recycler_view)).takeIf { it.isNotEmpty() } }

    /** The view of the venue's details that a tap on its row opens. */
    private fun details(main: androidx.fragment.app.FragmentActivity): View = StartApp.until("the venue's details") {
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<VenueDetailsDialogFragment>().singleOrNull()?.view
    }

    companion object {
        private var token: String? = null
        private val repository by lazy { StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token } }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
