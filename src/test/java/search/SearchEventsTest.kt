package search

import android.os.Looper
import android.provider.Settings
import android.util.Pair
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventDomainModel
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

/**
 * The dashboard's event search: the app bar's search intent opens SearchActivity with the
 * dashboard configuration (runs once DaggerAppComponent binds AppPreferences: then move it to
 * src/test/java/search); the typed text goes, after the debounce, through SearchViewModel's paged
 * event search to the backend replacement, and the tapped event is handed back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class SearchEventsTest {

    @Test
    fun searchesEventsByTextAndHandsBackTheTappedOne() {
        // The device id the requests carry (none is set under Robolectric).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "search-test")
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val intent = MeetingAppBar(context, null)
            .createSearchIntent(context, Pair(0, 0), SearchConfig.DashboardSearchConfig.instance)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        search.findViewById<EditText>(R.id.search_box).setText("CONF")
        settle()

        val list = search.findViewById<RecyclerView>(R.id.search_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Open Tech Conference"), rows.map { it.findViewById<TextView>(R.id.event_title_text_view).text.toString() })

        rows[0].performClick()
        settle()
        val result = shadowOf(search).resultIntent
        assertEquals(1, (result.getSerializableExtra(SearchActivity.SEARCH_RESULT_EVENT) as EventDomainModel).id)
    }

    companion object {
        private lateinit var backend: MeetingBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, backend.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        /** Runs the main looper while the debounce and the request come back. */
        private fun settle(millis: Long = 2000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
    }
}
