package interactivemap

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.figures.FiguresSurfaceView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import restdata.RestDataRepository
import start.StartApp

/**
 * The floor plans from the app's start, signed in as anna: the event's side menu opens "Floor
 * plans", which loads the component's maps; a tap on a stand shows its exhibitors in the bottom
 * sheet, another map is chosen in the spinner, and an exhibitor of the sheet opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class InteractiveMapTest {

    @Test
    fun tapsAStandAndOpensItsExhibitor() {
        val main = StartApp.toDashboard().get()
        val screen = StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Floor plans") { token = it }
            .filterIsInstance<InteractiveMapFragment>().single()
        val spinner = screen.requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner)
        for (wait in 1..10) if (figures(screen).isEmpty()) StartApp.settle(1000)
        assertEquals(listOf("Hall A", "Hall B"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        assertEquals(listOf(3011, 3012, 3013), figures(screen))

        // The stand in the middle of the hall shows its exhibitor.
        tapMiddle(screen)
        val sheet = screen.requireView().findViewById<View>(R.id.interactive_map_bottom_sheet_dialog)
        assertEquals("A1", screen.requireView().findViewById<TextView>(R.id.im_bottom_sheet_title).text.toString())
        assertEquals(listOf("Buildwise"), StartApp.rows(sheet.findViewById(R.id.im_bottom_sheet_recycler_view))
            .map { it.findViewById<TextView>(R.id.item_exhibitor_vip_name_text_view).text.toString() })

        // The other hall holds its second stand.
        spinner.setSelection(1)
        StartApp.settle()
        assertEquals(listOf(3021), figures(screen))
        tapMiddle(screen)
        assertEquals("B1", screen.requireView().findViewById<TextView>(R.id.im_bottom_sheet_title).text.toString())
        EngageSteps.clickText(sheet, "Buildwise")
        StartApp.settle()
        assertEquals("Build tools for teams.", main.findViewById<TextView>(R.id.exhibitor_details_description_text_view).text.toString())
    }

    /** The location ids of the figures that the map shows. */
    private fun figures(screen: InteractiveMapFragment): List<Int?> =
        screen.figuresView?.figuresBehaviourSubject?.value.orEmpty().map { it.id }

    /** A tap in the middle of the plan, confirmed once no second tap follows. */
    private fun tapMiddle(screen: InteractiveMapFragment) {
        val plan: FiguresSurfaceView = screen.figuresView!!
        val x = plan.width / 2f
        val y = plan.height / 2f
        val now = SystemClock.uptimeMillis()
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        StartApp.settle()
    }

    companion object {
        private lateinit var backend: MeetingBackend
        private lateinit var repository: RestDataRepository
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            val base = backend.start(0)
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, base)
            repository = StartApp.rest(base) { token }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
