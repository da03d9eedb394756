/*
 * Follows joining an event through to tagging. Dan's session token from keepSession feeds a REST
 * client. StartApp.join joins Open Tech Conference, and the backend must then list event 1. After
 * the main activity is paused and resumed, the test finds the tag picker's intent among those the
 * main activity started, builds that activity, ticks the second of its two tags and saves. It then
 * polls the backend until dan's tags are exactly 2502 and waits for the picker to finish.
 */
package eventtag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.tag.EventTagPickerActivity
import com.quaderel.app.ui.widget.common.MeetingCheckboxView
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

        StartApp.join(main.get(), 0, "Open Tech Conference")
        assertTrue(repository.getAllEvents().blockingGet().any { it.id == 1 })

        // Brings the main screen back to the foreground, after which the test expects it to start
        // the tag picker.
        main.pause().resume()
        val intent = StartApp.until("the tag picker started") {
            // Drains the started intents in order until one names EventTagPickerActivity, skipping
            // any started before it. A null from nextStartedActivity ends the sequence, so until
            // tries again later.
            generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == EventTagPickerActivity::class.java.name }
        }
        // Robolectric only records the started intent, so the picker is built from it to receive
        // the same extras.
        val picker = Robolectric.buildActivity(EventTagPickerActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.event_tag_picker_recycler_view)
        StartApp.until("the event's tags") { assertEquals(listOf("Developer", "Investor"), StartApp.rows(list).map { StartApp.texts(it).single() }); true }
        // Index 1 is Investor, by the row order asserted just above.
        StartApp.rows(list)[1].performClick()
        StartApp.until("Investor ticked") { StartApp.rows(list)[1].findViewById<MeetingCheckboxView>(R.id.item_tag_picker_checkbox).checked }
        picker.findViewById<View>(R.id.event_tag_picker_save_button).performClick()

        // Polled because the save reaches the backend after the click returns. 2502 must be the
        // only tag id listed for dan.
        StartApp.until("the picked tag saved") { assertEquals(listOf(2502), repository.getContactList().blockingGet().user.tags.map { it.id }); true }
        StartApp.until("the picker closed") { picker.isFinishing }
    }

    companion object {
        /**
         * Set before the repository is built; the lambda reads it on every request.
         */
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
