package exhibitor

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.bravano.BravanoFragment
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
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
import engage.EngageSteps

/**
 * The exhibitors from the app's start, signed in as anna: the event's side menu opens "Exhibitors",
 * which loads the component's exhibitors from the backend into the database and lists them, the
 * VIP ones first under their own title; an exhibitor's page and its contact person's card, its video and video call; the search,
 * and a tag of the page, which finds the exhibitors that carry it.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorsTest {

    @Test
    fun listsTheVipExhibitorsFirst() {
        val (_, list) = exhibitors()
        // The section rows are tall: a long screen shows all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(R.id.title_text_view, R.id.item_exhibitor_vip_name_text_view, R.id.item_exhibitor_name_text_view)
                .firstNotNullOf { row.findViewById<TextView>(it) }.text.toString()
        }
        assertEquals(listOf("VIP exhibitors", "Buildwise", "All exhibitors", "Acme Design"), shown)
    }

    @Test
    fun opensAnExhibitorsPage() {
        val main = acmePage()
        val page = StartApp.texts(main.window.decorView)
        for (shown in listOf("Design studio", "Interfaces for events.", "studio@acme.example", "987654321",
                "https://acme.example", "acme-catalogue.pdf", "Ewa Nowak")) {
            assertTrue("$shown in $page", page.any { shown in it })
        }
        assertEquals(listOf("Design"), StartApp.texts(main.findViewById(R.id.exhibitor_details_tag_group)))
        // Its one social profile, and no stand.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.exhibitor_details_social_facebook_image_button,
            R.id.exhibitor_details_social_twitter_image_button, R.id.exhibitor_details_navigate_to_stand_button)
            .map { main.findViewById<View>(it).visibility })

        // Its contact person's card: her phone, e-mail and LinkedIn open the dialler, the mail and the browser.
        EngageSteps.clickText(main.window.decorView, "Ewa Nowak")
        val card = StartApp.until("Ewa's card") { main.findViewById<View>(R.id.partner_contact_person_profile_layout)
            ?.takeIf { "ewa@acme.example" in StartApp.texts(it) } }
        val started = listOf(R.id.person_profile_phone_number_text_view, R.id.person_profile_email_text_view,
            R.id.person_profile_social_linkedin_image_button).map {
            card.findViewById<View>(it).performClick()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW), started.map { it?.action })
        assertEquals(listOf("tel", "mailto:ewa@acme.example", "https://linkedin.example/ewa"),
            listOf(started[0]?.data?.scheme, started[1]?.dataString, started[2]?.dataString))
    }

    @Test
    fun playsTheVideoAndCallsTheExhibitor() {
        val main = acmePage()
        val started = listOf(R.id.exhibitor_details_watch_video_button, R.id.exhibitor_details_video_call_button).map {
            main.findViewById<View>(it).performClick()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), started.map { it.action })
        assertEquals(listOf("https://video.example/acme", "https://call.example/acme"), started.map { it.dataString })
    }

    @Test
    fun searchFindsAnExhibitor() {
        val (main, _) = exhibitors()
        // The app bar's search opens the search screen for this component's exhibitors.
        val search = SearchSteps.open(main)
        val found = found(search, "acme", "Acme Design")
        assertTrue(found.toString(), "Buildwise" !in found)
        // The exhibitor found, handed back to the list, opens its page.
        open(main, search, "Acme Design", "Interfaces for events.")
    }

    @Test
    fun aTagOpensTheExhibitorsThatCarryIt() {
        val main = acmePage()
        // Acme's tag opens the search for it, which finds Buildwise by the same tag.
        EngageSteps.clickText(main.findViewById(R.id.exhibitor_details_tag_group), "Design")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val tagged = found(search, null, "Buildwise")
        assertTrue(tagged.toString(), "Acme Design" in tagged)
        open(main, search, "Buildwise", "Build tools for teams.")
        // The page's own search, from the app bar, finds an exhibitor by name and opens its page.
        val byName = SearchSteps.open(main)
        found(byName, "acme", "Acme Design")
        open(main, byName, "Acme Design", "Interfaces for events.")
    }

    /** Types [word] (if any) in the search and waits for the rows found to show [name]: their texts. */
    private fun found(search: SearchActivity, word: String?, name: String): List<String> {
        word?.let { search.findViewById<EditText>(R.id.search_box).setText(it) }
        return StartApp.until("$name found") {
            StartApp.rows(search.findViewById(R.id.search_recycler_view)).flatMap { StartApp.texts(it) }.takeIf { name in it }
        }
    }

    /** Taps [name] among the exhibitors found, handed back to the main screen, which opens its page. */
    private fun open(main: MainActivity, search: SearchActivity, name: String, description: String) {
        EngageSteps.clickText(search.findViewById(R.id.search_recycler_view), name)
        shadowOf(main).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartApp.until("$name's page") { main.findViewById<TextView>(R.id.exhibitor_details_description_text_view)?.text?.toString() == description }
    }

    /** Signed in as anna, the exhibitors of event 1 listed once they are loaded. */
    private fun exhibitors(): Pair<MainActivity, RecyclerView> {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Exhibitors") { token = it }
        val list = screens.filterIsInstance<BravanoFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view)
        // The first visit loads them from the backend.
        StartApp.until("the exhibitors listed") { StartApp.texts(StartApp.lay(list, 10000)).containsAll(listOf("Buildwise", "Acme Design")) }
        return main.get() to list
    }

    /** The page of Acme Design, tapped in the list. */
    private fun acmePage(): MainActivity {
        val (main, list) = exhibitors()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        EngageSteps.clickText(list, "Acme Design")
        StartApp.until("Acme's page") { "Ewa Nowak" in StartApp.texts(main.window.decorView) }
        return main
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
