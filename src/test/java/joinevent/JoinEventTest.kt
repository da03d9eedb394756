package joinevent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/**
 * An event tapped on the dashboard opens its preview (JoinEventActivity) with what the backend
 * replacement serves; an event behind an access code asks for it, refuses a wrong one and asks
 * again, and goes on with the right one (to the sign-in, as no user is signed in).
 */
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {

    @Test
    fun previewShowsTheEvent() {
        val join = preview(StartApp.toDashboard().get(), 1, "City Expo")
        val shown = StartApp.texts(join.window.decorView)
        listOf("City Expo", "MAIN STREET 1, WARSAW", "Website").forEach { assertTrue("$it in $shown", it in shown) }
        assertEquals(View.GONE, join.findViewById<View>(R.id.event_info_social_facebook_image_button).visibility)

    }

    @Test
    fun wrongAccessCodeIsRefusedAndAskedAgain() {
        val join = preview(StartApp.toDashboard().get(), 0, "Code Summit")
        join.findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.settle(1000)
        val popup = join.accessCodePopup!!.contentView
        val code = popup.findViewById<EditText>(R.id.access_code_edit_text)
        code.setText("WRONG")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        StartApp.settle()
        assertEquals("", code.text.toString())
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.access_code_error_text_view).visibility)

        code.setText("SUMMIT2027")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        StartApp.settle()
        // the popup's exit animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(join.accessCodePopup)
        assertEquals(AuthorizeActivity::class.java.name, shadowOf(join).nextStartedActivityForResult.intent.component!!.className)
    }

    /** Taps the event of that title in the dashboard strip at that index and opens its preview. */
    private fun preview(main: MainActivity, strip: Int, title: String): JoinEventActivity {
        val list = main.findViewById<ViewGroup>(R.id.dashboard_event_lists_container).getChildAt(strip)
            .findViewById<RecyclerView>(R.id.horizontal_event_list_recycler_view)
        (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1000)
            list.layoutManager!!.findViewByPosition(position)?.takeIf { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(1000)
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == JoinEventActivity::class.java.name }
        val join = Robolectric.buildActivity(JoinEventActivity::class.java, intent).setup().get()
        StartApp.settle(1000)
        return join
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
