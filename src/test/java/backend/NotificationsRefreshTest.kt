package backend

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp
import start.StartApp.Companion.settle

/**
 * Pulling the notifications list down loads what the backend keeps since it was shown. (In the
 * backend's package, to keep a notification without the live update that would load it anyway.)
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsRefreshTest {

    @Test
    fun pullingTheListDownLoadsTheNewOnes() {
        val main = People.startSignedIn("anna@example.org", "anna1234", "user-anna")
        People.openTab(main, People.NOTIFICATIONS)
        val list = main.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        // The start's and the screen's loads of my notifications come back, showing none (I have none).
        StartApp.quiet()
        assertEquals(emptyList<String>(), People.rows(list, R.id.notification_title))

        StartApp.backend.add("notifications", StartApp.backend.byId("notifications", 2803).deepCopy().apply {
            addProperty("id", 2900)
            addProperty("_user", "user-anna")
            addProperty("title", "Lunch at noon")
        })
        // Nothing tells the app of it: it doesn't show.
        settle(1000)
        assertEquals(emptyList<String>(), People.rows(list, R.id.notification_title))
        val swipeContainer = main.findViewById<SwipeRefreshLayout>(R.id.notifications_swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipeContainer)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        People.awaitEquals(listOf("Lunch at noon")) { People.rows(list, R.id.notification_title) }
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
