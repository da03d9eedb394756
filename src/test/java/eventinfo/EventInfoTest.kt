package eventinfo

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.update.DeviceIdModule
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * The event info ("About" in the side menu of Open Tech Conference), from the app's start, signed
 * in: what it shows of the event, and the organiser's social profile and website.
 */
@RunWith(RobolectricTestRunner::class)
class EventInfoTest {

    @Test
    fun readsTheEventInfoAndContactsTheOrganiser() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, repository(), "ben@example.org", "ben12345", 1, "About") { token = it }
        StartApp.until("the event's info") { assertEquals("Open Tech Conference", text(main, R.id.event_info_title_text_view)); true }
        assertEquals("Open Tech Conference: talks, workshops and meetings.", text(main, R.id.event_info_description_read_more_view))
        assertEquals("MAIN STREET 1, WARSAW", text(main, R.id.event_info_location_text_view))
        // The organiser is contacted through the event's one social profile, or its website.
        assertFalse(main.findViewById<View>(R.id.event_info_social_facebook_image_button).isShown)
        val opened = listOf(R.id.event_info_social_linkedin_image_button, R.id.event_info_www_button)
            .map { main.findViewById<View>(it).performClick(); shadowOf(main).nextStartedActivity }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(listOf("https://linkedin.example/opentech", "https://events.example/1"), opened.map { it.dataString })
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun repository() = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }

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
