package engage

import android.view.View
import android.os.Looper
import androidx.navigation.Navigation
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment
import java.time.Duration
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * Gamification, from the app's start: signed in, the event's gamification screen opens with its
 * info popup, which the toolbar's info button brings back; "my QR" shows the user's code as the
 * side menu does; the QR reader scans an attendee's code, which starts the timed meeting with that
 * attendee (loaded by the id in the code's link); a tap on the timer shows the friend result popup
 * with them, which "done" closes.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {

    @Test
    fun showsTheInfoMyQrAndTheTimedMeeting() {
        val main = EngageSteps.signedIn("ben@example.org", "ben12345").get()
        EngageSteps.openEvent(main, 1, "Meet people")
        closeInfo(main)
        StartApp.tapToolbar(main, R.id.appbar_info_button)
        closeInfo(main)

        main.findViewById<View>(R.id.gamification_my_qr_button).performClick()
        val navigation = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        val qr = StartApp.until("my QR code shown") { navigation.currentBackStackEntry?.takeIf { it.destination.id == R.id.qrCodeDialog } }
        assertEquals("https://conference.example/app/event/user/user-ben/qr-user-ben", qr.arguments!!.getString("qr_code"))
        EngageSteps.popup(main).findViewById<View>(R.id.dialog_qr_code_cancel_button).performClick()
        StartApp.until("the QR code closed") { navigation.currentDestination?.id == R.id.gamificationFragment }

        main.findViewById<View>(R.id.gamification_scanner_button).performClick()
        EngageSteps.scan(main, "https://conference.example/app/event/user/user-carla/qr-user-carla")
        val timer = StartApp.until("the timed meeting with Carla") {
            StartApp.texts(main.window.decorView).takeIf { shown -> shown.any { "Carla" in it } && shown.any { it.matches(Regex("\\d\\d : \\d\\d")) } }
        }
        assertTrue(timer.toString(), timer.none { "Testowy" in it })

        main.findViewById<View>(R.id.gamification_timer_background).performClick()
        val friend = StartApp.until("the friend popup") { friendPopups(main).singleOrNull()?.dialog?.window?.decorView }
        assertTrue(StartApp.texts(friend).toString(), StartApp.texts(friend).any { "Carla Ruiz" in it })
        friend.findViewById<View>(R.id.friend_gamification_done_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartApp.until("the friend popup closed") { friendPopups(main).isEmpty() }
    }

    /** The info popup, which tells how the game goes, closed with its Ok once its exit animation has run. */
    private fun closeInfo(main: MainActivity) {
        val info = StartApp.until("the info popup") { infoPopups(main).singleOrNull()?.dialog?.window?.decorView }
        assertTrue(StartApp.texts(info).toString(), StartApp.texts(info).containsAll(listOf("How it works",
            main.getString(R.string.gamification_info_description))))
        info.findViewById<View>(R.id.info_gamification_ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartApp.until("the info popup closed") { infoPopups(main).isEmpty() }
    }

    private fun infoPopups(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<GamificationInfoDialogFragment>()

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
