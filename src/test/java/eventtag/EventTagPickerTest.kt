package eventtag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.tag.EventTagPickerActivity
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

/**
 * Dan, signed in, joins Open Tech Conference from its preview: the backend counts him in, and back on
 * the main screen the event's tag picker opens with its tags; he picks Investor and saves, and the
 * tag is his.
 */
@RunWith(RobolectricTestRunner::class)
class EventTagPickerTest {

    @Test
    fun joiningOpensTheTagPickerAndThePickedTagIsSaved() {
        val main = StartApp.toDashboard()
        token = StartApp.keepSession("dan@example.org", "dan12345").token
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }

        val join = StartApp.preview(main.get(), 0, "Open Tech Conference")
        join.findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.settle()
        assertTrue(join.isFinishing)
        assertTrue(repository.getAllEvents().blockingGet().any { it.id == 1 })

        main.pause().resume()
        StartApp.settle()
        val intent = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component?.className == EventTagPickerActivity::class.java.name }
        val picker = Robolectric.buildActivity(EventTagPickerActivity::class.java, intent).setup().get()
        StartApp.settle()
        val rows = StartApp.rows(picker.findViewById<RecyclerView>(R.id.event_tag_picker_recycler_view))
        assertEquals(listOf("Developer", "Investor"), rows.map { StartApp.texts(it).single() })
        rows[1].performClick()
        StartApp.settle(1000)
        picker.findViewById<View>(R.id.event_tag_picker_save_button).performClick()
        StartApp.settle()

        assertEquals(listOf(2502), repository.getContactList().blockingGet().user.tags.map { it.id })
        assertTrue(picker.isFinishing)
    }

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
