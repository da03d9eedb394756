package joinevent

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import people.People
import start.StartApp
import java.time.Duration

/**
 * An event tapped on the dashboard opens its preview (JoinEventActivity) with what the backend
 * replacement serves, its social links and website; an event behind an access code asks for it,
 * refuses a wrong one and asks again, and goes on with the right one (to the sign-in, as no user is
 * signed in); a signed-in user not on a restricted event's white list, or new to an event open by
 * request, asks its admins to join, also from the request popup made again when the device turns.
 */
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {

    @Test
    fun previewShowsTheEvent() {
        val join = StartApp.preview(StartApp.toDashboard().get(), 1, "City Expo")
        val expected = listOf("City Expo", "MAIN STREET 1, WARSAW", "Website")
        StartApp.until("City Expo's preview showing $expected") {
            expected.all { it in StartApp.texts(join.window.decorView) } && join.findViewById<View>(R.id.event_info_social_facebook_image_button).isShown
        }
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
        val popup = StartApp.until("the access code popup") { join.accessCodePopup }.contentView
        val code = popup.findViewById<EditText>(R.id.access_code_edit_text)
        code.setText("WRONG")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        StartApp.until("the wrong code's error") { popup.findViewById<View>(R.id.access_code_error_text_view).visibility == View.VISIBLE }
        assertEquals("", code.text.toString())

        code.setText("SUMMIT2027")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        StartApp.until("the sign-in asked for") {
            generateSequence { shadowOf(join).nextStartedActivityForResult }.any { it.intent.component!!.className == AuthorizeActivity::class.java.name }
        }
        // the popup's exit animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(join.accessCodePopup)
    }

    @Test
    fun aGuestNotOnTheWhiteListOrNewToAnEventByRequestAsksToJoin() {
        val main = StartApp.toDashboard()
        StartApp.keepSession("ben@example.org", "ben12345")
        // Partner Day lets in the guests on its white list; Board Retreat those whom its admins let in.
        listOf(0 to "Partner Day", 1 to "Board Retreat").forEach { (strip, title) ->
            val join = StartApp.preview(main.get(), strip, title)
            join.findViewById<View>(R.id.join_event_join_button).performClick()
            val dialog = StartApp.until("$title's request popup") {
                (join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment") as? DialogFragment)?.view
            }
            // Not joined: the preview stays open, asking.
            assertFalse(join.isFinishing)
            dialog.findViewById<View>(R.id.popup_white_list_send_request_button).performClick()
            // The backend took the request: the popup is gone and the confirmation shows.
            StartApp.until("$title's request sent") { "Request sent" in StartApp.texts(join.window.decorView) }
            assertNull(join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment"))
        }
        // Each event's admin, Anna, is told.
        val told = JsonParser.parseString(People.request("GET", "notifications?limit=40", People.login("anna@example.org", "anna1234")))
            .asJsonObject["notifications"].asJsonArray.map { it.asJsonObject["message"].asString }
        assertEquals(setOf("Ben Keller asks to join Partner Day", "Ben Keller asks to join Board Retreat"), told.toSet())
    }

    @Test
    fun theRequestPopupMadeAgainWhenTheDeviceTurnsAsksForItsEvent() {
        val main = StartApp.toDashboard()
        StartApp.keepSession("hanna@example.org", "hanna1234")
        val join = StartApp.preview(main.get(), 0, "Partner Day")
        join.findViewById<View>(R.id.join_event_join_button).performClick()
        StartApp.until("the request popup") { (join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment") as? DialogFragment)?.view }
        // The device turns: the system makes the preview and its popup again.
        join.recreate()
        val again = StartApp.until("the preview made again") {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<JoinEventActivity>().firstOrNull { it !== join }
        }
        StartApp.until("the request popup again") { (again.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment") as? DialogFragment)?.view }
            .findViewById<View>(R.id.popup_white_list_send_request_button).performClick()
        // The request is for Partner Day: its admin, Anna, is told.
        val anna = People.login("anna@example.org", "anna1234")
        StartApp.until("Anna told of Hanna's request") { "Hanna Berg asks to join Partner Day" in People.request("GET", "notifications?limit=40", anna) }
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
