package dashboard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import start.StartApp

/**
 * Anna, signed in, joins Open Tech Conference and then City Expo from their previews; each becomes
 * the current event and its colours theme the side menu's header; tapping Open Tech Conference
 * among my events on the dashboard switches back to it and to its colours.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchEventTest {

    @Test
    fun theCurrentEventsColoursThemeTheMenu() {
        val main = StartApp.toDashboard()
        StartApp.keepSession("anna@example.org", "anna1234")

        join(main, 0, "Open Tech Conference", "#1A237E")
        join(main, 1, "City Expo", "#B71C1C")

        val myEvents = main.get().findViewById<View>(R.id.dashboard_my_events_list)
            .findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
        StartApp.until("Open Tech Conference among my events") { StartApp.rows(myEvents).firstOrNull { "Open Tech Conference" in StartApp.texts(it) } }
            .performClick()
        colour(main.get(), "#1A237E")
    }

    /** Joins from the preview; back on the main screen, it refreshes the current event, whose [colour] themes the menu. */
    private fun join(main: ActivityController<MainActivity>, strip: Int, title: String, colour: String) {
        StartApp.join(main.get(), strip, title)
        main.pause().resume()
        colour(main.get(), colour)
    }

    private fun colour(main: MainActivity, colour: String) =
        StartApp.until("the menu's header in $colour") { assertEquals(Color.parseColor(colour), headerColor(main)); true }

    private fun headerColor(main: MainActivity) =
        (main.findViewById<View>(R.id.side_menu_header_background).background as ColorDrawable).color

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
