package feedwall

import android.widget.ListView
import android.widget.Spinner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
 * menu and reads its channel's threads and pulls them fresh; he chooses another channel and reads its threads.
 */
@RunWith(RobolectricTestRunner::class)
class FeedWallTest {

    @Test
    fun readsTheChannelsThreadsAndPullsThemFresh() {
        val main = FeedWallSteps.open()
        val keynote = FeedWallSteps.thread(main, "Who is coming to the keynote?")
        assertTrue(keynote.toString(), "Ben Keller" in keynote && "See you there!" in keynote && "Anna Nowak" in keynote)
        // Its last comment shows no resend (it was sent) and none of the comment options' labels.
        assertTrue(keynote.toString(), "Resend" !in keynote && "Options cancel" !in keynote)
        assertEquals("1", keynote[keynote.indexOf("Like") + 1])

        // Carla likes it; the screen learns of it when pulled fresh.
        StartApp.quiet()
        People.request("POST", "events/1/components/104/feed_wall/channels/1101/thread/1201/like", People.login("carla@example.org", "carla123"))
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.bralavo_swipe_container)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StartApp.until("the wall pulled fresh") { !swipe.isRefreshing }
        val liked = StartApp.until("Carla's like on the wall") {
            FeedWallSteps.threads(main).firstOrNull { "Who is coming to the keynote?" in it }?.takeIf { it[it.indexOf("Like") + 1] == "2" } }
        assertEquals(liked.toString(), "2", liked[liked.indexOf("Like") + 1])
    }

    @Test
    fun choosesAnotherChannel() {
        // Open Tech Conference's feed wall has a jobs board before its default channel, General, which shows first.
        val main = FeedWallSteps.open()
        FeedWallSteps.thread(main, "Who is coming to the keynote?")
        val spinner = main.findViewById<Spinner>(R.id.bralavo_channel_spinner)
        assertTrue(spinner.isShown)
        val list = FeedWallSteps.popup("the channels") { spinner.performClick() } as ListView
        val jobs = StartApp.until("the jobs board among the channels") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Jobs board" in StartApp.texts(it) }
        }
        list.performItemClick(jobs, list.getPositionForView(jobs), 0)
        FeedWallSteps.thread(main, "Events Co is hiring a stage manager")
        assertTrue(FeedWallSteps.threads(main).toString(), FeedWallSteps.threads(main).none { "Who is coming to the keynote?" in it })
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
