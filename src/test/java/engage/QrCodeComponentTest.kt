package engage

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The QR code component, from the app's start: signed in, the event's QR codes screen opens the
 * reader, a scanned component code joins the user groups, and the success popup shows its text.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeComponentTest {

    @Test
    fun scansACodeAndShowsItsSuccessPopup() {
        val main = EngageSteps.signedIn("ben@example.org", "ben12345").get()
        EngageSteps.openEvent(main, 1, "QR codes")
        main.findViewById<android.view.View>(R.id.qr_code_scanner_button).performClick()
        EngageSteps.scan(main, "https://conference.example/app/event/1/component/113/qr_code_component/qr-welcome")

        val popup = StartApp.until("the success popup") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.view
        }
        assertEquals("Welcome to the conference!", popup.findViewById<TextView>(R.id.popup_qr_code_text_text_view).text.toString())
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
