package exhibitor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.bravano.BravanoFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import restdata.RestDataRepository
import start.StartApp

/**
 * The exhibitors from the app's start, signed in as anna: the event's side menu opens "Exhibitors",
 * which loads the component's exhibitors from the backend into the database and lists them, the
 * VIP ones first under their own title.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorsTest {

    @Test
    fun listsTheVipExhibitorsFirst() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Exhibitors") { token = it }
        val list = screens.filterIsInstance<BravanoFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.bravano_recycler_view)
        // The first visit loads them from the backend.
        for (wait in 1..10) if (list.adapter!!.itemCount == 0) StartApp.settle(1000)
        // The section rows are tall: a long screen shows all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(R.id.title_text_view, R.id.item_exhibitor_vip_name_text_view, R.id.item_exhibitor_name_text_view)
                .firstNotNullOf { row.findViewById<TextView>(it) }.text.toString()
        }
        assertEquals(listOf("VIP exhibitors", "Buildwise", "All exhibitors", "Acme Design"), shown)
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
