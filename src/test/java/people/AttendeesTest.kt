package people

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.attendees.AttendeesFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import engage.EngageSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signup.SignUpRequest
import start.StartApp
import search.SearchSteps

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
        People.awaitEquals(listOf("Ben Keller", "Anna Nowak", "Carla Ruiz")) { names(main) }

        // The filter shows once the user tags, its choices, are there.
        StartApp.until("the filter button") { main.findViewById<View>(R.id.appbar_filter_button).isShown }
        StartApp.tapToolbar(main, R.id.appbar_filter_button)
        StartApp.until("the filter popup's tags") { "Investor" in StartApp.texts(EngageSteps.popup(main)) }
        EngageSteps.clickText(EngageSteps.popup(main), "Investor")
        EngageSteps.popup(main).findViewById<View>(R.id.filter_apply_button).performClick()
        People.awaitEquals(listOf("Ben Keller", "Anna Nowak")) { names(main) }

        val search = SearchSteps.open(main)
        SearchSteps.findPeople(search, "ruiz", listOf("Carla Ruiz"))
        SearchSteps.findPeople(search, "nobody", emptyList())
    }

    @Test
    fun scrollingTheListLoadsEachAttendeeOnce() {
        // 44 more people sign up for the event: 47 attendees, more than the app's page of 40.
        val tokens = (1..44).map { "%02d".format(it) }.map {
            StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { null }
                .getPollStatus(SignUpRequest("Guest", it, "guest$it@example.org", "guest1234", 1)).blockingGet().token
        }
        try {
            val main = StartApp.toDashboard().get()
            // The number of people the list takes as the pages come (its own adapter, under the paginator's loading row).
            val sizes = mutableListOf<Int>()
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        val list = (f as? AttendeesFragment ?: return).requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view).adapter!!
                        val adapter = list.javaClass.getMethod("getWrappedAdapter").apply { isAccessible = true }.invoke(list) as RecyclerView.Adapter<*>
                        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                            override fun onChanged() { sizes.add(adapter.itemCount) }
                            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { sizes.add(adapter.itemCount) }
                            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { sizes.add(adapter.itemCount) }
                        })
                    }
                }, false)
            StartApp.openComponent(main, StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token },
                "ben@example.org", "ben12345", 1, "Attendees") { token = it }
            val list = main.findViewById<RecyclerView>(R.id.attendees_recycler_view)
            // The user scrolls to the list's end, where the next page comes.
            StartApp.until("the first page") { list.adapter!!.itemCount > 40 }
            StartApp.lay(list, 1920).scrollBy(0, 100000)
            StartApp.until("the 47 attendees") { list.adapter!!.itemCount == 47 }

            // The first page (40), then the next one brought the other 7 at once (47), not one new person a page.
            assertEquals(listOf(40, 47), sizes.filter { it >= 40 }.distinct())
            val guests = (1..44).map { "Guest %02d".format(it) }
            assertEquals(guests + listOf("Ben Keller", "Anna Nowak", "Carla Ruiz"), StartApp.rows(list, 20000).map { it.findViewById<TextView>(R.id.user_name_text_view).text.toString() })
        } finally {
            tokens.forEach { People.request("DELETE", "user", it) }
        }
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
