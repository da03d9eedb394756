package engage

import android.app.Activity
import android.view.View
import android.os.Looper
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment
import java.time.Duration
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * Gamification, from the app's start: signed in, the event's gamification screen opens with its
 * info popup; "my QR" asks the QR viewer to show the user's code, and its success is confirmed;
 * the QR reader scans an attendee's code, which starts the timed meeting with them; a tap on the
 * timer shows the friend result popup, which "done" closes.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {

    @Test
    fun showsTheInfoMyQrAndTheTimedMeeting() {
        val main = EngageSteps.signedIn("ben@example.org", "ben12345").get()
        EngageSteps.openEvent(main, 1, "Meet people")
        val dialogs = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
        assertTrue(dialogs.toString(), dialogs.any { it is GamificationInfoDialogFragment })
        EngageSteps.popup(main).findViewById<View>(R.id.info_gamification_ok_button).performClick()
        StartApp.settle()

        main.findViewById<View>(R.id.gamification_my_qr_button).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertTrue(request.intent.action!!.endsWith("/qrShow"))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        StartApp.settle(500)
        assertTrue("Yay! Success" in StartApp.texts(main.window.decorView))

        main.findViewById<View>(R.id.gamification_scanner_button).performClick()
        EngageSteps.scan(main, "https://conference.example/app/event/user/user-carla/qr-user-carla")
        StartApp.settle(2000)
        val timer = StartApp.texts(main.window.decorView)
        assertTrue(timer.toString(), timer.any { it.startsWith("Testowy") } && timer.any { it.matches(Regex("\\d\\d : \\d\\d")) })

        main.findViewById<View>(R.id.gamification_timer_background).performClick()
        StartApp.settle()
        val friend = friendPopups(main).single().dialog!!.window!!.decorView
        assertTrue(StartApp.texts(friend).toString(), StartApp.texts(friend).any { it.startsWith("Testowy") })
        friend.findViewById<View>(R.id.friend_gamification_done_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartApp.settle(500)
        assertTrue(friendPopups(main).isEmpty())
    }

    private fun friendPopups(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<GamificationFriendDialogFragment>()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
