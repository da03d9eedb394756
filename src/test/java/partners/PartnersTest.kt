/*
 * Runs the partners screen end to end, signed in as anna, against a backend started once for the
 * class. Each test goes to the dashboard and opens the event component "Partners" through
 * StartApp.openComponent. The repository signs in over REST, and the callback saves the token that
 * the repository sends on later requests. One test changes the backend's stored component JSON in
 * place and restores it in a finally block, since all tests share that data.
 */
package partners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.google.gson.JsonObject
import com.quaderel.app.ui.event.partners.PartnersFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchSteps
import start.StartApp
import engage.EngageSteps

/**
 * The partners from the app's start, signed in as anna: the event's side menu opens "Partners",
 * which loads the component's partners from the backend and shows them by category, each level
 * with its own logo size (one logo a row for level 1, two for level 2); a partner's page and its
 * contact person's; the search finds partners by name.
 */
@RunWith(RobolectricTestRunner::class)
class PartnersTest {

    @Test
    fun showsThePartnersByLevel() {
        val main = StartApp.toDashboard()
        // openComponent signs anna in and opens the named entry of the side menu, returning the
        // fragments now shown. The lambda stores the token it gets so that repository can use it.
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Partners") { token = it }
        val container = screens.filterIsInstance<PartnersFragment>().single()
            .requireView().findViewById<LinearLayout>(R.id.partners_container_view)
        // The first visit loads them from the backend.
        StartApp.until("the partners' categories") { StartApp.texts(container).containsAll(listOf("Gold partners", "Silver partners")) }
        val categories = (0 until container.childCount).map { container.getChildAt(it) }
        assertEquals(listOf("Gold partners", "Silver partners"),
            categories.map { it.findViewById<TextView>(R.id.partners_category_title_text_view).text.toString() })
        val logos = categories.map { it.findViewById<RecyclerView>(R.id.partners_recycler_view) }
        // Gold has one logo and Silver two.
        assertEquals(listOf(1, 2), logos.map { it.adapter!!.itemCount })
        // Each category's grid also gets one column per logo for its level, one for gold and two
        // for silver.
        assertEquals(listOf(1, 2), logos.map { (it.layoutManager as GridLayoutManager).spanCount })

        // The toolbar's search finds the component's partners by name.
        SearchSteps.find(SearchSteps.open(main.get()), "cloud", listOf("Cloudworks"))
    }

    @Test
    fun opensAPartnersPageAndItsContactPerson() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Partners") { token = it }
        val container = screens.filterIsInstance<PartnersFragment>().single()
            .requireView().findViewById<LinearLayout>(R.id.partners_container_view)
        StartApp.until("the partners' categories") { StartApp.texts(container).containsAll(listOf("Gold partners", "Silver partners")) }
        // The gold partner's logo opens its page.
        StartApp.rows(container.getChildAt(0).findViewById(R.id.partners_recycler_view)).first().performClick()
        // until returns the screen's texts once the contact person's name appears, and the asserts
        // below search that list.
        val page = StartApp.until("the partner's page") { StartApp.texts(main.get().window.decorView).takeIf { "Olga Wrona" in it } }
        for (shown in listOf("Cloudworks", "Hosting", "Cloud hosting.", "hi@cloudworks.example", "500600700",
                "https://cloudworks.example", "Olga Wrona")) {
            // Each value only has to appear within some text on the page, not as a whole line.
            assertTrue("$shown in $page", page.any { shown in it })
        }
        // On this partner's page the Twitter button shows and the Facebook one is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.partner_social_twitter_image_button, R.id.partner_social_facebook_image_button)
            .map { main.get().findViewById<View>(it).visibility })
        // Its contact person's page.
        EngageSteps.clickText(StartApp.rows(main.get().findViewById(R.id.partner_contact_persons_recycler_view)).first(), "Olga Wrona")
        // Waits until the profile layout exists and shows Olga's email, and returns its texts.
        val person = StartApp.until("Olga's page") { main.get().findViewById<View>(R.id.partner_contact_person_profile_layout)
            ?.let { StartApp.texts(it) }?.takeIf { it.any { "olga@cloudworks.example" in it } } }
        assertTrue(person.toString(), person.any { "Olga" in it } && person.any { "olga@cloudworks.example" in it })
        // A contact person's card offers none of a user's actions.
        assertTrue(person.toString(), listOf("Add to friends", "Message", "Meeting").none { it in person })
    }

    @Test
    fun aContactPersonTheBackendNoLongerListsLeaves() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Partners") { token = it }
        val container = screens.filterIsInstance<PartnersFragment>().single()
            .requireView().findViewById<LinearLayout>(R.id.partners_container_view)
        StartApp.until("the partners' categories") { StartApp.texts(container).containsAll(listOf("Gold partners", "Silver partners")) }
        StartApp.quiet()
        // The backend's Cloudworks now lists Piotr in Olga's place; the next visit loads the partners again.
        val people = (MeetingBackend::class.java.getDeclaredMethod("byId", String::class.java, Any::class.java)
            .apply { isAccessible = true }.invoke(StartApp.backend, "components", 117) as JsonObject)["_content"].asJsonArray[0]
            .asJsonObject["partners"].asJsonArray[0].asJsonObject["contact_people"].asJsonArray
        val olga = people[0]
        // A deep copy is edited so the original Olga object stays untouched and can be put back.
        people[0] = olga.deepCopy().asJsonObject.apply { addProperty("id", 2922); addProperty("first_name", "Piotr"); addProperty("last_name", "Nowak") }
        try {
            // Visiting Videos first makes the next Partners visit a new one, which loads the
            // partners from the backend again.
            StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Videos") { token = it }
            val again = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Partners") { token = it }
            StartApp.quiet()
            StartApp.rows(again.filterIsInstance<PartnersFragment>().single().requireView()
                .findViewById<LinearLayout>(R.id.partners_container_view).getChildAt(0).findViewById(R.id.partners_recycler_view)).first().performClick()
            val page = StartApp.until("Piotr on the partner's page") { StartApp.texts(main.get().window.decorView).takeIf { "Piotr Nowak" in it } }
            // The page must show Piotr and no longer Olga, so a cached contact list would fail
            // here.
            assertTrue(page.toString(), "Olga Wrona" !in page)
        } finally {
            // Olga is restored even if the test fails, since the other tests expect her.
            people[0] = olga
        }
    }

    companion object {
        /**
         * Set by each openComponent callback and read by repository for every request it sends.
         */
        private var token: String? = null
        /**
         * Lazy, so the base URL property is read at first use inside a test rather than when the
         * class loads.
         */
        private val repository by lazy { StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token } }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
