package banner

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.event.banner.BannerActivity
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
import start.StartApp
import java.time.Duration

/**
 * The banners of Open Tech Conference, which Ben opens from its preview, signed in: the event's
 * banners load with it; its agenda shows the top and bottom ones, and when the app comes to the
 * foreground with the event current, a banner fills the screen (BannerActivity) until it is closed.
 */
@RunWith(RobolectricTestRunner::class)
class BannersTest {

    @Test
    fun theAgendaShowsTheTopAndBottomBanners() {
        val main = openTechConference()
        val menu = main.findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        StartApp.rows(menu).first { "Agenda" in StartApp.texts(it) }.performClick()
        StartApp.settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.general_schedule_top_banner_image_view).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.general_schedule_bottom_banner_container).visibility)
    }

    @Test
    fun thePopupBannerShowsWhenTheAppComesToTheForeground() {
        val main = openTechConference()
        // (the process lifecycle's ON_START)
        main.onMoveToForeground()
        StartApp.settle()
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == BannerActivity::class.java.name }
        val banner = Robolectric.buildActivity(BannerActivity::class.java, intent).setup().get()
        StartApp.settle()
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.banner_exit_button).visibility)

        banner.findViewById<View>(R.id.banner_exit_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(banner.isFinishing)
    }

    /** Ben signs in and opens Open Tech Conference from its preview; the main screen refreshes it. */
    private fun openTechConference(): MainActivity {
        val main = StartApp.toDashboard()
        StartApp.keepSession("ben@example.org", "ben12345")
        StartApp.preview(main.get(), 0, "Open Tech Conference").findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.settle()
        main.pause().resume()
        StartApp.settle()
        return main.get()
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
