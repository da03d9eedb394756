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
class SettingsJobsTest {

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

    @Test
    fun showsTheAboutScreen() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        main.findViewById<View>(R.id.settings_about_application_button).performClick()
        StartApp.settle(1000)
        assertTrue(main.findViewById<TextView>(R.id.about_app_version_text_view).text.contains("5.1.2"))
    }

    @Test
    fun deletesTheAccountAfterAsking() {
        val main = openSettings("carla@example.org", "carla123", "user-carla")
        main.findViewById<View>(R.id.settings_delete_account_button).performClick()
        val question = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle()
        assertFalse(signedIn())
        // The account is gone: its password no longer signs in.
        assertEquals(false, runCatching { People.login("carla@example.org", "carla123") }.isSuccess)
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
