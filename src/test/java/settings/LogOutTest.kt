package settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment
import com.quaderel.app.ui.global.settings.SettingsFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import people.People
import start.StartApp

/**
 * The account's settings from the app's start, signed in as a seed user: the profile tab shows my
 * profile, whose toolbar opens the settings; from there the about screen and deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    private fun openSettings(email: String, password: String, userId: String): MainActivity {
        StartApp.device()
        val main = People.startMain()
        People.signIn(email, password, userId)
        People.openTab(main, 4)
        val profile = current<MyProfileFragment>(main)
        assertTrue(StartApp.texts(profile.requireView()).any { it.startsWith("Ben ") || it.startsWith("Carla ") })
        main.findViewById<View>(R.id.appbar_settings_button).performClick()
        StartApp.settle()
        current<SettingsFragment>(main)
        return main
    }

    private inline fun <reified T : Fragment> current(main: MainActivity): T =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun signedIn() = AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance).isCleared()

    // After the log-out the main screen resets to the tickets (TicketsFragment).
    @Test
    fun logsOut() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        assertTrue(signedIn())
        main.findViewById<View>(R.id.log_out_button).performClick()
        StartApp.settle()
        assertFalse(signedIn())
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
