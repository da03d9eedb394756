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
 * banners load with it; its agenda shows the top and bottom ones, and each time the app comes to the
 * foreground with the event current, the next of its popup banners fills the screen (BannerActivity)
 * until it is closed.
 */
@RunWith(RobolectricTestRunner::class)
class BannersTest {

    @Test
    fun theAgendaShowsTheTopAndBottomBanners() {
        val main = openTechConference()
        agenda(main).performClick()
        StartApp.until("the agenda's top banner, tappable, and its bottom banner") {
            val top = main.findViewById<View>(R.id.general_schedule_top_banner_image_view)
            top.hasOnClickListeners() && top.isShown && main.findViewById<View>(R.id.general_schedule_bottom_banner_container).isShown
        }
    }

    @Test
    fun thePopupBannersTakeTurnsWhenTheAppComesToTheForeground() {
        val main = openTechConference()
        // Of the event's banners (top, popup, bottom, popup) only the popup ones show, one after the other.
        assertEquals(listOf("https://events.example/1/welcome", "https://events.example/1/workshops", "https://events.example/1/welcome"),
            (1..3).map { popupBannerLink(main) })
    }

    /** The app comes to the foreground; the banner that fills the screen is tapped (its link opens) and closed. */
    private fun popupBannerLink(main: MainActivity): String {
        // (the process lifecycle's ON_START)
        main.onMoveToForeground()
        val intent = StartApp.until("the full-screen banner started") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == BannerActivity::class.java.name }
        }
        val banner = Robolectric.buildActivity(BannerActivity::class.java, intent).setup().get()
        val image = banner.findViewById<View>(R.id.banner_image_view)
        StartApp.until("a banner shown") { image.hasOnClickListeners() && image.isShown }
        image.performClick()
        val link = shadowOf(banner).nextStartedActivity.dataString

        val exit = banner.findViewById<View>(R.id.banner_exit_button)
        assertTrue(exit.isShown)
        exit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(banner.isFinishing)
        return link
    }

    /** Ben signs in and opens Open Tech Conference from its preview; the main screen refreshes it. */
    private fun openTechConference(): MainActivity {
        val main = StartApp.toDashboard()
        StartApp.keepSession("ben@example.org", "ben12345")
        StartApp.join(main.get(), 0, "Open Tech Conference")
        main.pause().resume()
        agenda(main.get())
        return main.get()
    }

    /** The side menu's Agenda, once the main screen has the event with its components. */
    private fun agenda(main: MainActivity): View {
        val menu = main.findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        return StartApp.until("Agenda in the side menu") { StartApp.rows(menu).firstOrNull { "Agenda" in StartApp.texts(it) } }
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
