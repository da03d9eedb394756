package audiovisual

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.jalvetec.JalveTecFragment
import com.quaderel.app.ui.event.jalvetec.category.JalveTecCategoryFragment
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import restdata.RestDataRepository
import start.StartApp

/**
 * The audio-visuals from the app's start, signed in as anna: the event's side menu opens "Videos",
 * which lists its categories from the backend; the "Talks" category lists a video link, which opens
 * in the browser, and an audio file, which is downloaded; the search finds an item by its title.
 */
@RunWith(RobolectricTestRunner::class)
class AudioVisualsTest {

    @Test
    fun browsesACategoryThenPlaysAVideoAndDownloadsAFile() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Videos") { token = it }
        val categories = screens.filterIsInstance<JalveTecFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.audio_visuals_categories_recycler_view)
        StartApp.rows(categories).single { "Talks" in StartApp.texts(it) }.performClick()
        StartApp.settle()

        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        val items = host.childFragmentManager.fragments.filterIsInstance<JalveTecCategoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.audio_visuals_category_recycler_view)
        val rows = StartApp.rows(items)
        assertEquals(listOf("Keynote recording", "Keynote audio"), rows.map { it.findViewById<android.widget.TextView>(R.id.item_audio_visual_title_text_view).text.toString() })
        rows[0].performClick()
        val played = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, played.action)
        assertEquals("https://video.example/keynote", played.dataString)

        rows[1].findViewById<android.view.View>(R.id.item_audio_visual_download_image_view).performClick()
        val downloads = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(downloads).requestCount)
        assertEquals(base.substringBefore("api/v1/") + "files/keynote.mp3", shadowOf(shadowOf(downloads).getRequest(0)).uri.toString())
    }

    @Test
    fun searchFindsAnItemAndPlaysIt() {
        val main = StartApp.toDashboard()
        StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Videos") { token = it }
        // The app bar's search opens the search screen for this component's audio-visuals.
        main.get().findViewById<View>(R.id.appbar_search_button).performClick()
        val request = shadowOf(main.get()).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(R.id.search_box).setText("audio")
        StartApp.settle(2000)
        val found = StartApp.rows(search.findViewById(R.id.search_recycler_view))
        assertEquals(listOf("Keynote audio"), found.map { it.findViewById<TextView>(R.id.item_audio_visual_title_text_view).text.toString() })
        found.single().performClick()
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
