package wwwresources

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.resources.ResourcesFragment
import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment
import com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import agenda.AgendaSteps
import engage.EngageSteps
import search.SearchSteps
import start.StartApp

/**
 * The web resources from the app's start, signed in as anna: Code Summit's side menu opens
 * "Slides", which lists the component's categories (loaded by the components' worker that opening
 * the event queues); "Guides" lists its resources, the web link opens in the browser and the HTML
 * page in the app's web view. The search finds the component's resources by title, a category's
 * search those of the category.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun browsesTheCategoriesAndOpensAResource() {
        val main = AgendaSteps.signedIn("anna@example.org", "anna1234")
        // Code Summit is the third of the conferences in the dashboard's first strip.
        val events = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container).getChildAt(0)
            .findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
        events.scrollToPosition(2)
        StartApp.rows(events).first { "Code Summit" in StartApp.texts(it) }.performClick()
        StartApp.until("Code Summit's side menu") { EngageSteps.menuRows(main).any { "Slides" in StartApp.texts(it) } }
        EngageSteps.clickMenu(main, "Slides")
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        val categories = host.childFragmentManager.fragments.filterIsInstance<ResourcesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.resource_categories_recycler_view)
        // Opening the event loads its components in the background.
        assertEquals(listOf("Talks", "Guides"), StartApp.until("the categories") { StartApp.rows(categories).flatMap { StartApp.texts(it) }.takeIf { "Guides" in it } })
        // The toolbar's search finds the component's resources by title, in any category.
        SearchSteps.find(SearchSteps.open(main), "opening", listOf("Opening slides"))
        StartApp.rows(categories)[1].performClick()

        val rows = StartApp.until("the Guides' resources") { StartApp.rows(host.childFragmentManager.fragments.filterIsInstance<ResourcesCategoryFragment>()
            .single().requireView().findViewById(R.id.resources_recycler_view)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Getting there", "Summit site"), rows.flatMap { StartApp.texts(it) })
        // A category's search finds its own resources alone.
        val search = SearchSteps.open(main)
        SearchSteps.find(search, "summit", listOf("Summit site"))
        SearchSteps.find(search, "opening", emptyList())
        rows[1].performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://summit.example"), listOf(opened.action, opened.dataString))

        rows[0].performClick()
        val shown = StartApp.until("the resource's page") { shadowOf(host.childFragmentManager.fragments.filterIsInstance<ResourceDetailsWebViewFragment>()
            .single().requireView().findViewById<WebView>(R.id.resource_web_view)).lastLoadData.data }
        assertTrue(shown, "<p>Take tram 4 to the fair.</p>" in shown)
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
