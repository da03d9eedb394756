package people

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import start.StartApp.Companion.settle

/**
 * The attendees of Open Tech Conference, from the side menu, signed in: the list from the backend,
 * its user tags as filters (unchecking Investor leaves Carla out), and the search among them.
 */
@RunWith(RobolectricTestRunner::class)
class AttendeesTest {

    @Test
    fun browsesFiltersAndSearchesTheAttendees() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token },
            "ben@example.org", "ben12345", 1, "Attendees") { token = it }
        assertEquals(listOf("Ben Keller", "Anna Nowak", "Carla Ruiz"), names(main))

        main.findViewById<View>(R.id.appbar_filter_button).performClick()
        settle(1000)
        EngageSteps.clickText(EngageSteps.popup(main), "Investor")
        EngageSteps.popup(main).findViewById<View>(R.id.filter_apply_button).performClick()
        settle()
        assertEquals(listOf("Ben Keller", "Anna Nowak"), names(main))

        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        search.findViewById<EditText>(R.id.search_box).setText("ruiz")
        settle(2000)
        assertEquals(listOf("Carla Ruiz"), People.rows(search.findViewById(R.id.search_recycler_view), R.id.user_name_text_view))
    }

    private fun names(main: MainActivity) = StartApp.rows(main.findViewById<RecyclerView>(R.id.attendees_recycler_view))
        .map { it.findViewById<TextView>(R.id.user_name_text_view).text.toString() }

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
