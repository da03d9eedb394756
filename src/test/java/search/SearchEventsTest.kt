package search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * The dashboard's event search: a touch on the dashboard's search bar opens SearchActivity with
 * the dashboard configuration; the typed text goes, after the debounce, through SearchViewModel's
 * paged event search to the backend replacement, and the tapped event, handed back to
 * MainActivity, opens its preview (JoinEventActivity: the user has not joined it).
 */
@RunWith(RobolectricTestRunner::class)
class SearchEventsTest {

    @Test
    fun searchesEventsByTextAndOpensTheTappedOne() {
        val main = StartApp.toDashboard().get()
        val now = SystemClock.uptimeMillis()
        main.findViewById<View>(R.id.create_account_search_bar_layout)
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()

        search.findViewById<EditText>(R.id.search_box).setText("CONF")
        val list = search.findViewById<RecyclerView>(R.id.search_recycler_view)
        val titles = { StartApp.rows(list).map { it.findViewById<TextView>(R.id.event_title_text_view).text.toString() } }
        // (and no "no results" placeholder beside them)
        StartApp.until("the events found for CONF") {
            assertEquals(listOf("Open Tech Conference"), titles())
            search.findViewById<View>(R.id.search_empty_placeholder).visibility != View.VISIBLE
        }

        StartApp.rows(list)[0].performClick()
        StartApp.until("the tapped event handed back") { search.isFinishing }
        val result = shadowOf(search)
        shadowOf(main).receiveResult(request.intent, result.resultCode, result.resultIntent)
        // (the search screen, started before, is the first started activity on the list)
        StartApp.until("the event's preview started") {
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component!!.className == JoinEventActivity::class.java.name }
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
