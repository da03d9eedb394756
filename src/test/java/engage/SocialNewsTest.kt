package engage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The social news, from the app's start: the event's News screen loads the component's channels
 * and its news from the backend, newest first; the toolbar's filter popup lists the channels, and the news
 * of an unchecked one leave the list.
 */
@RunWith(RobolectricTestRunner::class)
class SocialNewsTest {

    @Test
    fun readsTheNewsAndFiltersThemBySource() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }, "ben@example.org", "ben12345", 1, "News") { token = it }
        assertEquals(listOf("Keynote replay", "Doors open at 8:30"), StartApp.until("the news") { titles(main).takeIf { it.size >= 2 } })

        StartApp.tapToolbar(main, R.id.appbar_filter_button)
        val filter = StartApp.until("the filter popup") { EngageSteps.popup(main).takeIf { "Conference videos" in StartApp.texts(it) } }
        EngageSteps.clickText(filter, "Conference videos")
        filter.findViewById<View>(R.id.filter_apply_button).performClick()
        assertEquals(listOf("Doors open at 8:30"), StartApp.until("the videos' news left out") {
            titles(main).takeIf { it.isNotEmpty() && "Keynote replay" !in it }
        })
    }

    private fun titles(main: MainActivity) = StartApp.rows(main.findViewById<RecyclerView>(R.id.social_media_recycler_view))
        .map { it.findViewById<android.widget.TextView>(R.id.item_social_media_news_title_text_view).text.toString() }

    companion object {
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
