package interactivemap

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.figures.FiguresSurfaceView
import app.update.DeviceIdModule
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.bravano.BravanoFragment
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
import search.SearchSteps
import start.StartApp

/**
 * The floor plans from the app's start, signed in as anna: the event's side menu opens "Floor
 * plans", which loads the component's maps; a tap on a stand shows its exhibitors in the bottom
 * sheet, another map is chosen in the spinner, and an exhibitor of the sheet opens its page. An
 * exhibitor's page goes to one of its stands on the map, also after a turn of the device while its
 * sheet of stands shows. The search finds stands by name.
 */
@RunWith(RobolectricTestRunner::class)
class InteractiveMapTest {

    @Test
    fun tapsAStandAndOpensItsExhibitor() {
        val main = StartApp.toDashboard().get()
        val screen = StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Floor plans") { token = it }
            .filterIsInstance<InteractiveMapFragment>().single()
        val spinner = screen.requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner)
        StartApp.until("the plan's stands") { figures(screen).isNotEmpty() }
        assertEquals(listOf("Hall A", "Hall B"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        assertEquals(listOf(3011, 3012, 3013), figures(screen))
        // The toolbar's search finds the plans' stands by name.
        SearchSteps.find(SearchSteps.open(main), "b1", listOf("B1"))

        // The stand in the middle of the hall shows its exhibitor.
        tapMiddle(screen, "A1")
        val sheet = screen.requireView().findViewById<View>(R.id.interactive_map_bottom_sheet_dialog)
        assertEquals(listOf("Buildwise"), StartApp.until("A1's exhibitors") { StartApp.rows(sheet.findViewById(R.id.im_bottom_sheet_recycler_view)).takeIf { it.isNotEmpty() } }
            .map { it.findViewById<TextView>(R.id.item_exhibitor_vip_name_text_view).text.toString() })

        // The other hall holds its second stand.
        spinner.setSelection(1)
        StartApp.until("Hall B's stand alone") { figures(screen) == listOf(3021) }
        tapMiddle(screen, "B1")
        EngageSteps.clickText(StartApp.until("B1's exhibitors") { sheet.takeIf { "Buildwise" in StartApp.texts(StartApp.lay(it.findViewById(R.id.im_bottom_sheet_recycler_view))) } }, "Buildwise")
        StartApp.until("Buildwise's page") { main.findViewById<TextView>(R.id.exhibitor_details_description_text_view)?.text?.toString() == "Build tools for teams." }
    }

    @Test
    fun goesToAnExhibitorsStand() {
        val main = StartApp.toDashboard().get()
        buildwise(main)

        // Of its two stands, B1 opens the map of Hall B with the stand selected.
        main.findViewById<View>(R.id.exhibitor_details_navigate_to_stand_button).performClick()
        val stands = StartApp.until("the stands' sheet") { EngageSteps.popup(main).findViewById<RecyclerView>(R.id.bottom_sheet_im_locations_recycler_view)
            .takeIf { "B1" in StartApp.texts(StartApp.lay(it)) } }
        EngageSteps.clickText(stands, "B1")
        val map = StartApp.until("the floor plans") { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<InteractiveMapFragment>().singleOrNull() }
        StartApp.until("Hall B's stand alone") { figures(map) == listOf(3021) }
        assertEquals(listOf(true), map.figuresView!!.figuresBehaviourSubject.value!!.map { it.isSelected })
        assertEquals(1, map.requireView().findViewById<Spinner>(R.id.interactive_map_names_spinner).selectedItemPosition)
    }

    @Test
    fun theStandsSheetOutlivesATurnOfTheDevice() {
        val controller = StartApp.toDashboard()
        val main = controller.get()
        buildwise(main)
        main.findViewById<View>(R.id.exhibitor_details_navigate_to_stand_button).performClick()
        StartApp.until("the stands' sheet") { EngageSteps.popup(main).findViewById<RecyclerView>(R.id.bottom_sheet_im_locations_recycler_view) }

        // The device turns: the system makes the screen, the page and its sheet again.
        controller.recreate()
        val again = controller.get()
        StartApp.until("Buildwise's page again") { again.findViewById<TextView>(R.id.exhibitor_details_stands_text_view)?.text?.toString() == "Stands: A1, B1" }
        // The sheet made again, without its stands, has closed; the button opens it again with them.
        again.findViewById<View>(R.id.exhibitor_details_navigate_to_stand_button).performClick()
        StartApp.until("the stands' sheet again") { EngageSteps.popup(again).findViewById<RecyclerView>(R.id.bottom_sheet_im_locations_recycler_view)
            .takeIf { "B1" in StartApp.texts(StartApp.lay(it)) } }
    }

    /** The page of Buildwise, opened from the exhibitors once the floor plans, visited first, know its stands. */
    private fun buildwise(main: MainActivity) {
        val plans = StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Floor plans") { token = it }
            .filterIsInstance<InteractiveMapFragment>().single()
        StartApp.until("the plan's stands") { figures(plans).isNotEmpty() }
        val list = StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Exhibitors") { token = it }
            .filterIsInstance<BravanoFragment>().single().requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view)
        StartApp.until("Buildwise listed") { "Buildwise" in StartApp.texts(StartApp.lay(list)) }
        EngageSteps.clickText(list, "Buildwise")
        StartApp.until("Buildwise's stands") { main.findViewById<TextView>(R.id.exhibitor_details_stands_text_view)?.text?.toString() == "Stands: A1, B1" }
    }

    /** The location ids of the figures that the map shows. */
    private fun figures(screen: InteractiveMapFragment): List<Int?> =
        screen.figuresView?.figuresBehaviourSubject?.value.orEmpty().map { it.id }

    /** A tap in the middle of the plan, confirmed once no second tap follows: the sheet of [stand] shows. */
    private fun tapMiddle(screen: InteractiveMapFragment, stand: String) {
        val plan: FiguresSurfaceView = screen.figuresView!!
        val x = plan.width / 2f
        val y = plan.height / 2f
        val now = SystemClock.uptimeMillis()
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        StartApp.until("$stand's sheet") { screen.requireView().findViewById<TextView>(R.id.im_bottom_sheet_title).text.toString() == stand }
    }

    companion object {
        private var token: String? = null
        private val repository by lazy { StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token } }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
