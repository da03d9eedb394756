package joinevent

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/**
 * An event tapped on the dashboard opens its preview (JoinEventActivity) with what the backend
 * replacement serves, its social links and website; an event behind an access code asks for it,
 * refuses a wrong one and asks again, and goes on with the right one (to the sign-in, as no user is
 * signed in); a signed-in user not on a restricted event's white list asks the organiser to join.
 */
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {

    @Test
    fun previewShowsTheEvent() {
        val join = StartApp.preview(StartApp.toDashboard().get(), 1, "City Expo")
        val shown = StartApp.texts(join.window.decorView)
        listOf("City Expo", "MAIN STREET 1, WARSAW", "Website").forEach { assertTrue("$it in $shown", it in shown) }
        // Its one social profile and its website open in the browser.
        assertEquals(View.GONE, join.findViewById<View>(R.id.event_info_social_twitter_image_button).visibility)
        val opened = listOf(R.id.event_info_social_facebook_image_button, R.id.event_info_www_button)
            .map { join.findViewById<View>(it).performClick(); shadowOf(join).nextStartedActivity.dataString }
        assertEquals(listOf("https://facebook.example/cityexpo", "https://events.example/4"), opened)
    }

    @Test
    fun wrongAccessCodeIsRefusedAndAskedAgain() {
        val join = StartApp.preview(StartApp.toDashboard().get(), 0, "Code Summit")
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

    @Test
    fun aGuestNotOnTheWhiteListAsksToJoin() {
        val main = StartApp.toDashboard().get()
        StartApp.keepSession("ben@example.org", "ben12345")
        val join = StartApp.preview(main, 0, "Partner Day")
        join.findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.settle()
        val dialog = join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.popup_white_list_send_request_button).performClick()
        StartApp.settle()
        // The backend took the request: the popup is gone and the confirmation shows.
        assertNull(join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment"))
        assertTrue("Request sent" in StartApp.texts(join.window.decorView))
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
