package engage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.bravano.BravanoFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * The QR code component, from the app's start: signed in, the event's QR codes screen opens the
 * reader, a scanned component code joins the user groups, and the success popup shows its text;
 * its Open opens the event's component that the code links to.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeComponentTest {

    @Test
    fun scansACodeAndShowsItsSuccessPopup() {
        val main = StartApp.toDashboard().get()
        StartApp.openComponent(main, repository, "ben@example.org", "ben12345", 1, "QR codes") { token = it }
        main.findViewById<View>(R.id.qr_code_scanner_button).performClick()
        EngageSteps.scan(main, "https://conference.example/app/event/1/component/113/qr_code_component/qr-welcome")

        val popup = StartApp.until("the success popup") {
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.view
        }
        assertEquals("Welcome to the conference!", popup.findViewById<TextView>(R.id.popup_qr_code_text_text_view).text.toString())

        // Its link, to the event's exhibitors, opens them.
        popup.findViewById<View>(R.id.popup_qr_code_deep_link_button).also { assertTrue(it.isShown) }.performClick()
        StartApp.until("the exhibitors opened") {
            (StartApp.screen(main) as? BravanoFragment)?.view?.let { "Acme Design" in StartApp.texts(StartApp.lay(it.findViewById(R.id.bravano_recycler_view), 10000)) } }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()

        private var token: String? = null
        private val repository by lazy { StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token } }
    }
}
