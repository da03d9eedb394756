package engage

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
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
 * a scanned attendee starts the timed meeting with them.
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
        val scan = shadowOf(main).nextStartedActivityForResult
        assertTrue(scan.intent.action!!.endsWith("/qrScanner"))
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, null)
        StartApp.settle(2000)
        val popups = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        val shown = StartApp.texts(main.window.decorView) + popups.flatMap { StartApp.texts(it.dialog!!.window!!.decorView) }
        assertTrue(shown.toString(), shown.any { it.startsWith("Testowy") } && shown.any { it.matches(Regex("\\d\\d : \\d\\d")) })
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
