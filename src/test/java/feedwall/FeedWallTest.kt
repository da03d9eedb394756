package feedwall

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * The feed wall, from the app's start: Ben opens Open Tech Conference's feed wall from the side
 * menu and reads its channel's threads and pulls them fresh.
 */
@RunWith(RobolectricTestRunner::class)
class FeedWallTest {

    private fun open() = FeedWallSteps.open("Feed wall")

    /** Each thread's row as the texts it shows. */
    private fun threads(main: MainActivity) =
        StartApp.rows(main.findViewById<RecyclerView>(R.id.bralavo_recycler_view)).map { StartApp.texts(it) }

    private fun thread(main: MainActivity, message: String) =
        threads(main).firstOrNull { message in it } ?: error("No thread \"$message\" in ${threads(main)}")

    @Test
    fun readsTheChannelsThreadsAndPullsThemFresh() {
        val main = open()
        val keynote = thread(main, "Who is coming to the keynote?")
        assertTrue(keynote.toString(), "Ben Keller" in keynote && "See you there!" in keynote && "Anna Nowak" in keynote)
        assertEquals("1", keynote[keynote.indexOf("Like") + 1])

        // Carla likes it; the screen learns of it when pulled fresh.
        People.request("POST", "events/1/components/104/feed_wall/channels/1101/thread/1201/like", People.login("carla@example.org", "carla123"))
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.bralavo_swipe_container)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StartApp.settle()
        assertFalse(swipe.isRefreshing)
        val liked = thread(main, "Who is coming to the keynote?")
        assertEquals(liked.toString(), "2", liked[liked.indexOf("Like") + 1])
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
