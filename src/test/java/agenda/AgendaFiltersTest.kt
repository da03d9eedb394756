package agenda

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.filter.FilterDialogFragment
import com.quaderel.app.ui.widget.filter.FilterItemView
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The schedules' filters from the app's start, signed in as ben: the general schedule's first day
 * holds the keynote (Main track) and the workshop (Hands-on); the filter popup offers the day's
 * tracks, and with Main track off the workshop alone shows. My schedule's filter offers the
 * tracks of its day, the keynote's; with it off, the day is empty.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaFiltersTest {

    @Test
    fun filtersTheScheduleAndMySchedule() {
        val main = AgendaSteps.openAgenda()
        val general = main.findViewById<RecyclerView>(R.id.general_schedule_sessions_recycler_view)
        assertEquals(listOf("Opening keynote", "Kotlin workshop"), titles(general))

        assertEquals(listOf("Hands-on", "Main track"), filter(main, "Main track"))
        assertEquals(listOf("Kotlin workshop"), titles(general))

        // My schedule holds the keynote on the first day; with Main track off, none is left.
        main.findViewById<MeetingAppBar>(R.id.main_toolbar).tabLayout.getTabAt(1)!!.select()
        StartApp.settle()
        AgendaSteps.pickDay(main, R.id.my_days_layout, "10")
        assertEquals(listOf("Opening keynote"), titles(main.findViewById(R.id.my_sessions_recycler_view)))
        assertEquals(listOf("Main track"), filter(main, "Main track"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.my_sessions_recycler_view).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_schedule_placeholder).visibility)
    }

    /** The first text of each row the list shows. */
    private fun titles(list: RecyclerView) = StartApp.rows(AgendaSteps.lay(list)).map { StartApp.texts(it).first() }

    /** Opens the app bar's filter popup, switches [track] off and applies; gives the tracks offered. */
    private fun filter(main: MainActivity, track: String): List<String> {
        main.findViewById<View>(R.id.appbar_filter_button).performClick()
        StartApp.settle()
        val popup = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<FilterDialogFragment>().single().requireView()
        val list = popup.findViewById<ViewGroup>(R.id.filter_container_linear_layout)
        val items = (0 until list.childCount).map { list.getChildAt(it) as FilterItemView }
        val names = items.map { it.findViewById<TextView>(R.id.filter_text_view).text.toString() }
        items[names.indexOf(track)].findViewById<View>(R.id.filter_root_relative_layout).performClick()
        popup.findViewById<View>(R.id.filter_apply_button).performClick()
        StartApp.settle()
        return names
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
