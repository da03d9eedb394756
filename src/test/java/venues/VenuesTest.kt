package venues

import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.venues.DordeRexFragment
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
 * The venues from the app's start, signed in as anna: the event's side menu opens "Venues", whose
 * categories come from the backend, after a first entry that shows them all.
 */
@RunWith(RobolectricTestRunner::class)
class VenuesTest {

    @Test
    fun browsesTheCategories() {
        val main = StartApp.toDashboard()
        val screens = StartApp.openComponent(main.get(), repository, "anna@example.org", "anna1234", 1, "Venues") { token = it }
        val categories = screens.filterIsInstance<DordeRexFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.venues_categories_recycler_view)
        assertEquals(listOf(listOf("Show all", "(2)"), listOf("Around the venue", "(1)"), listOf("Restaurants", "(1)")),
            StartApp.rows(categories).map { StartApp.texts(it) })
    }

    companion object {
        private lateinit var backend: MeetingBackend
        private lateinit var repository: RestDataRepository
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, backend.start(0))
            repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
