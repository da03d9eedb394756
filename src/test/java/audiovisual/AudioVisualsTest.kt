package audiovisual

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.jalvetec.JalveTecFragment
import com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import restdata.RestDataRepository
import search.SearchSteps
import start.StartApp

/**
 * The audio-visuals from the app's start, signed in as anna: the event's side menu opens "Videos",
 * which lists its categories from the backend; the "Talks" category lists a video link, which opens
 * in the browser, and an audio file, which is downloaded; the search, the component's and the category's,
 * finds an item by its title.
 */
@RunWith(RobolectricTestRunner::class)
class AudioVisualsTest {

    @Test
    fun browsesACategoryThenPlaysAVideoAndDownloadsAFile() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Videos") { token = it }
        val categories = screens.filterIsInstance<JalveTecFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.audio_visuals_categories_recycler_view)
        StartApp.until("the Talks category") { StartApp.rows(categories).singleOrNull { "Talks" in StartApp.texts(it) } }.performClick()

        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        val rows = StartApp.until("the Talks' items") { StartApp.rows(host.childFragmentManager.fragments.filterIsInstance<JalveTecCategoryFragment>()
            .single().requireView().findViewById(R.id.audio_visuals_category_recycler_view)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Keynote recording", "Keynote audio"), rows.map { it.findViewById<android.widget.TextView>(R.id.item_audio_visual_title_text_view).text.toString() })
        rows[0].performClick()
        val played = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, played.action)
        assertEquals("https://video.example/keynote", played.dataString)

        rows[1].findViewById<android.view.View>(R.id.item_audio_visual_download_image_view).performClick()
        val downloads = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(downloads).requestCount)
        assertEquals(base.substringBefore("api/v1/") + "files/keynote.mp3", shadowOf(shadowOf(downloads).getRequest(0)).uri.toString())
        // The category's search, from the toolbar, finds its items by title.
        SearchSteps.find(SearchSteps.open(main.get()), "recording", listOf("Keynote recording"))
    }

    @Test
    fun searchFindsAnItemAndPlaysIt() {
        val main = StartApp.toDashboard()
        StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Videos") { token = it }
        // The app bar's search opens the search screen for this component's audio-visuals.
        val search = SearchSteps.open(main.get())
        SearchSteps.find(search, "audio", listOf("Keynote audio"))
        StartApp.rows(search.findViewById(R.id.search_recycler_view)).single().performClick()
        assertEquals(base.substringBefore("api/v1/") + "files/keynote.mp3", shadowOf(search).nextStartedActivity.dataString)
    }

    companion object {
        private lateinit var backend: MeetingBackend
        private lateinit var repository: RestDataRepository
        private lateinit var base: String
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            base = backend.start(0)
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, base)
            repository = StartApp.rest(base) { token }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
